/*
 * Loads and shows a full-screen interstitial video ad, with mediation muting and bid notification,
 * and reports each step through HttpUtils. Either showAD overload records the ad id and space type
 * on the singleton, reports the request and starts the load; the four-argument form also stores
 * the caller's OnAdChaPingListener. initListeners rebuilds both listeners for the given Activity.
 * The cached callback stores and shows the ad, and the interaction listener reports the show and
 * destroys the mediation manager on close. That listener hears of load errors, the show and the
 * close, and onDestory lets a caller free the manager outside the close path.
 */
package com.leon.base.ad;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.leon.base.listener.OnAdChaPingListener;
import com.leon.base.utils.HttpUtils;

/**
 * 穿山甲 插码广告
 */
public class AdChaPingUtils {
    private static AdChaPingUtils utils;
    private final String TAG = "ad_cha_ping_utils";

    private TTFullScreenVideoAd mTTFullScreenVideoAd;
    private TTAdNative.FullScreenVideoAdListener mFullScreenVideoListener;// 插码监听
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener mFullScreenVideoAdInteractionListener;// 插码交互 监听
    private String mMediaId;
    private int spaceType;
    /**
     * Not static, and only set by the four-argument showAD; the three-argument form keeps whatever
     * listener an earlier call left, so that listener still receives callbacks.
     */
    private OnAdChaPingListener onAdChaPingListener;

    public AdChaPingUtils() {
    }

    public static AdChaPingUtils getInstance() {
        if (utils == null) {
            synchronized (AdChaPingUtils.class) {
                utils = new AdChaPingUtils();
            }
        }
        return utils;
    }

    /**
     * 插编广告展示
     *
     * @param context
     * @param mediaId   广告位id
     * @param spaceType 广告位类型
     */
    public void showAD(Activity context, String mediaId, int spaceType) {
        mMediaId = mediaId;
        this.spaceType = spaceType;
        // Reported before loading, so the request is counted even when onError follows.
        HttpUtils.getInstance().adRequestPost(context, mMediaId, this.spaceType);
        loadInterstitialFullAd(context);
    }

    /**
     * 插编广告展示
     *
     * @param context
     * @param mediaId            广告位id
     * @param spaceType          广告位类型
     * @param onAdChaPingListener 广告回调
     */
    public void showAD(Activity context, String mediaId, int spaceType, OnAdChaPingListener onAdChaPingListener) {
        Log.d(TAG, "ad_id " + mediaId);
        mMediaId = mediaId;
        this.spaceType = spaceType;
        HttpUtils.getInstance().adRequestPost(context, mMediaId, this.spaceType);
        this.onAdChaPingListener = onAdChaPingListener;
        loadInterstitialFullAd(context);
    }


    /**
     * A fresh TTAdNative and slot are built on every load, so each call uses its own mediaId.
     */
    private void loadInterstitialFullAd(Activity context) {
        //step3:创建全屏视频广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mMediaId)
                //必传参数-方向
                .setOrientation(1)

                //Mediation配置  数据回传 mediation+bidding 结合时使用
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setMuted(true)
                        .setVolume(0.7f)
                        //媒体传入参数开启bidding，bidNotify发送true即可
                        .setBidNotify(true)
                        .build())
                .build();

        //step4:创建
        //全屏视频TTAdNative对象,createAdNative(Context context) banner广告context需要传入Activity对象
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(context);

        // Must come before the load call, which takes mFullScreenVideoListener; rebuilding it each
        // time binds the callbacks to this call's Activity and listener.
        initListeners(context);

        //step5:请求广告
        ttAdNative.loadFullScreenVideoAd(adSlot, mFullScreenVideoListener);
    }

    /**
     * Does nothing when no ad has loaded or the ad has no mediation manager; the ad reference
     * itself stays set.
     */
    public void onDestory() {
        Log.e(TAG, "***************************************** onDestory()");
        if (mTTFullScreenVideoAd != null && mTTFullScreenVideoAd.getMediationManager() != null) {
            mTTFullScreenVideoAd.getMediationManager().destroy();
        }
    }

    private void showInterstitialFullAd(Activity context) {
        // Only the cached callback calls this, right after storing the ad; a null ad there just
        // logs.
        if (mTTFullScreenVideoAd == null) {
            Log.d(TAG, "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        // The interaction listener is set before showing, so onAdShow and onAdClose are delivered
        // for this ad.
        mTTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(mFullScreenVideoAdInteractionListener);

        //应在广告缓存回调后调用
        mTTFullScreenVideoAd.showFullScreenVideoAd(context);

        Log.e(TAG, "*** 插屏广告展示 ***");

        // The back report follows the show call and comes ahead of the show report that onAdShow
        // sends.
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
                Log.e(TAG, "onError code = " + code + " msg = " + message + " , ad_id: " + mMediaId
                        + " , packageName " + context.getPackageName());

                // A caller of the three-argument showAD with no earlier listener gets no error
                // callback.
                if (onAdChaPingListener != null) {
                    onAdChaPingListener.onAdError();
                }
            }

            /**
             * 广告下载加载成功
             * @param ad
             */
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.d(TAG, "InterstitialFull onFullScreenVideoLoaded");
                // The ad is only stored here; it is shown from the cached callback.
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
                // Shows immediately once cached, on the Activity captured when initListeners ran.
                showInterstitialFullAd(context);
            }
        };

        mFullScreenVideoAdInteractionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.d(TAG, "InterstitialFull onAdShow");
                // The caller is told once the ad actually appears.
                if (onAdChaPingListener != null) {
                    onAdChaPingListener.onAdShow();
                }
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
                Log.d(TAG, "### 插屏广告关闭 ###");

                // Frees the mediation manager before telling the caller the ad closed, with the
                // same null checks onDestory uses.
                if (mTTFullScreenVideoAd != null && mTTFullScreenVideoAd.getMediationManager() != null) {
                    mTTFullScreenVideoAd.getMediationManager().destroy();
                }

                if (onAdChaPingListener != null) {
                    onAdChaPingListener.onAdClose();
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
