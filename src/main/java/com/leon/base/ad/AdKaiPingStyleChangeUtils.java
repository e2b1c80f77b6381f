package com.leon.base.ad;

import android.app.Activity;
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
import com.leon.base.utils.HttpUtils;
import com.leon.base.utils.ScreenUtils;
import com.leon.base.utils.UIUtils;

/**
 * 指南针风格切换后的开屏广告：与 AdKaiPingUtils 相同的开屏广告及上报，没有回调；关闭后清空容器，加载失败只记日志。
 */
public class AdKaiPingStyleChangeUtils {
    private final String TAG = "ad_kai_ping_style_change_utils";
    private static AdKaiPingStyleChangeUtils utils;
    private String adId;
    private int spaceType;

    public static AdKaiPingStyleChangeUtils getInstance() {
        if (utils == null) {
            synchronized (AdKaiPingStyleChangeUtils.class) {
                utils = new AdKaiPingStyleChangeUtils();
            }
        }
        return utils;
    }

    public void showAd(Activity activity, String adId, int spaceType, final FrameLayout container) {
        this.adId = adId;
        this.spaceType = spaceType;
        //请求
        HttpUtils.getInstance().adRequestPost(activity, this.adId, this.spaceType);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(this.adId)
                .setMediationAdSlot(new MediationAdSlot.Builder().setSplashPreLoad(true).build())
                .setImageAcceptedSize(ScreenUtils.getInstance().getScreenWidth(activity),
                        ScreenUtils.getScreenRealHeight(activity))
                .build();
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                Log.d(TAG, "onSplashLoadSuccess");
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                Log.e(TAG, "onSplashLoadFail " + error.getCode() + " , " + error.getMsg());
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                //请求
                HttpUtils.getInstance().adBackPost(container.getContext(), AdKaiPingStyleChangeUtils.this.adId, AdKaiPingStyleChangeUtils.this.spaceType);
                Log.d(TAG, "onSplashRenderSuccess");
                ad.setSplashAdListener(getSplashAdListener(container));
                View splashView = ad.getSplashView();
                UIUtils.removeFromParent(splashView);
                container.removeAllViews();
                container.addView(splashView);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                Log.e(TAG, "onSplashRenderFail, errCode: " + error.getCode() + ", errMsg: " + error.getMsg());
            }
        }, 3500); //设置超时时间 3.5s
    }

    private CSJSplashAd.SplashAdListener getSplashAdListener(final FrameLayout container) {
        return new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
                Log.d(TAG, "onSplashAdShow");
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
                if (ad.getMediationManager() != null) {
                    ad.getMediationManager().destroy();
                }
                // 关闭后移除广告，露出风格页
                container.removeAllViews();
            }
        };
    }

}
