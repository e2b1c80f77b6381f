/*
 * Checks that picking a compass style stores it and that the change ad shows on alternate picks.
 * pick opens a new activity, lays out its list, taps one row's select icon and runs the main
 * looper so that follow-up work finishes. The counters in SPUtils persist from the first pick to
 * the second, and that is what makes the second pick show the ad.
 */
package com.bratevex.xkkspy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bratevex.xkkspy.R;
import com.bratevex.xkkspy.utils.CompassSPUtils;
import com.leon.base.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CompassStyleActivityTest {

    private static CompassStyleActivity pick(int position) {
        CompassStyleActivity activity = Robolectric.buildActivity(CompassStyleActivity.class).setup().get();
        RecyclerView styles = activity.findViewById(R.id.recycler_view);
        styles.measure(0, 0);
        styles.layout(0, 0, 2000, 500);
        styles.getChildAt(position).findViewById(R.id.select_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void pickedStyleIsStoredAndEverySecondPickShowsTheChangeAd() {
        SPUtils sp = SPUtils.getInstance(RuntimeEnvironment.getApplication());
        // Ad on, shown every 2 changes, counter starting at 0. The first pick brings the count to
        // 1: no ad, and the screen finishes. The second brings it to 2: the ad fills
        // kaiping_ad_layout and the screen stays open.
        sp.setCompassStyleChangeAdShow(true);
        sp.setCompassStyleChangeAdCount(2);
        sp.setCompassStyleChangeCount(0);
        sp.setCompassStyleChangeAdId("style-change");

        CompassStyleActivity first = pick(2);
        // Row position 2 is stored as style 3, and position 0 as style 1, so stored styles are one
        // above the row index.
        assertEquals(3, CompassSPUtils.getInstance().getCompassStyle());
        assertTrue(first.isFinishing());

        CompassStyleActivity second = pick(0);
        assertEquals(1, CompassSPUtils.getInstance().getCompassStyle());
        assertFalse(second.isFinishing());
        assertTrue(((FrameLayout) second.findViewById(R.id.kaiping_ad_layout)).getChildCount() > 0);
    }
}
