/*
 * Loads and then shows a rewarded video ad for a given ad slot id, without reporting the outcome
 * to any caller. incentiveAd stores the activity and slot id in one shared instance, and
 * loadRewardVideoAd builds the request and creates fresh listeners. The load listener shows the ad
 * as soon as the SDK reports it cached, and the interaction listener destroys the ad's mediation
 * manager on close. A new incentiveAd call replaces the stored activity, slot id and listeners, so
 * callbacks of an earlier load read the newer values.
 */
package com.leon.base.ad;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public class IncentiveAdEditBgUtils {

    private static IncentiveAdEditBgUtils utils = null;
    private final String TAG = "incentive_ad";

    public IncentiveAdEditBgUtils() {
    }

    /**
     * Creates the instance on the first call and returns that stored instance on later calls.
     */
    public static IncentiveAdEditBgUtils getInstance() {
        if (utils == null) {
            synchronized (IncentiveAdEditBgUtils.class) {
                utils = new IncentiveAdEditBgUtils();
            }
        }
        return utils;
    }

    private Activity activity;
    private String mMediaId;
    /**
     * Reset to false on each request and set from onRewardArrived, so it holds only the latest
     * ad's reward result.
     */
    private boolean isValid = false;

    //激励广告
    public void incentiveAd(Activity activity, String mMediaId) {
        // Cleared before loading so that a reward result from a previous ad does not carry over to
        // this request.
        isValid = false;
        this.activity = activity;
        this.mMediaId = mMediaId;
        Log.e(TAG, "广告位id " + this.mMediaId);
        loadRewardVideoAd();
    }

    //激励广告
    private TTRewardVideoAd mTTRewardVideoAd;

    /**
     * Requests one rewarded video for mMediaId, with a reward name and an amount of 100 passed
     * through the mediation slot; nothing is shown here, because display starts from the cache
     * callback.
     */
    private void loadRewardVideoAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mMediaId)
                .setOrientation(1)
                .setMediationAdSlot(new MediationAdSlot.Builder()//配置广告加载相关参数
                        .setRewardName("rewardName") //奖励的名称
                        .setRewardAmount(100)  //奖励的数量
                        .build())
                .build();

        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // Listeners are rebuilt before the load call because loadRewardVideoAd hands the current
        // mRewardVideoListener object to the SDK.
        initListeners();

        mTTAdNative.loadRewardVideoAd(adSlot, mRewardVideoListener);
    }

    /**
     * Needs mTTRewardVideoAd to be set; without it only a log line is written. The interaction
     * listener is attached before showing so that show and close events reach it.
     */
    private void showRewardVideoAd() {
        if (mTTRewardVideoAd == null) {
            Log.i(TAG, "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        mTTRewardVideoAd.setRewardAdInteractionListener(mRewardVideoAdInteractionListener);
        mTTRewardVideoAd.showRewardVideoAd(activity);
    }

    private TTAdNative.RewardVideoAdListener mRewardVideoListener;
    private TTRewardVideoAd.RewardAdInteractionListener mRewardVideoAdInteractionListener;

    /**
     * Builds new listener objects on each load; they read the class fields when a callback fires,
     * not values captured at load time.
     */
    private void initListeners() {
        //监听返回结果，里面有不同的回调方法，包括加载成功、加载失败、加载视频缓存成功
        mRewardVideoListener = new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i(TAG, "reward load fail: errCode: " + code + ", errMsg: " + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.i(TAG, "reward load success");
                // Stores the loaded ad without showing it; showing waits for
                // onRewardVideoCached(ad).
                mTTRewardVideoAd = ad;
            }

            @Override
            public void onRewardVideoCached() {
                Log.i(TAG, "reward cached success");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Log.i(TAG, "reward cached success 2");
                mTTRewardVideoAd = ad;
                // This is the display path: the cached ad replaces any stored one and is shown
                // right away on the stored activity.
                showRewardVideoAd();
            }

        };

        //激励视频广告的交互，里面有广告展示、点击、关闭等情况的监听
        mRewardVideoAdInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.i(TAG, "reward show");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.i(TAG, "reward click");
            }

            @Override
            public void onAdClose() {
                // mTTRewardVideoAd is non-null here, since this listener is only attached in
                // showRewardVideoAd after its null check.
                if (mTTRewardVideoAd.getMediationManager() != null) {
                    mTTRewardVideoAd.getMediationManager().destroy();
                }
                Log.i(TAG, "reward close");
            }


            @Override
            public void onVideoComplete() {
                Log.i(TAG, "reward onVideoComplete");
            }

            @Override
            public void onVideoError() {
                Log.i(TAG, "reward onVideoError");
            }


            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                Log.i(TAG, "reward onRewardVerify");
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                isValid = isRewardValid;
                Log.e(TAG, "reward onRewardArrived 奖励是否有效 " + isValid);
            }

            @Override
            public void onSkippedVideo() {
                Log.i(TAG, "reward onSkippedVideo");
            }
        };
    }

}
