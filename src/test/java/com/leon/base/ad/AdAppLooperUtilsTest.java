/*
 * Tests the repeating in-app ad countdown in AdAppLooperUtils using real timer sleeps. The
 * singleton, its handler and any running timer are cleared reflectively, and the SPUtils flags are
 * set to show the ad at an interval of 1. tick sleeps 1100 ms, drains the main looper and reads
 * the next started activity. While the commented flag is true no activity starts; once it is false
 * the next tick launches AppLooperAdActivity, whose close must leave the close flag set.
 */
package com.leon.base.ad;

import static com.bratevex.xkkspy.ScreenTestBase.tapClose;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.leon.base.activity.AppLooperAdActivity;
import com.leon.base.utils.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Timer;

import backend.BackendRule;

/** The app-looper ad: the countdown opens AppLooperAdActivity, whose ad's close starts it again. */
@RunWith(RobolectricTestRunner.class)
public class AdAppLooperUtilsTest {
    @Rule public BackendRule backend = new BackendRule();

    /**
     * Sleeps on the test thread so the timer thread can fire, then idles the main looper so
     * anything it posted runs, and returns the next started activity or null.
     */
    private Intent tick(Application app) throws InterruptedException {
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void countdownOpensTheLooperAdUntilCommentedAndItsCloseRestartsIt() throws Exception {
        // a fresh countdown: an earlier screen may have left one running at another interval
        AdAppLooperUtils earlier = ReflectionHelpers.getStaticField(AdAppLooperUtils.class, "utils");
        // Reads the private timer of an earlier instance, if any, and cancels it so only the new
        // countdown can start activities.
        Timer timer = earlier == null ? null : ReflectionHelpers.getField(earlier, "timer");
        if (timer != null) timer.cancel();
        ReflectionHelpers.setStaticField(AdAppLooperUtils.class, "utils", null);
        // Both statics are nulled so getInstance below begins with no existing instance.
        ReflectionHelpers.setStaticField(AdAppLooperUtils.class, "myHandler", null);
        Application app = RuntimeEnvironment.getApplication();
        SPUtils sp = SPUtils.getInstance(app);
        sp.setAppLooperAdShow(true);
        sp.setAppLooperAdTime(1);
        sp.setAppLooperAdId("887000007");
        sp.setShowAppLooperAd(true);
        sp.setMarketCommentShowing(false);
        sp.setMarketCommentFloatJumping(false);
        // With the commented flag true, the first tick must start nothing.
        sp.setMarketCommented(true);
        AdAppLooperUtils.getInstance(app).appLooperAd();
        assertNull(tick(app));

        sp.setMarketCommented(false);
        Intent looper = tick(app);
        assertEquals(AppLooperAdActivity.class.getName(), looper.getComponent().getClassName());

        // The flag is false before the ad activity runs, so the later true can only come from its
        // close.
        assertFalse(sp.getAppLooperAdClose());
        ActivityController<AppLooperAdActivity> controller = Robolectric.buildActivity(AppLooperAdActivity.class, looper).setup();
        AppLooperAdActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        tapClose(activity.getWindow().getDecorView());
        assertTrue(activity.isFinishing());
        // The close flag is asserted only after destroy, so the test does not require it to be set
        // at the moment of the tap.
        controller.destroy();
        assertTrue(sp.getAppLooperAdClose());
        sp.setAppLooperAdShow(false); // the timer lives on: keep it from opening ads in later tests
    }
}
