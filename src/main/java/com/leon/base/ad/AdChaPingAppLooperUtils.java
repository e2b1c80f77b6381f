/*
 * Loads and shows a full-screen video ad for the app's looping ad, reporting each step through
 * HttpUtils. showAD stores the ad id and space type on the singleton, reports the request and
 * starts the load. Before each load, initListeners builds fresh listeners tied to the given
 * Activity. Once the ad is cached it is stored and shown at once and the show is reported;
 * onAdClose then frees its mediation manager and tells the static listener. The shared fields hold
 * only the latest call's id, type and ad, and getInstance replaces the listener on every call.
 */
package com.leon.base.ad;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.leon.base.listener.OnAdChaPingAppLooperListener;
import com.leon.base.utils.HttpUtils;

/**
 * 穿山甲 插码广告 app 轮询广告使用
 */
public class AdChaPingAppLooperUtils {
    private static AdChaPingAppLooperUtils utils;
    private final String TAG = "app_looper_ad";

    private TTFullScreenVideoAd mTTFullScreenVideoAd;
    private TTAdNative.FullScreenVideoAdListener mFullScreenVideoListener;// 插码监听
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener mFullScreenVideoAdInteractionListener;// 插码交互 监听
    private String mMediaId;
    private int spaceType;
    /**
     * Static and overwritten by each getInstance call, so only the most recent caller hears
     * onAdClose.
     */
    private static OnAdChaPingAppLooperListener onAdChaPingAppLooperListener;

    public AdChaPingAppLooperUtils() {
    }

    public static AdChaPingAppLooperUtils getInstance(OnAdChaPingAppLooperListener adChaPingAppLooperListener) {
        onAdChaPingAppLooperListener = adChaPingAppLooperListener;
        if (utils == null) {
            synchronized (AdChaPingAppLooperUtils.class) {
                utils = new AdChaPingAppLooperUtils();
            }
        }
        return utils;
    }

    public void showAD(Activity context, String mediaId, int spaceType) {
        mMediaId = mediaId;
        this.spaceType = spaceType;
        // The request is reported before loading starts, even if the load later fails.
        HttpUtils.getInstance().adRequestPost(context, mMediaId, this.spaceType);
        loadInterstitialFullAd(context);
    }

    private void loadInterstitialFullAd(Activity context) {
        //step3:创建全屏视频广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mMediaId)
                //必传参数-方向
                .setOrientation(1)
                .build();

        //step4:创建全屏视频TTAdNative对象,createAdNative(Context context) banner广告context需要传入Activity对象
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(context);

        // Must run before the load call, since loadFullScreenVideoAd receives
        // mFullScreenVideoListener, which would otherwise be null on the first load or tied to the
        // previous Activity.
        initListeners(context);

        //step5:请求广告
        ttAdNative.loadFullScreenVideoAd(adSlot, mFullScreenVideoListener);
    }

    private void showInterstitialFullAd(Activity context) {
        // Only reached from the cached callback, which stores the ad first; this guard covers a
        // null ad from that callback.
        if (mTTFullScreenVideoAd == null) {
            Log.d(TAG, "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        mTTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(mFullScreenVideoAdInteractionListener);
        mTTFullScreenVideoAd.showFullScreenVideoAd(context);

        // Reported right after the show call, before onAdShow sends the show report.
        HttpUtils.getInstance().adBackPost(context, mMediaId, this.spaceType);
    }

    /**
     * 插屏 广告监听
     *
     * @param context
     */
    private void initListeners(Activity context) {
        mFullScreenVideoListener = new TTAdNative.FullScreenVideoAdListener() {
            //请求失败回调
            @Override
            public void onError(int code, String message) {
                // A failure is only logged; the looper listener gets no callback for it.
                Log.e(TAG, "onError code = " + code + " msg = " + message);
            }

            /**
             * 广告下载加载成功
             * @param ad
             */
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.d(TAG, "InterstitialFull onFullScreenVideoLoaded");
                // The ad is stored but not shown; showing waits for the cached callback.
                mTTFullScreenVideoAd = ad;
            }

            /**
             * 广告缓存成功
             */
            @Override
            public void onFullScreenVideoCached() {
                Log.d(TAG, "InterstitialFull onFullScreenVideoCached");
            }

            /**
             * 广告缓存成功
             * @param ad
             */
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                Log.d(TAG, "InterstitialFull onFullScreenVideoCached");
                mTTFullScreenVideoAd = ad;
                // Shows as soon as the video is cached, on the Activity captured when these
                // listeners were built.
                showInterstitialFullAd(context);
            }
        };

        mFullScreenVideoAdInteractionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.d("home_ad", "InterstitialFull onAdShow");
                String slotId = "";
                int type = 0;
                String ecpm = "";
                //获取聚合广告管理器
                MediationBaseManager baseManager = mTTFullScreenVideoAd.getMediationManager();
                if (baseManager != null) {
                    //获取媒体展示广告的详细信息
                    MediationAdEcpmInfo showEcpm = baseManager.getShowEcpm();
                    if (showEcpm != null) {
                        //广告商id
                        slotId = showEcpm.getSlotId();
                        //广告类型
                        type = showEcpm.getReqBiddingType();
                        //展示的广告ecpm
                        ecpm = showEcpm.getEcpm();
                    }
                }

                HttpUtils.getInstance().adShowPost(context, mMediaId, spaceType, slotId, type, ecpm);
            }

            @Override
            public void onAdVideoBarClick() {
                Log.d(TAG, "InterstitialFull onAdVideoBarClick");
            }

            @Override
            public void onAdClose() {
                if (mTTFullScreenVideoAd != null && mTTFullScreenVideoAd.getMediationManager() != null) {
                    // getMediationManager may be null, as onAdShow also checks.
                    mTTFullScreenVideoAd.getMediationManager().destroy();
                }

                Log.d(TAG, "全局心跳广告关闭");

                if (onAdChaPingAppLooperListener != null) {
                    // The caller is told only after the mediation manager has been released.
                    onAdChaPingAppLooperListener.onAdClose();
                }
            }

            @Override
            public void onVideoComplete() {
                Log.d(TAG, "InterstitialFull onVideoComplete");
            }

            @Override
            public void onSkippedVideo() {
                Log.d(TAG, "InterstitialFull onSkippedVideo");
            }
        };
    }
}
