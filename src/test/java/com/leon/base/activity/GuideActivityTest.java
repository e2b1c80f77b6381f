/*
 * Checks GuideActivity with the guide list passed as a JSON extra. Pages must be ordered by their
 * sort field, and tapping a page's image advances the ViewPager. A tap on the last page must not
 * move it. A back key press neither reports itself handled nor finishes the screen. The
 * guide-shown flag is cleared first and must be set once the activity is up.
 */
package com.leon.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bratevex.xkkspy.R;
import com.leon.base.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    /**
     * Takes the i-th fragment from the manager, taps its image and drains the main looper so the
     * page change runs.
     */
    private void tapPage(GuideActivity activity, int i) {
        Fragment page = activity.getSupportFragmentManager().getFragments().get(i);
        page.getView().findViewById(R.id.guide_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pagesSortedTapAdvancesLastPageStaysAndBackIsSwallowed() {
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).setGuideIsShow(false);
        // The JSON lists sort 2 before sort 1, so finding a.jpg at fragment 0 proves the activity
        // reorders the pages by sort.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class)
                .putExtra("guide_list", "[{\"bootPageLink\":\"file:///none/b.jpg\",\"sort\":2},"
                        + "{\"bootPageLink\":\"file:///none/a.jpg\",\"sort\":1}]");
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.view_pager);

        assertTrue(SPUtils.getInstance(activity).getGuideIsShow());
        assertEquals("file:///none/a.jpg",
                activity.getSupportFragmentManager().getFragments().get(0).getArguments().getString("url"));

        tapPage(activity, 0);
        assertEquals(1, pager.getCurrentItem());
        // Tapping the last page (index 1) leaves the pager at 1.
        tapPage(activity, 1);
        assertEquals(1, pager.getCurrentItem());

        assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.isFinishing());
    }
}
