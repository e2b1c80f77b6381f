/*
 * Loads and shows a rewarded video ad like the plain variant, but also reports each stage to a
 * backend through HttpUtils and tells the caller's OnIncentiveAdListener how the ad ended.
 * incentiveAd posts a request record and loadRewardVideoAd starts the load. The cache callback
 * shows the ad and posts a back record, onAdShow posts the shown ad's ecpm data, and onAdClose
 * passes the recorded reward validity to the caller. A load failure reaches the caller through
 * onError instead. All state lives in one shared instance, so a new request replaces the activity,
 * slot id, space type and caller listener that pending callbacks use.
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
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.leon.base.listener.OnIncentiveAdListener;
import com.leon.base.utils.HttpUtils;

public class IncentiveAdUtils {

    private static IncentiveAdUtils utils = null;
    private final String TAG = "incentive_ad";

    public IncentiveAdUtils() {
    }

    /**
     * Creates the instance on the first call and returns that stored instance afterwards.
     */
    public static IncentiveAdUtils getInstance() {
        if (utils == null) {
            synchronized (IncentiveAdUtils.class) {
                utils = new IncentiveAdUtils();
            }
        }
        return utils;
    }

    private Activity activity;
    private String mMediaId;
    private OnIncentiveAdListener onIncentiveAdListener;
    private int spaceType;
    /**
     * Stays false until onRewardArrived reports otherwise, and this is the value handed over at
     * close, so a close with no reward callback reports false.
     */
    private boolean isValid = false;

    //激励广告
    public void incentiveAd(Activity activity, String mMediaId, int spaceType, OnIncentiveAdListener onIncentiveAdListener) {
        // Reset first so that a reward from a previous ad is not reported for this one.
        isValid = false;
        this.activity = activity;
        this.mMediaId = mMediaId;
        this.spaceType = spaceType;
        // The request record is posted before loading starts, whether or not the load later
        // succeeds.
        HttpUtils.getInstance().adRequestPost(this.activity, this.mMediaId, this.spaceType);
        // Stored before loadRewardVideoAd so that error and close callbacks of this load see it; a
        // null listener is allowed and only skips the caller notifications.
        this.onIncentiveAdListener = onIncentiveAdListener;
        Log.e(TAG, "广告位id " + this.mMediaId);
        loadRewardVideoAd();
    }

    //激励广告
    private TTRewardVideoAd mTTRewardVideoAd;

    /**
     * Same request as the plain variant: one rewarded video for mMediaId, with reward name and
     * amount 100 set on the mediation slot.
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
        initListeners();

        mTTAdNative.loadRewardVideoAd(adSlot, mRewardVideoListener);
    }

    private void showRewardVideoAd() {
        if (mTTRewardVideoAd == null) {
            Log.i(TAG, "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        mTTRewardVideoAd.setRewardAdInteractionListener(mRewardVideoAdInteractionListener);
        mTTRewardVideoAd.showRewardVideoAd(activity);
        // Posted right after the show call is issued and before the SDK reports onAdShow, so it is
        // sent whatever happens during playback.
        HttpUtils.getInstance().adBackPost(activity, mMediaId, spaceType);
    }

    private TTAdNative.RewardVideoAdListener mRewardVideoListener;
    private TTRewardVideoAd.RewardAdInteractionListener mRewardVideoAdInteractionListener;

    private void initListeners() {
        //监听返回结果，里面有不同的回调方法，包括加载成功、加载失败、加载视频缓存成功
        mRewardVideoListener = new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i(TAG, "reward load fail: errCode: " + code + ", errMsg: " + message);
                if (onIncentiveAdListener != null) {
                    // A failed load ends the flow here: no show, back or close records are sent,
                    // and the caller gets onError without the code or message.
                    onIncentiveAdListener.onError();
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.i(TAG, "reward load success");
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
                // Only this callback shows the ad; onRewardVideoAdLoad just stores it.
                showRewardVideoAd();
            }

        };

        //激励视频广告的交互，里面有广告展示、点击、关闭等情况的监听
        mRewardVideoAdInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.i(TAG, "reward show");
                //调用getShowEcpm方法可获取广告当前的展示ecpm信息
                String slotId = "";
                int type = 0;
                String ecpm = "";
                MediationBaseManager mediationManager = mTTRewardVideoAd.getMediationManager();
                if (mediationManager != null) {
                    MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
                    if (showEcpm != null) {
                        slotId = showEcpm.getSlotId();
                        type = showEcpm.getReqBiddingType();
                        ecpm = showEcpm.getEcpm();
                    }
                }
                HttpUtils.getInstance().adShowPost(activity, mMediaId, spaceType, slotId, type, ecpm);
            }

            @Override
            public void onAdVideoBarClick() {
                Log.i(TAG, "reward click");
            }

            @Override
            public void onAdClose() {
                // The mediation manager is destroyed before the caller is notified, so the caller
                // reacts only after the ad's teardown call.
                MediationBaseManager mediationManager = mTTRewardVideoAd.getMediationManager();
                if (mediationManager != null) {
                    mediationManager.destroy();
                }
                Log.i(TAG, "reward close");
                if (onIncentiveAdListener != null) {
                    // The caller learns in one call that the ad closed and whether the reward was
                    // confirmed; for example, onRewardArrived(true, ...) followed by close gives
                    // onIncentiveAdClose(true).
                    onIncentiveAdListener.onIncentiveAdClose(isValid);
                }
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
                // Overwritten on every call, so the last validity reported before close is the one
                // passed on.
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
