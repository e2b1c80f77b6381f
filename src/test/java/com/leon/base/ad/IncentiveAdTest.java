/*
 * Checks that IncentiveAdUtils passes an ad close on to its caller when the reward ad has no
 * mediation manager. The test starts a load, then reads the private mRewardVideoListener
 * reflectively and hands it a stub TTRewardVideoAd, as if the SDK had cached one. The stub
 * captures the interaction listener the utility installs. Firing onAdClose on that listener must
 * reach onIncentiveAdClose with false, since no completion callback was fired.
 */
package com.leon.base.ad;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.leon.base.listener.OnIncentiveAdListener;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import backend.BackendRule;

/** The reward ad tells its caller when it closes. */
@RunWith(RobolectricTestRunner.class)
public class IncentiveAdTest {
    @Rule public BackendRule backend = new BackendRule();

    @Test
    public void closeOfAnAdWithoutMediationManagerReachesTheCaller() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Boolean> closes = new ArrayList<>();
        IncentiveAdUtils utils = IncentiveAdUtils.getInstance();
        utils.incentiveAd(activity, "887000005", 4, new OnIncentiveAdListener() {
            @Override
            public void onIncentiveAdClose(boolean isVideoComplete) {
                closes.add(isVideoComplete);
            }

            @Override
            public void onError() {
            }
        });
        // the SDK hands over an ad that has no mediation manager
        List<TTRewardVideoAd.RewardAdInteractionListener> shown = new ArrayList<>();
        // This field holds the load listener the utility gave the SDK; calling it directly avoids
        // waiting for a real load.
        TTAdNative.RewardVideoAdListener loaded = ReflectionHelpers.getField(utils, "mRewardVideoListener");
        loaded.onRewardVideoCached(new TTRewardVideoAd() {
            @Override
            public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
                shown.add(listener);
            }

            // Left empty on purpose: only the installed listener matters here, not what showing
            // does.
            @Override
            public void showRewardVideoAd(Activity activity) {
            }

            @Override
            public MediationBaseManager getMediationManager() {
                // A null manager is the case under test.
                return null;
            }
        });
        // get(0) fails if the utility never installed an interaction listener.
        shown.get(0).onAdClose();
        assertEquals(List.of(false), closes);
    }
}
