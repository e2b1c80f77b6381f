/*
 * Checks that a touch on the ruler view shows its distance in real millimetres with one decimal.
 * The xhdpi qualifier fixes the density at 320 dpi, so the pixel position maps to a known length.
 */
package com.bratevex.xkkspy.activity;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.widget.TextView;

import com.bratevex.xkkspy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class RulerActivityTest {

    @Test
    public void touchShowsRealMillimetresFromTheTop() {
        RulerActivity activity = Robolectric.buildActivity(RulerActivity.class).setup().get();
        // 252 px at 320 dpi are 252 / 320 inch = 20 mm.
        activity.findViewById(R.id.ruler_view).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40, 252, 0));
        assertEquals("20.0mm", ((TextView) activity.findViewById(R.id.value_tv)).getText().toString());
    }
}
