/*
 * Loads one feed ad through the TTAdSdk mediation layer and places its view into a caller's
 * FrameLayout, without posting any reports. showAd loads asynchronously; onFeedAdLoad keeps the
 * first ad in the shared mTTFeedAd field and calls showFeedAd. showFeedAd attaches a dislike
 * callback that clears the frame, then either renders an express ad, inserted later in
 * onRenderSuccess, or builds a non-express view through FeedAdUtils and inserts it at once. The
 * interaction callbacks only log.
 */
package com.leon.base.ad;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.leon.base.utils.FeedAdUtils;
import com.leon.base.utils.UIUtils;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.VideoOption;

import java.util.List;

/**
 * Same load and show flow as the feed helper with reporting, but takes no spaceType and its
 * callbacks only log or clear the frame.
 */
public class CalendarAdXinXiLiuUtils {
    /**
     * Instance handed out by getInstance, created on the first call that finds it null.
     */
    private static CalendarAdXinXiLiuUtils utils;
    private final String TAG = "calendar_ad_xin_xi_liu_utils";
    private TTFeedAd mTTFeedAd;

    public static CalendarAdXinXiLiuUtils getInstance() {
        if (utils == null) {
            synchronized (CalendarAdXinXiLiuUtils.class) {
                utils = new CalendarAdXinXiLiuUtils();
            }
        }
        return utils;
    }

    /**
     * The ad is stored in the shared mTTFeedAd field, which a later call replaces; each render
     * listener keeps its own ad.
     */
    public void showAd(Activity activity, String adId, FrameLayout frameLayout) {
        // A fresh TTAdNative is created per call from the given activity.
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        Log.d(TAG, "mine_ad_id " + adId);
        // Requests a single ad as wide as the screen in pixels; the extras are keyed per mediation
        // network and the listener runs after showAd returns.
        mTTAdNative.loadFeedAd(new AdSlot.Builder()
                .setCodeId(adId)
                .setImageAcceptedSize(ScreenUtils.getScreenWidth(), 0)
                .setAdCount(1)
                .setMediationAdSlot(
                        new MediationAdSlot.Builder()
                                .setExtraObject(
                                        "key_gdt_video_option",
                                        new VideoOption.Builder()
                                                .setAutoPlayMuted(true)
                                                .setAutoPlayPolicy(1)
                                                .build())
                                .setExtraObject(
                                        "key_baidu_request_parameters",
                                        new RequestParameters.Builder().downloadAppConfirmPolicy(2).build())
                                .setExtraObject("key_baidu_cache_video_only_wifi", true)
                                .setExtraObject("key_gdt_min_video_duration", 1000)
                                .setExtraObject("key_gdt_max_video_duration", 2000)
                                .setExtraObject("key_gdt_down_app_config_policy", DownAPPConfirmPolicy.NOConfirm)
                                .build())
                .build(), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                // A load failure is only logged; the frame is not touched.
                Log.d(TAG, "mine_ad feed load fail, errCode: " + i + ", errMsg: " + s);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                // A null or empty result list shows nothing and only logs.
                if (list != null && list.size() > 0) {
                    Log.d(TAG, "mine_ad feed load success");
                    // Only the first ad of the list is used.
                    mTTFeedAd = list.get(0);
                    showFeedAd(activity, frameLayout);
                } else {
                    Log.d(TAG, "mine_ad feed load success, but list is null");
                }
            }
        });
    }

    /**
     * Shows whatever is in mTTFeedAd; if its mediation manager is null, nothing is added to the
     * frame.
     */
    private void showFeedAd(Activity activity, FrameLayout frameLayout) {
        // Returns with a log line when no ad has been stored yet.
        if (mTTFeedAd == null) {
            Log.i(TAG, "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        // Ties the dislike handling to this call's frame.
        mTTFeedAd.setDislikeCallback(activity, getDislikeCallback(frameLayout));
        MediationNativeManager mediationManager = mTTFeedAd.getMediationManager();
        if (mediationManager != null) {
            if (mediationManager.isExpress()) {
                mTTFeedAd.setExpressRenderListener(getExpressAdInteractionListener(mTTFeedAd, frameLayout));
                // render is asynchronous; the frame is filled only when onRenderSuccess fires.
                mTTFeedAd.render();
            } else {
                // Non-express ads are built into a view right away; a null view leaves the frame
                // unchanged.
                View view = FeedAdUtils.getFeedAdFromFeedInfo(mTTFeedAd, activity, getAdInteractionListener());
                if (view != null) {
                    // Detaching first is needed because a View that still has a parent cannot be
                    // added to another ViewGroup.
                    UIUtils.removeFromParent(view);
                    // Drops the previous ad so the frame shows just this one.
                    frameLayout.removeAllViews();
                    frameLayout.addView(view);
                }
            }
        }
    }

    /**
     * The listener keeps the ad and frame it was created with.
     */
    private MediationExpressRenderListener getExpressAdInteractionListener(TTFeedAd ad, FrameLayout frameLayout) {
        return new MediationExpressRenderListener() {
            @Override
            public void onRenderFail(View view, String s, int i) {
                Log.d(TAG, "feed express render fail, errCode: " + i + ", errMsg: " + s);
            }

            @Override
            public void onAdClick() {
                Log.d(TAG, "feed express click");
            }

            @Override
            public void onAdShow() {
                Log.d(TAG, "feed express show");
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1, boolean b) {
                Log.d(TAG, "feed express render success");
                // The rendered ad itself is used, so a newer load cannot put its ad into this frame.
                if (ad != null) {
                    View feedView = ad.getAdView();
                    UIUtils.removeFromParent(feedView);
                    frameLayout.removeAllViews();
                    frameLayout.addView(feedView);
                }
            }
        };
    }

    /**
     * Listener for non-express ads; every callback only writes a log line.
     */
    private TTNativeAd.AdInteractionListener getAdInteractionListener() {
        return new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                Log.d(TAG, "feed click");
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                Log.d(TAG, "feed creative click");
            }

            @Override
            public void onAdShow(TTNativeAd ttNativeAd) {
                Log.d(TAG, "feed show");
            }
        };
    }

    /**
     * Builds the dislike callback for one frame; only onSelected acts.
     */
    private TTAdDislike.DislikeInteractionCallback getDislikeCallback(FrameLayout frameLayout) {
        return new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int i, String s, boolean b) {
                // Logs the selected dislike option with its index, text and flag before clearing
                // the frame.
                Log.d("xin_xi_liu_ad", "i " + i + " , s " + s + " , b " + b);
                frameLayout.removeAllViews();
            }

            @Override
            public void onCancel() {

            }
        };
    }

}
