package com.bratevex.xkkspy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.bratevex.xkkspy.R;
import com.bratevex.xkkspy.utils.CompassSPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CompassStyleActivityTest {

    @Test
    public void pickedStyleIsStoredAndTheScreenCloses() {
        CompassStyleActivity activity = Robolectric.buildActivity(CompassStyleActivity.class).setup().get();
        RecyclerView styles = activity.findViewById(R.id.recycler_view);
        styles.measure(0, 0);
        styles.layout(0, 0, 2000, 500);
        styles.getChildAt(2).findViewById(R.id.select_iv).performClick();
        assertEquals(3, CompassSPUtils.getInstance().getCompassStyle());
        assertTrue(activity.isFinishing());
    }
}
