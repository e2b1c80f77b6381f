/*
 * Loads a mediated splash ad into a caller-supplied FrameLayout and reports its progress to the
 * backend through HttpUtils and to the caller through OnAdKaiPingToolListener. showAd stores the
 * ad id, space type and listener in the shared instance, posts a request report, builds listeners
 * bound to the container, then starts the load with a 3.5 s timeout. A successful render swaps the
 * ad view into the container and attaches the interaction listener. That listener reports the
 * shown slot's bidding data and tells the caller on close. The callbacks read the instance fields
 * when they fire, so a later showAd changes what an earlier load's callbacks report and notify.
 */
package com.leon.base.ad;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.bratevex.xkkspy.listener.OnAdKaiPingToolListener;
import com.leon.base.utils.HttpUtils;
import com.leon.base.utils.ScreenUtils;
import com.leon.base.utils.UIUtils;

public class AdKaiPingToolUtils {
    private final String TAG = "ad_kai_ping_tool_utils";
    /**
     * Created on the first getInstance call that finds it null, then returned by later calls.
     */
    private static AdKaiPingToolUtils utils;
    /**
     * The ad from the latest successful render, kept so the close callback and onDestory can
     * destroy its mediation manager.
     */
    private CSJSplashAd mCsjSplashAd;
    private CSJSplashAd.SplashAdListener mCSJSplashInteractionListener;
    private TTAdNative.CSJSplashAdListener mCSJSplashAdListener;
    /**
     * Set by each showAd and read by the callbacks when they fire, not captured per call.
     */
    private String adId;
    private int spaceType;
    private OnAdKaiPingToolListener onAdKaiPingToolListener;

    public static AdKaiPingToolUtils getInstance() {
        if (utils == null) {
            synchronized (AdKaiPingToolUtils.class) {
                utils = new AdKaiPingToolUtils();
            }
        }
        return utils;
    }

    /**
     * Starts one splash load; nothing appears until onSplashRenderSuccess. adId serves as the ad
     * slot code id and is sent in every backend report. A null listener means failures and close
     * are only logged.
     */
    public void showAd(Context context, String adId, int spaceType, FrameLayout container, OnAdKaiPingToolListener onAdKaiPingToolListener) {
        this.onAdKaiPingToolListener = onAdKaiPingToolListener;
        MediationAdSlot mediationAdSlot = new MediationAdSlot.Builder()
                .setSplashPreLoad(true)
                .build();
        this.adId = adId;
        this.spaceType = spaceType;
        //请求
        HttpUtils.getInstance().adRequestPost(context, this.adId, this.spaceType);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(this.adId)
                .setMediationAdSlot(mediationAdSlot)
                .setImageAcceptedSize(ScreenUtils.getInstance().getScreenWidth(context),
                        ScreenUtils.getScreenRealHeight(context))
                .build();
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
        // Must run before loadSplashAd, which is handed mCSJSplashAdListener; the interaction
        // listener built here is attached only after render.
        initListeners(container);
        mTTAdNative.loadSplashAd(adSlot, mCSJSplashAdListener, 3500); //设置超时时间 3.5s
    }

    /**
     * The container is captured so both listeners can place the ad view and get a Context for
     * backend reports.
     */
    private void initListeners(final FrameLayout container) {
        mCSJSplashAdListener = new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                //请求
                HttpUtils.getInstance().adBackPost(container.getContext(), adId, spaceType);
                Log.d(TAG, "onSplashRenderSuccess");
                // Stored before attaching the listener so the close callback and onDestory can
                // release this ad.
                mCsjSplashAd = ad;
                // Show, click and close callbacks can therefore only arrive for ads that rendered.
                ad.setSplashAdListener(mCSJSplashInteractionListener);
                //获取SplashView
                View splashView = ad.getSplashView();
                // The container size is only logged here.
                int width = container.getWidth();
                int height = container.getHeight();
                Log.d("ad_kp", "width " + width + " , height " + height);
                // addView throws IllegalStateException for a view that still has a parent, so the
                // view goes through UIUtils.removeFromParent first; clearing the container then
                // leaves the ad as its only child.
                UIUtils.removeFromParent(splashView);
                container.removeAllViews();
                container.addView(splashView);
                // Read right after addView, before a layout pass, so these logged sizes can be
                // zero.
                int adWidth = splashView.getWidth();
                int adHeight = splashView.getHeight();
                Log.d("ad_kp", "adWidth " + adWidth + " , adHeight " + adHeight);
            }

            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                Log.d(TAG, "onSplashLoadSuccess");
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                Log.e(TAG, "onSplashLoadFail " + error.getCode() + " , " + error.getMsg());
                if (onAdKaiPingToolListener != null) {
                    onAdKaiPingToolListener.onError();
                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                Log.e(TAG, "onSplashRenderFail, errCode: " + error.getCode() + ", errMsg: " + error.getMsg());
                if (onAdKaiPingToolListener != null) {
                    onAdKaiPingToolListener.onError();
                }
            }
        };

        mCSJSplashInteractionListener = new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
                Log.d(TAG, "onSplashAdShow");
                // Slot id, bidding type and eCPM keep their defaults when the manager or its show
                // info is null, so adShowPost is sent either way.
                MediationBaseManager mMediationManager = ad.getMediationManager();
                String slotId = "";
                int reqBiddingType = 0;
                String ecpm = "";
                if (mMediationManager != null) {
                    MediationAdEcpmInfo showEcpm = mMediationManager.getShowEcpm();
                    if (showEcpm != null) {
                        slotId = showEcpm.getSlotId();// 展示广告的代码位id
                        reqBiddingType = showEcpm.getReqBiddingType();
                        ecpm = showEcpm.getEcpm();// 展示广告的Ecpm
                    }
                }
                //请求
                HttpUtils.getInstance().adShowPost(container.getContext(), adId, spaceType, slotId, reqBiddingType, ecpm);
            }

            @Override
            public void onSplashAdClick(CSJSplashAd ad) {
                Log.d(TAG, "onSplashAdClick");
            }

            @Override
            public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                Log.d(TAG, "onSplashAdClose");
                // The caller hears about the close before the manager is destroyed.
                if (onAdKaiPingToolListener != null) {
                    onAdKaiPingToolListener.onClose();
                }
                //释放
                if (mCsjSplashAd != null && mCsjSplashAd.getMediationManager() != null) {
                    mCsjSplashAd.getMediationManager().destroy();
                }
            }
        };
    }

    /**
     * Does nothing if no ad has rendered or the ad has no mediation manager.
     */
    public void onDestory() {
        //释放
        if (mCsjSplashAd != null && mCsjSplashAd.getMediationManager() != null) {
            mCsjSplashAd.getMediationManager().destroy();
        }
    }
}
