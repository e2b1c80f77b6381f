/*
 * Loads one banner express ad through TTAdSdk for an Activity and places its view in the caller's
 * FrameLayout. showAd reports the request, builds a slot sized to the screen width and starts the
 * asynchronous load. On success the first ad goes to showBannerAd, which wires the interaction and
 * dislike callbacks and swaps the ad view into the container. HttpUtils receives three reports: a
 * request post before loading, a back post when rendering succeeds, and a show post with mediation
 * details when the ad is displayed. No ad object is kept on the singleton, so separate calls share
 * no per-ad state.
 */
package com.leon.base.ad;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.leon.base.utils.HttpUtils;
import com.leon.base.utils.UIUtils;

import java.util.List;

/**
 * 穿山甲 横幅广告
 */
public class AdBannerUtils {
    /**
     * Singleton; the loader and slot are built anew on each call, for its Activity and ad_id.
     */
    private static AdBannerUtils utils;
    private final String TAG = "ad_banner_utils";

    public AdBannerUtils() {
    }

    public static AdBannerUtils getInstance() {
        if (utils == null) {
            synchronized (AdBannerUtils.class) {
                utils = new AdBannerUtils();
            }
        }
        return utils;
    }

    /**
     * 加载横幅广告
     *
     * @param activity
     * @param ad_id
     * @param spaceType
     * @param mBannerContainer
     */
    public void showAd(Activity activity, String ad_id, int spaceType, FrameLayout mBannerContainer) {
        // Each banner's callbacks report the ids passed to showBannerAd by its own call.
        // The request is reported before the load starts, including when the load fails.
        HttpUtils.getInstance().adRequestPost(activity, ad_id, spaceType);
        Log.d(TAG, "ad_id " + ad_id);
        //step2:创建TTAdNative对象,createAdNative(Context context) banner广告context需要传入Activity对象
        //广告加载对象
        TTAdNative adNativeLoader = TTAdSdk.getAdManager().createAdNative(activity);

        //step3:创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ad_id) //广告位id
                .setImageAcceptedSize(UIUtils.getScreenWidthInPx(activity), UIUtils.dp2px(activity, 340))
                .setExpressViewAcceptedSize(UIUtils.getScreenWidthDp(activity), 0) //期望模板广告view的size,单位dp
                .setAdCount(1) //请求广告数量
                .build();

        //step4:请求广告，调用 loadBannerExpressAd 请求广告，请求成功后展示广告
        adNativeLoader.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            //请求失败回调
            @Override
            public void onError(int code, String message) {
                // A failed load is only logged; the request has already been reported and nothing
                // is added to the container.
                Log.d(TAG, "banner load fail: errCode: " + code + ", errMsg: " + message);
            }

            //请求加载成功，实际广告回调
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list ends here without touching the container; only the first ad
                // is used, matching the slot's ad count of one.
                if (ads == null || ads.size() <= 0) {
                    Log.d(TAG, "banner load success, but list is null");
                    return;
                }
                Log.d(TAG, "banner load success");
                TTNativeExpressAd mBannerAd = ads.get(0);
                showBannerAd(activity, ad_id, spaceType, mBannerAd, mBannerContainer);
            }

        });
    }

    /**
     * 展示广告
     *
     * @param activity
     * @param adId
     * @param spaceType
     * @param mBannerAd
     * @param mBannerContainer
     */
    private void showBannerAd(Activity activity, String adId, int spaceType, TTNativeExpressAd mBannerAd, FrameLayout mBannerContainer) {
        // A null ad only logs, so the container keeps whatever it held before.
        if (mBannerAd != null) {
            //设置广告互动监听回调
            mBannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int i) {
                    Log.d(TAG, "banner clicked");
                }

                @Override
                public void onAdShow(View view, int i) {
                    Log.d(TAG, "banner showed");

                    // When the mediation manager or its show info is missing, the show report
                    // falls back to an empty slot id, type 0 and an empty ecpm.
                    MediationBaseManager manager = mBannerAd.getMediationManager();
                    String slotId = "";
                    int type = 0;
                    String ecpm = "";
                    if (manager != null) {
                        //获取媒体展示广告的详细信息
                        MediationAdEcpmInfo showEcpm = manager.getShowEcpm();
                        if (showEcpm != null) {
                            //广告商id
                            slotId = showEcpm.getSlotId();
                            //广告类型
                            type = showEcpm.getReqBiddingType();
                            //展示的广告ecpm
                            ecpm = showEcpm.getEcpm();
                        }
                    }

                    HttpUtils.getInstance().adShowPost(activity, adId, spaceType, slotId, type, ecpm);
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    Log.d(TAG, "banner renderFail, errCode" + code + ", errMsg: " + msg);
                }

                @Override
                public void onRenderSuccess(View view, float v, float v1) {
                    // Render success is reported as the ad coming back, separately from the show
                    // report sent in onAdShow.
                    HttpUtils.getInstance().adBackPost(activity, adId, spaceType);
                    Log.d(TAG, "banner render success");
                }
            });
            //设置Dislike回调，点击叉回调onSelected事件
            mBannerAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {
                }

                @Override
                public void onSelected(int index, String enforce, boolean isRefuse) {
                    // Closing through dislike only logs; the ad view stays in the container.
                    Log.d(TAG, "banner closed");
                }

                @Override
                public void onCancel() {
                }
            });

            //广告对象
            View expressAdView = mBannerAd.getExpressAdView();
            // The view is attached only when both it and the container exist. removeAllViews runs
            // first, so a repeat call replaces the old banner and only this one remains.
            if (expressAdView != null) {
                if (mBannerContainer != null) {
                    mBannerContainer.removeAllViews();
                    mBannerContainer.addView(expressAdView);
                }
            }
        } else {
            Log.d(TAG, "请先加载广告或等待广告加载完毕后再展示广告");
        }
    }
}
