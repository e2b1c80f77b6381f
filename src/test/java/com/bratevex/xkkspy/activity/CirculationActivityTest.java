/*
 * Tests CirculationActivity's scrolling text. Sending typed text shows it in danmu_tv, choosing an
 * entry in size_rv changes that view's text size, and a phrase added through the dialog heads
 * common_rv, including in a new instance of the activity. Each RecyclerView is measured and laid
 * out by hand so that its rows exist as children before getChildAt is called.
 */
package com.bratevex.xkkspy.activity;

import static org.junit.Assert.assertEquals;
import static com.bratevex.xkkspy.ScreenTestBase.click;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratevex.xkkspy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CirculationActivityTest {

    @Test
    public void typedTextScrollsInTheChosenSize() {
        CirculationActivity activity = Robolectric.buildActivity(CirculationActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.danmu_et)).setText("生日快乐");
        click(activity, R.id.send_tv);
        assertEquals("生日快乐", activity.danmu_tv.getText().toString());

        // Tapping the scrolling text and then the settings tab brings up the size list.
        click(activity, R.id.danmu_tv);
        click(activity, R.id.she_zhi_tv);
        RecyclerView sizes = activity.findViewById(R.id.size_rv);
        sizes.measure(0, 0);
        sizes.layout(0, 0, 1000, 200);
        // The third size row is expected to set 140 sp. Converted to pixels it is 140 ×
        // scaledDensity, for example 140 px at a scaled density of 1, checked to within 0.01.
        sizes.getChildAt(2).findViewById(R.id.content_tv).performClick();
        assertEquals(140 * activity.getResources().getDisplayMetrics().scaledDensity, activity.danmu_tv.getTextSize(), 0.01f);
    }

    @Test
    public void addedPhraseIsListedFirstAndKept() {
        CirculationActivity activity = Robolectric.buildActivity(CirculationActivity.class).setup().get();
        click(activity, R.id.chang_yong_tv);
        click(activity, R.id.add_common_tv);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.common_et)).setText("冠军属于我们");
        dialog.findViewById(R.id.confirm_tv).performClick();

        RecyclerView common = activity.findViewById(R.id.common_rv);
        common.measure(0, 0);
        common.layout(0, 0, 1000, 1000);
        assertEquals("冠军属于我们", ((TextView) common.getChildAt(0).findViewById(R.id.content_tv)).getText().toString());

        // A second activity is built from scratch. Finding the phrase at its first row shows the
        // phrase was stored, not only held by the first instance.
        CirculationActivity again = Robolectric.buildActivity(CirculationActivity.class).setup().get();
        common = again.findViewById(R.id.common_rv);
        common.measure(0, 0);
        common.layout(0, 0, 1000, 1000);
        // Sending from the phrase's row must put it into the scrolling text.
        common.getChildAt(0).findViewById(R.id.send_tv).performClick();
        assertEquals("冠军属于我们", again.danmu_tv.getText().toString());
    }
}
