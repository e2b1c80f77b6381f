/*
 * Requests one feed ad through the TTAdSdk mediation layer and puts its view into a caller's
 * FrameLayout. showAd posts a request report, builds an AdSlot with per-network extras and loads
 * asynchronously; onFeedAdLoad stores the first ad in mTTFeedAd and hands it to showFeedAd.
 * showFeedAd attaches a dislike callback that empties the frame, then either renders an express ad
 * or builds a non-express view through FeedAdUtils. Express ads post the back report and are
 * inserted in onRenderSuccess; non-express ads post a show report with ecpm data from onAdShow.
 * Every call through getInstance shares the mTTFeedAd field.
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
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.leon.base.utils.FeedAdUtils;
import com.leon.base.utils.HttpUtils;
import com.leon.base.utils.UIUtils;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.VideoOption;

import java.util.List;

/**
 * Loads and shows one feed ad into a caller-supplied FrameLayout, and reports request, render and
 * show events through HttpUtils tagged with the adId and spaceType of the call that loaded it.
 */
public class AdXinXiLiuUtils {
    /**
     * Holds the instance returned by getInstance; it is created lazily when the field is still
     * null.
     */
    private static AdXinXiLiuUtils utils;
    private final String TAG = "ad_xin_xi_liu_utils";
    /**
     * Last ad loaded by any call; each successful load overwrites it and showFeedAd reads it
     * straight after, so the listeners keep their own reference instead of rereading this field
     * later.
     */
    private TTFeedAd mTTFeedAd;

    public static AdXinXiLiuUtils getInstance() {
        if (utils == null) {
            synchronized (AdXinXiLiuUtils.class) {
                utils = new AdXinXiLiuUtils();
            }
        }
        return utils;
    }

    /**
     * The reports of each ad use the adId and spaceType of its own call.
     */
    public void showAd(Activity activity, String adId, int spaceType, FrameLayout frameLayout) {
        // The request report is posted before loading starts, so it is sent even when the load
        // later fails in onError.
        HttpUtils.getInstance().adRequestPost(activity, adId, spaceType);
        // A new TTAdNative is made per call and bound to the given activity; nothing is cached
        // between calls.
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        Log.d(TAG, "mine_ad_id " + adId);
        // Asks for one ad sized to the screen width in pixels; the mediation extras are passed by
        // string key to the network adapters, and the listener callbacks run later, after showAd
        // has returned.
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
                // A failed load only logs; no report is posted and the frame keeps whatever it
                // already shows.
                Log.d(TAG, "mine_ad feed load fail, errCode: " + i + ", errMsg: " + s);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                // A null or empty list is treated like a miss: it logs and shows nothing.
                if (list != null && list.size() > 0) {
                    Log.d(TAG, "mine_ad feed load success");
                    mTTFeedAd = list.get(0);
                    // Passes this call's own adId and spaceType along, so the reports of this ad
                    // are tagged with them rather than with a later call's values.
                    showFeedAd(activity, adId, spaceType, frameLayout);
                } else {
                    Log.d(TAG, "mine_ad feed load success, but list is null");
                }
            }
        });
    }

    /**
     * Picks the express or non-express path from the mediation manager; when that manager is null
     * no view is added at all.
     */
    private void showFeedAd(Activity activity, String adId, int spaceType, FrameLayout frameLayout) {
        // Guard for a call before any ad has loaded; it only logs and returns.
        if (mTTFeedAd == null) {
            Log.i(TAG, "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        // The dislike callback is tied to this call's frame, so choosing a dislike reason clears
        // the frame the ad was placed in.
        mTTFeedAd.setDislikeCallback(activity, getDislikeCallback(frameLayout));
        MediationNativeManager mediationManager = mTTFeedAd.getMediationManager();
        if (mediationManager != null) {
            if (mediationManager.isExpress()) {
                mTTFeedAd.setExpressRenderListener(getExpressAdInteractionListener(mTTFeedAd, adId, spaceType, frameLayout));
                // Rendering is asynchronous; the view is only added to the frame in
                // onRenderSuccess of the listener set just above.
                mTTFeedAd.render();
            } else {
                // The non-express view is built at once; if FeedAdUtils returns null the frame is
                // left as it was.
                View view = FeedAdUtils.getFeedAdFromFeedInfo(mTTFeedAd, activity, getAdInteractionListener(adId, spaceType));
                if (view != null) {
                    // The view is detached from any earlier parent first, since Android refuses to
                    // add a View that already has a parent.
                    UIUtils.removeFromParent(view);
                    // Clears any ad shown before, so the frame holds only this view.
                    frameLayout.removeAllViews();
                    frameLayout.addView(view);
                }
            }
        }
    }

    /**
     * Captures the ad, ids and frame at creation time so the callbacks act on this call's data.
     */
    private MediationExpressRenderListener getExpressAdInteractionListener(TTFeedAd ad, String adId, int spaceType, FrameLayout frameLayout) {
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
                // The back report uses the frame's context, so it needs no activity reference.
                HttpUtils.getInstance().adBackPost(frameLayout.getContext(), adId, spaceType);
                Log.d(TAG, "feed express render success");
                // The rendered ad's own view goes into its own call's frame, even when a newer load
                // has replaced the field in the meantime.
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
     * Builds the listener for non-express ads; only onAdShow reports, the click callbacks only
     * log.
     */
    private TTNativeAd.AdInteractionListener getAdInteractionListener(String adId, int spaceType) {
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
                // The ecpm fields default to "", 0 and "" and are sent with those values when the
                // manager or its show ecpm info is null.
                MediationBaseManager mediationManager = ttNativeAd.getMediationManager();
                String sdkId = "";
                int adNetworkPlatformId = 0;
                String preEcpm = "";
                if (mediationManager != null) {
                    final MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
                    if (showEcpm != null) {
                        sdkId = showEcpm.getSlotId();
                        adNetworkPlatformId = showEcpm.getReqBiddingType();
                        preEcpm = showEcpm.getEcpm();
                    }
                }
                // The context for the show report comes from the shown ad's own view.
                HttpUtils.getInstance().adShowPost(ttNativeAd.getAdView().getContext(), adId, spaceType, sdkId, adNetworkPlatformId, preEcpm);
            }
        };
    }

    private TTAdDislike.DislikeInteractionCallback getDislikeCallback(FrameLayout frameLayout) {
        return new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int i, String s, boolean b) {
                // Any selected dislike reason empties the whole frame, removing the ad view.
                frameLayout.removeAllViews();
            }

            @Override
            public void onCancel() {

            }
        };
    }

}
