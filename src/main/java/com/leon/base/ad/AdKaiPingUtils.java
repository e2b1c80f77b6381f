/*
 * Loads a mediated splash ad into a container and reports its progress to the backend through
 * HttpUtils. Every ending is announced by posting a SplashAdCloseEvent on the default EventBus, so
 * any subscriber can learn of it without holding a listener; the endings are load failure, render
 * failure and close. showAd records the ad id and space type on the shared instance, sends a
 * request report, builds listeners bound to the container and starts the load with a 3.5 s
 * timeout. A render success fills the container and attaches the interaction listener, whose show
 * callback reports the shown slot's eCPM data. Subscribers thus get an event whether or not an ad
 * ever appeared.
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
import com.leon.base.event.SplashAdCloseEvent;
import com.leon.base.utils.HttpUtils;
import com.leon.base.utils.ScreenUtils;
import com.leon.base.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;

public class AdKaiPingUtils {
    private final String TAG = "ad_kai_ping_utils";
    /**
     * Created when getInstance finds it null; later calls return it.
     */
    private static AdKaiPingUtils utils;
    /**
     * Latest rendered ad, released on close and in onDestory.
     */
    private CSJSplashAd mCsjSplashAd;
    private CSJSplashAd.SplashAdListener mCSJSplashInteractionListener;
    private TTAdNative.CSJSplashAdListener mCSJSplashAdListener;
    /**
     * Read by the callbacks at the time they fire, so a newer showAd changes what an older load
     * reports.
     */
    private String adId;
    private int spaceType;

    public static AdKaiPingUtils getInstance() {
        if (utils == null) {
            synchronized (AdKaiPingUtils.class) {
                utils = new AdKaiPingUtils();
            }
        }
        return utils;
    }

    /**
     * Triggers a request report, then one splash load; the ad reaches the screen only on render
     * success.
     */
    public void showAd(Context context, String adId, int spaceType, FrameLayout container) {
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
        // Builds the load listener before it is passed to loadSplashAd below.
        initListeners(container);
        mTTAdNative.loadSplashAd(adSlot, mCSJSplashAdListener, 3500); //设置超时时间 3.5s
    }

    private void initListeners(final FrameLayout container) {
        mCSJSplashAdListener = new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                //请求
                HttpUtils.getInstance().adBackPost(container.getContext(), adId, spaceType);
                Log.d(TAG, "onSplashRenderSuccess");
                // Kept before the interaction listener is attached so the close callback can
                // release it.
                mCsjSplashAd = ad;
                // Only rendered ads get show, click and close callbacks.
                ad.setSplashAdListener(mCSJSplashInteractionListener);
                //获取SplashView
                View splashView = ad.getSplashView();
                int width = container.getWidth();
                int height = container.getHeight();
                Log.d("ad_kp", "width " + width + " , height " + height);
                // The view is detached first because addView rejects a view that already has a
                // parent; removeAllViews then leaves the ad as the only child.
                UIUtils.removeFromParent(splashView);
                container.removeAllViews();
                container.addView(splashView);
                // Measured before any layout pass, so the logged values can be zero.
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
                // A failed load still ends the splash flow for subscribers, the same as a close.
                EventBus.getDefault().post(new SplashAdCloseEvent());
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                Log.e(TAG, "onSplashRenderFail, errCode: " + error.getCode() + ", errMsg: " + error.getMsg());
                // Render failure posts the same event, so subscribers need not tell failure from
                // close.
                EventBus.getDefault().post(new SplashAdCloseEvent());
            }
        };

        mCSJSplashInteractionListener = new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
                Log.d(TAG, "onSplashAdShow");
                // When the manager or its show info is null the report goes out with the default
                // slot id, bidding type and eCPM.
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
                //释放
                if (mCsjSplashAd != null && mCsjSplashAd.getMediationManager() != null) {
                    // Releases the stored ad's manager, which may differ from the ad passed in.
                    mCsjSplashAd.getMediationManager().destroy();
                }
                // Posted only after the manager has been destroyed.
                EventBus.getDefault().post(new SplashAdCloseEvent());
            }
        };
    }

    /**
     * No-op when nothing has rendered or the ad has no mediation manager.
     */
    public void onDestory() {
        //释放
        if (mCsjSplashAd != null && mCsjSplashAd.getMediationManager() != null) {
            mCsjSplashAd.getMediationManager().destroy();
        }
    }
}
