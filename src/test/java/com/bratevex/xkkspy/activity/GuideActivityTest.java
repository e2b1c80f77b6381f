/*
 * Tests GuideActivity's guide pages, which come from a JSON list in the guide_config extra. Pages
 * are ordered by their sort value, and each tap on a page's image moves the pager to the next
 * page. A tap on the last page starts HomeActivity and finishes the guide. One test uses three
 * pages given out of order and the other uses two.
 */
package com.bratevex.xkkspy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bratevex.xkkspy.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    // taps the page on screen; the pager then scrolls to the next one
    private void tapCurrentPage(ViewPager pager) {
        // This relies on getItem returning the fragment already attached at that index; a freshly
        // made fragment would have no view yet.
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        page.getView().findViewById(R.id.guide_iv).performClick();
        // Idling one second lets the pager scroll, or the start of HomeActivity, complete before
        // the next check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private GuideActivity open(String guideConfig) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class)
                .putExtra("guide_config", guideConfig);
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void assertOpenedHome(GuideActivity activity) {
        assertEquals(HomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tapsAdvanceAndTheThirdPageOpensHome() {
        // Entries are listed with sort values 3, 1, 2. The first fragment carrying 1.jpg shows the
        // pages are ordered by sort, not by list position.
        GuideActivity activity = open("[{\"bootPageLink\":\"file:///none/3.jpg\",\"sort\":3},"
                + "{\"bootPageLink\":\"file:///none/1.jpg\",\"sort\":1},"
                + "{\"bootPageLink\":\"file:///none/2.jpg\",\"sort\":2}]");
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals("file:///none/1.jpg",
                activity.getSupportFragmentManager().getFragments().get(0).getArguments().getString("image_url"));

        tapCurrentPage(pager);
        // One tap moves from index 0 to index 1.
        assertEquals(1, pager.getCurrentItem());
        tapCurrentPage(pager);
        // The third tap lands on index 2, the last of three pages, and must open home.
        tapCurrentPage(pager);
        assertOpenedHome(activity);
    }

    @Test
    public void theLastOfTwoPagesOpensHome() {
        GuideActivity activity = open("[{\"bootPageLink\":\"file:///none/1.jpg\",\"sort\":1},"
                + "{\"bootPageLink\":\"file:///none/2.jpg\",\"sort\":2}]");
        ViewPager pager = activity.findViewById(R.id.view_pager);
        tapCurrentPage(pager);
        // With two pages, the second tap is on index 1, the last page.
        tapCurrentPage(pager);
        assertOpenedHome(activity);
    }
}
