/*
 * Loads one feed ad for a given slot and places it into a caller-supplied FrameLayout. showAd
 * sends a mediated feed request with extra settings for the mediated networks, and the load
 * callback keeps the first ad in a shared field and calls showFeedAd. That method either renders
 * an express ad and adds its view when rendering succeeds, or builds a custom view through
 * FeedAdUtils and adds it directly. In both paths the container is emptied before the ad view is
 * added, and choosing a dislike reason empties it again. The instance is shared, so overlapping
 * showAd calls compete for the single stored ad field.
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
import com.bytedance.sdk.openadsdk.TTAdManager;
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

public class SettingAdXinXiLiuUtils {

    private static SettingAdXinXiLiuUtils utils = null;
    private final String TAG = "setting_ad_xin_xi_liu_utils";

    public SettingAdXinXiLiuUtils() {
    }

    /**
     * Creates the instance on the first call and returns that stored instance afterwards.
     */
    public static SettingAdXinXiLiuUtils getInstance() {
        if (utils == null) {
            synchronized (SettingAdXinXiLiuUtils.class) {
                utils = new SettingAdXinXiLiuUtils();
            }
        }
        return utils;
    }

    /**
     * Starts an asynchronous load; the container changes only later, from SDK callbacks, and stays
     * untouched if the load fails or returns no ads.
     */
    public void showAd(Activity activity, String mineAdId, FrameLayout frameLayoutAd) {
        // A new TTAdNative bound to the given activity is created for each call.
        TTAdManager mTTAdManager = TTAdSdk.getAdManager();
        TTAdNative mTTAdNative = mTTAdManager.createAdNative(activity);
        Log.d(TAG, "mine_ad_id " + mineAdId);
        // The image size is the screen width in pixels by a height of 0, and one ad is requested.
        // The extra objects on the mediation slot are keyed options for the mediated networks, for
        // example video that autoplays muted and a video duration range of 1000 to 2000 ms.
        mTTAdNative.loadFeedAd(new AdSlot.Builder()
                        .setCodeId(mineAdId)
                        .setImageAcceptedSize(ScreenUtils.getScreenWidth(), 0)
                        .setAdCount(1) // 请求广告数量为1条
                        .setMediationAdSlot(
                                new MediationAdSlot.Builder()  //配置广告加载相关参数
                                        //配置广点通相关扩展参数
                                        .setExtraObject(
                                                "key_gdt_video_option",
                                                new VideoOption.Builder().setAutoPlayMuted(true)
                                                        .setAutoPlayPolicy(1).build())
                                        //配置百度相关扩展参数
                                        .setExtraObject(
                                                "key_baidu_request_parameters",
                                                new RequestParameters.Builder()
                                                        .downloadAppConfirmPolicy(2)
                                                        .build())
                                        .setExtraObject(
                                                "key_baidu_cache_video_only_wifi",
                                                true)//是否仅在wifi环境下缓存视频
                                        //GroMore配置广点通视频最小时长的扩展参数
                                        .setExtraObject(
                                                "key_gdt_min_video_duration",
                                                1000)//ms，单位时长
                                        //GroMore配置广点通视频最大时长的扩展参数
                                        .setExtraObject(
                                                "key_gdt_max_video_duration",
                                                2000)//ms，单位时长
                                        //GroMore配置广点通确认下载弹窗的扩展参数
                                        .setExtraObject(
                                                "key_gdt_down_app_config_policy",
                                                DownAPPConfirmPolicy.NOConfirm)//关闭二次确认弹窗
                                        .build())
                        .build(),
                new TTAdNative.FeedAdListener() {

                    @Override
                    public void onError(int code, String message) {
                        // Load failures are only logged; the container keeps whatever it showed
                        // before.
                        Log.d(TAG, "mine_ad feed load fail, errCode: " + code + ", errMsg: " + message);
                    }

                    @Override
                    public void onFeedAdLoad(List<TTFeedAd> feedAdList) {
                        // Only the first ad is used even if more are returned; an empty or null
                        // list leaves the container as it was.
                        if (feedAdList != null && feedAdList.size() > 0) {
                            Log.d(TAG, "mine_ad feed load success");
                            mTTFeedAd = feedAdList.get(0);
                            // The ad is stored in one shared field, so a second showAd call before
                            // this one renders replaces it; the render listener keeps its own ad.
                            showFeedAd(activity, frameLayoutAd);
                        } else {
                            Log.d(TAG, "mine_ad feed load success, but list is null");
                        }
                    }
                });
    }

    //信息流广告
    private TTFeedAd mTTFeedAd;

    /**
     * Reads the shared field, so it shows whichever ad was stored last. The dislike callback is
     * attached first so that a dislike can clear the container in either render path. If the ad
     * has no mediation manager, nothing is shown.
     */
    private void showFeedAd(Activity activity, FrameLayout mFeedContainer) {
        if (mTTFeedAd == null) {
            Log.i(TAG, "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }

        mTTFeedAd.setDislikeCallback(activity, getDislikeCallback(mFeedContainer));

        MediationNativeManager mediationManager = mTTFeedAd.getMediationManager();
        if (mediationManager != null) {
            //binding mediationAd
            if (mediationManager.isExpress()) {
                //Render the view.
                mTTFeedAd.setExpressRenderListener(getExpressAdInteractionListener(mTTFeedAd, mFeedContainer));
                // The view is not added here; rendering completes later and onRenderSuccess adds
                // the view.
                mTTFeedAd.render();
            } else {
                // Non-express ads need a view assembled by the app; FeedAdUtils builds it and
                // wires in the click and show listener. A null result leaves the container
                // unchanged.
                View adView = FeedAdUtils.getFeedAdFromFeedInfo(mTTFeedAd, activity, getAdInteractionListener());
                if (adView != null) {
                    //binding mediationAd
                    UIUtils.removeFromParent(adView);
                    mFeedContainer.removeAllViews();
                    mFeedContainer.addView(adView);
                }
            }
        }
    }


    /**
     * Captures this call's ad and container; render failures are only logged and leave the
     * container as it was.
     */
    private MediationExpressRenderListener getExpressAdInteractionListener(TTFeedAd ad, FrameLayout mFeedContainer) {
        return new MediationExpressRenderListener() {

            @Override
            public void onAdClick() {
                Log.d(TAG, "feed express click");
            }

            @Override
            public void onAdShow() {
                Log.d(TAG, "feed express show");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.d(TAG, "feed express render fail, errCode: " + code + ", errMsg: " + msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                Log.d(TAG, "feed express render success");
                // Adds the rendered ad's own view, even if a newer ad has replaced the shared field.
                if (ad != null) {
                    // Uses the same detach-and-replace steps as the non-express path, so repeated
                    // renders do not stack views.
                    View feedView = ad.getAdView();
                    UIUtils.removeFromParent(feedView);
                    mFeedContainer.removeAllViews();
                    mFeedContainer.addView(feedView);
                }
            }
        };
    }

    /**
     * Logs only; a new listener is created for each custom-rendered ad.
     */
    private TTNativeAd.AdInteractionListener getAdInteractionListener() {
        return new TTNativeAd.AdInteractionListener() {

            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                Log.d(TAG, "feed click");
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                Log.d(TAG, "feed creative click");
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                Log.d(TAG, "feed show");
            }
        };
    }

    /**
     * Clears the container once the user picks a dislike reason, which removes the ad from view;
     * cancel and show do nothing.
     */
    private TTAdDislike.DislikeInteractionCallback getDislikeCallback(FrameLayout mExpressContainer) {
        return new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                Log.d("xin_xi_liu_ad", "i " + position + " , s " + value + " , b " + enforce);
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onShow() {
            }
        };
    }
}
