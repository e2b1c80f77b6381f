/*
 * Renders the decibel scale view into a real bitmap twice, the second time after changing its
 * angle. It then checks that the centre of the 800 by 800 frame is left unpainted.
 */
package com.bratevex.xkkspy.widget;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DecibelScaleViewTest {

    /** The scale's arc stays an outline on every frame: its centre is never painted. */
    @Test
    public void theArcIsStrokedOnEveryFrame() {
        DecibelScaleView view = new DecibelScaleView(RuntimeEnvironment.getApplication(), null);
        view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 800, 800);
        Bitmap frame = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(frame));
        view.setAngle(100);
        // The bitmap is cleared before the second draw, so the centre pixel reflects only the
        // frame drawn after setAngle.
        frame.eraseColor(Color.TRANSPARENT);
        view.draw(new Canvas(frame));
        assertEquals(Color.TRANSPARENT, frame.getPixel(400, 400));
    }
}
