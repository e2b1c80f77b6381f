/*
 * Checks the two paths of MarketCommentUtils. marketCommentLooperTask posts a MarketCommentEvent
 * every interval on the main looper while the scene is on, up to the show count. marketComment
 * opens the market page for result, or the web page when no market app resolves, and starts the
 * comment timer in SPUtils. The looper test counts prompts through an EventBus subscriber on this
 * class.
 */
package com.leon.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.leon.base.event.MarketCommentEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MarketCommentUtilsTest {
    /**
     * Incremented by the subscriber method below. It only counts while this instance is registered
     * on the default EventBus.
     */
    private int prompts;

    @Subscribe
    public void on(MarketCommentEvent event) {
        prompts++;
    }

    @Test
    public void looperPromptsEveryIntervalWhileTheSceneIsOnUpToShowCount() {
        // Nulls the static field utils before getInstance is called, so that no state from an
        // earlier test is carried into the loop.
        ReflectionHelpers.setStaticField(MarketCommentUtils.class, "utils", null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SPUtils sp = SPUtils.getInstance(activity);
        // With the comment, showing and jumping flags cleared and the scene on, a prompt is
        // expected every 60 seconds, at most twice.
        sp.setMarketCommented(false);
        sp.setMarketCommentShowing(false);
        sp.setMarketCommentFloatJumping(false);
        sp.setAdSceneStatus(1);
        sp.setAdSceneLooperSecond(60);
        sp.setMarketCommentShowCount(2);
        EventBus.getDefault().register(this);
        try {
            MarketCommentUtils.getInstance().marketCommentLooperTask(activity);
            ShadowLooper main = shadowOf(Looper.getMainLooper());
            // 59 seconds give no prompt and the 60th second gives the first one, so the first
            // prompt comes one full interval after the start.
            main.idleFor(Duration.ofSeconds(59));
            assertEquals(0, prompts);
            main.idleFor(Duration.ofSeconds(1));
            assertEquals(1, prompts);
            sp.setAdSceneStatus(0); // a device-risk detection turns the scene off
            // While the scene is off, a full interval passes without a prompt.
            main.idleFor(Duration.ofSeconds(60));
            assertEquals(1, prompts);
            sp.setAdSceneStatus(1);
            // Five more intervals give only one more prompt, because a show count of 2 caps the
            // total.
            main.idleFor(Duration.ofSeconds(300));
            assertEquals(2, prompts);
        } finally {
            // The default EventBus is static, so this registration would otherwise outlive the
            // test.
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void marketCommentOpensTheMarketForResultAndStartsTheCommentTime() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SPUtils sp = SPUtils.getInstance(activity);
        sp.setMarketCommentTimeStart(0);
        sp.setMarketCommentDisTime(0);
        assertFalse(sp.getMarketCommentTime());

        MarketCommentUtils.getInstance().marketComment(activity);
        ShadowActivity.IntentForResult market = shadowOf(activity).getNextStartedActivityForResult();
        // Market intents use request code 1001.
        assertEquals(1001, market.requestCode);
        assertEquals("market://details?id=com.bratevex.xkkspy", market.intent.getDataString());
        assertTrue(sp.getMarketCommentTime());

        // no market app: its web page, for result 1002
        shadowOf(activity.getApplication()).checkActivities(true);
        // With checkActivities(true), Robolectric throws ActivityNotFoundException for intents
        // that nothing resolves. The market: URI now fails, and only this registered web intent
        // can be started, so the fallback is expected with request code 1002.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.bratevex.xkkspy"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        MarketCommentUtils.getInstance().marketComment(activity);
        assertEquals(1002, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }
}
