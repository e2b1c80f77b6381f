/*
 * Exercises MarketCommentActivity's reward flow against a BackendRule server. commentAndComeBack
 * starts the screen, taps the comment image and checks that a launch with request code 1001 was
 * made, then calls onResume directly to stand for the return. awaitRewarded waits for the screen
 * to finish, then checks the commented flag and a single saved scene. setUp resets the SPUtils
 * values. Build.BRAND is overwritten per test and restored in tearDown.
 */
package com.leon.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;

import com.bratevex.xkkspy.R;
import com.leon.base.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import backend.BackendRule;

/** The rating reward: tap 去好评, come back from the market, the scene is saved and ads go. */
@RunWith(RobolectricTestRunner.class)
public class MarketCommentActivityTest {
    /**
     * Captures the real brand so tearDown can put it back; Build.BRAND is a static field, so a
     * changed value would carry into later tests.
     */
    private final String brand = Build.BRAND;
    @Rule public BackendRule backend = new BackendRule();
    private SPUtils sp;

    @Before
    public void setUp() throws Exception {
        sp = SPUtils.getInstance(RuntimeEnvironment.getApplication());
        // A known scene id lets awaitRewarded compare the saved scenes; start time 0 and a wait of
        // 15 set up the time check the four brands go through.
        sp.setAdSceneConfigId("scene-comment");
        sp.setMarketCommented(false);
        sp.setMarketCommentTimeStart(0);
        sp.setMarketCommentDisTime(15);
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(Build.class, "BRAND", brand);
    }

    private MarketCommentActivity commentAndComeBack() {
        // The extra pause and resume before the tap check that a plain resume, without the market
        // trip, does not end the screen.
        MarketCommentActivity activity = Robolectric.buildActivity(MarketCommentActivity.class).setup().pause().resume().get();
        assertFalse(activity.isFinishing()); // a resume without the market trip grants nothing
        activity.findViewById(R.id.comment_iv).performClick();
        assertEquals(1001, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        // Calls onResume reflectively rather than through the controller, so no pause runs before
        // it.
        ReflectionHelpers.callInstanceMethod(activity, "onResume");
        return activity;
    }

    private void awaitRewarded(MarketCommentActivity activity) throws InterruptedException {
        BackendRule.await(activity::isFinishing);
        assertTrue(sp.getMarketCommented());
        // Exactly one save is expected, and its value must be the single id scene-comment.
        assertEquals(List.of(List.of("scene-comment")), List.copyOf(backend.server().sceneSaves.values()));
    }

    @Test
    public void otherBrandsAreRewardedOnReturn() throws InterruptedException {
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "OPPO");
        awaitRewarded(commentAndComeBack());
    }

    @Test
    public void theFourBrandsAreRewardedOnlyAfterTheCommentTime() throws InterruptedException {
        // With a comment wait of 15, each of these brands gets the toast, stays open and saves no
        // scene; the same flow is rewarded once the wait is set to 0 below.
        for (String name : new String[]{"Xiaomi", "Redmi", "HUAWEI", "HONOR"}) {
            ReflectionHelpers.setStaticField(Build.class, "BRAND", name);
            MarketCommentActivity activity = commentAndComeBack();
            assertEquals("还没有给好评哦!", ShadowToast.getTextOfLatestToast());
            assertFalse(activity.isFinishing());
        }
        assertTrue(backend.server().sceneSaves.isEmpty());

        sp.setMarketCommentDisTime(0); // the time on the market has passed
        awaitRewarded(commentAndComeBack());
    }
}
