/*
 * Tests HomeActivity against the backend's ad and scene config, which setUp loads before building
 * the activity. The tests cover tab-change and tool-menu interstitials, the exit ad on back,
 * hiding ads once developer options are detected, and the rating prompt with the float button's
 * reward. setUp resets the rating flags first so every test starts from the same stored state.
 * interstitials counts views added to android.R.id.content beyond the home layout itself.
 */
package com.bratevex.xkkspy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bratevex.xkkspy.R;
import com.bratevex.xkkspy.ScreenTestBase;
import com.leon.base.activity.MarketCommentActivity;
import com.leon.base.event.MarketCommentEvent;
import com.leon.base.event.SplashAdConfigEvent;
import com.leon.base.shield.ShieldUtils;
import com.leon.base.utils.HttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;


/** Home with the backend stand-in's ad and scene config (tab-change and tool-menu ads every 3rd time, exit ad on). */
public class HomeActivityTest extends ScreenTestBase {
    /**
     * Kept so that tests can drive pause, resume and destroy on the same activity.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        sp.setMarketCommented(false);
        sp.setMarketCommentShowing(false);
        sp.setMarketCommentFloatJumping(false);
        sp.setAdSceneFloatStatus(1);
        sp.setAdSceneFloatId("scene-float");
        // Waiting for SplashAdConfigEvent ensures the ad config is stored before the activity is
        // built and reads it.
        HttpUtils.getInstance().adConfig(RuntimeEnvironment.getApplication());
        await(SplashAdConfigEvent.class);
        // Turning off the home flash ad keeps an opening interstitial out of the counts.
        sp.setHomeFlashAdShow(false);
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        controller.destroy();
        sp.setAppLooperAdShow(false);
    }

    /** Interstitials lie over the content, next to the home layout. */
    private int interstitials() {
        shadowOf(Looper.getMainLooper()).idle();
        // The first child of the content view is the home layout, so subtracting 1 leaves only the
        // interstitials lying over it.
        return ((ViewGroup) home.findViewById(android.R.id.content)).getChildCount() - 1;
    }

    /** Taps a tab; returns the interstitials then on screen. */
    private int tab(int id) {
        home.findViewById(id).performClick();
        return interstitials();
    }

    @Test
    public void tabChangeAdShowsOnEveryThirdChange() {
        // opening on the compass tab is change 1
        assertEquals(0, tab(R.id.tool_layout));
        // Counting the opening as change 1, the tool tab is change 2 (no ad) and the setting tab
        // is change 3 (one ad).
        assertEquals(1, tab(R.id.setting_layout));
        // The ad is closed before the next change so that later counts start from zero.
        tapClose(home.findViewById(android.R.id.content));
        assertEquals(0, tab(R.id.compass_layout));
        assertEquals(0, tab(R.id.tool_layout));
        // Compass and tool are changes 4 and 5 with no ad; compass again is change 6, which brings
        // the next ad.
        assertEquals(1, tab(R.id.compass_layout));
    }

    @Test
    public void toolMenuAdShowsOnEveryThirdOpenThenTheToolOpens() {
        ViewGroup kaiPing = home.findViewById(R.id.kaiping_ad_layout);
        // The first two opens start RulerActivity straight away. The third puts an ad in
        // kaiping_ad_layout and holds back the start until the ad is closed.
        for (int open = 1; open <= 2; open++) {
            home.findViewById(R.id.zhichi_tv).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(RulerActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        home.findViewById(R.id.zhichi_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, kaiPing.getChildCount());
        // No activity may start while the ad is showing.
        assertNull(shadowOf(home).getNextStartedActivity());
        tapClose(kaiPing);
        assertEquals(RulerActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backShowsTheExitAdThenGoesToTheDesktop() {
        ViewGroup adLayout = home.ad_layout;
        // The back key is passed to onKeyDown directly; the exit ad fills ad_layout and leaving is
        // held back.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, adLayout.getChildCount());
        assertNull(shadowOf(home).getNextStartedActivity());
        tapClose(adLayout);
        Intent desktop = shadowOf(home).getNextStartedActivity();
        // Closing the ad starts a desktop intent in CATEGORY_HOME and empties ad_layout.
        assertTrue(desktop.hasCategory(Intent.CATEGORY_HOME));
        assertEquals(0, adLayout.getChildCount());

        sp.setMarketCommented(true); // no exit ad once commented
        // Once the app has been commented, back leaves at once: the desktop intent is there
        // without any idle or close.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(home).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void detectionHidesTheAdAreas() {
        // developer options on: the device check reports it and every screen hides its ads
        sp.setUserAgree(true);
        ShieldUtils.getInstance().setDevelopModeUpload(false);
        Settings.Secure.putInt(home.getContentResolver(), Settings.Secure.DEVELOPMENT_SETTINGS_ENABLED, 1);
        ShieldUtils.getInstance().developerMode(home);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, home.ad_layout.getVisibility());
        assertEquals(View.GONE, home.float_menu.getVisibility());
        // each tab's ad areas
        ArrayList<View> areas = new ArrayList<>();
        for (int id : new int[]{R.id.ad_layout, R.id.ad_layout_1}) {
            collect((ViewGroup) home.findViewById(R.id.view_pager), id, areas);
        }
        // Each of the two ids occurs twice within the pager's pages, giving 4 areas in all.
        assertEquals(4, areas.size());
        for (View area : areas) assertEquals(View.GONE, area.getVisibility());
    }

    /**
     * Depth-first walk that adds every descendant with the id, and keeps descending into a match,
     * so nested matches are also found.
     */
    private static void collect(ViewGroup group, int id, ArrayList<View> out) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getId() == id) out.add(child);
            if (child instanceof ViewGroup) collect((ViewGroup) child, id, out);
        }
    }

    @Test
    public void ratingPromptAndFloatButtonRewardRemovesTheAds() throws InterruptedException {
        // Posting MarketCommentEvent on the default bus must open MarketCommentActivity.
        EventBus.getDefault().post(new MarketCommentEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MarketCommentActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        View floatMenu = home.float_menu;
        assertEquals(View.VISIBLE, floatMenu.getVisibility());
        floatMenu.performClick();
        // The float button starts an activity for result with request code 1001.
        assertEquals(1001, shadowOf(home).getNextStartedActivityForResult().requestCode);
        // Pausing and resuming stands for coming back from that activity. await then polls until
        // the reward hides the float button.
        controller.pause().resume();
        await(() -> floatMenu.getVisibility() == View.GONE);
        assertTrue(sp.getMarketCommented());
        assertEquals(View.GONE, home.ad_layout.getVisibility());
        // The scene id set in setUp is the value the server recorded for the saved scene.
        assertEquals("scene-float", server.sceneSaves.values().iterator().next().get(0));
    }
}
