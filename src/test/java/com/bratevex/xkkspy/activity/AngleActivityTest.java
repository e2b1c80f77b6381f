/*
 * Checks AngleActivity's camera preview and angle readout. Calling surfaceCreated on every holder
 * callback must start a preview on that same holder. A drag on the needle view must set the angle
 * label. Calling surfaceDestroyed must leave ARView's private camera field null.
 */
package com.bratevex.xkkspy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.TextView;

import com.bratevex.xkkspy.R;
import com.bratevex.xkkspy.widget.ARView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AngleActivityTest {

    @Test
    public void cameraPreviewsUnderTheNeedleAndDragShowsTheAngle() {
        AngleActivity activity = Robolectric.buildActivity(AngleActivity.class).setup().get();
        ARView preview = activity.findViewById(R.id.surface_view);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
        Camera camera = ReflectionHelpers.getField(preview, "camera");
        assertTrue(shadowOf(camera).isPreviewing());
        assertEquals(holder, shadowOf(camera).getPreviewDisplay());

        // A move whose batch passed far to the left ends straight above the pivot: 90°.
        View line = activity.findViewById(R.id.line_iv);
        // The pivot is the bottom centre of the line view: half its width, at its full height.
        float x = line.getWidth() / 2f, y = line.getHeight();
        long now = SystemClock.uptimeMillis();
        // The move starts 100 px left of the pivot, at pivot height. addBatch makes that point
        // historical and sets the current point 100 px straight above the pivot. With dx = 0 and
        // dy = -100, the expected reading is 90°.
        MotionEvent move = MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x - 100, y, 0);
        move.addBatch(now + 10, x, y - 100, 1, 1, 0);
        line.dispatchTouchEvent(move);
        assertEquals("90°", ((TextView) activity.findViewById(R.id.angle_tv)).getText().toString());

        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceDestroyed(holder);
        // After surfaceDestroyed, the camera field must be null.
        assertEquals(null, ReflectionHelpers.getField(preview, "camera"));
    }
}
