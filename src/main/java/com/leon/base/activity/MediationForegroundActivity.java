/*
 * Loads and shows a mediated splash ad, then closes itself once the ad ends or fails. On creation
 * it reads the background ad id and space type from SPUtils, reports the request and starts a load
 * with a 3500 ms timeout. A load or render failure finishes the page. A render success reports the
 * ad, attaches the interaction listener and puts the splash view into the container. The show
 * callback reports eCPM details; a click or close finishes the page, and a close also posts
 * MediationForegroundCloseEvent when a stored flag is true. onDestroy releases the BaseApp
 * registration and the ad's mediation manager.
 */
package com.leon.base.activity;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.bratevex.xkkspy.R;
import com.leon.base.base.BaseAdActivity;
import com.leon.base.base.BaseApp;
import com.leon.base.event.MediationForegroundCloseEvent;
import com.leon.base.utils.HttpUtils;
import com.leon.base.utils.SPUtils;
import com.leon.base.utils.ScreenUtils;
import com.leon.base.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 聚合开屏广告展示页面
 * Shows a mediated splash ad when the app comes back to the foreground and closes itself once
 * the ad ends or fails.
 */
public class MediationForegroundActivity extends BaseAdActivity {
    private final String TAG = "foreground_ad";
    private FrameLayout mSplashContainer;
    /**
     * Set only on render success, so onDestroy destroys a mediation manager only for an ad that
     * actually rendered.
     */
    private CSJSplashAd mCsjSplashAd;
    private TTAdNative.CSJSplashAdListener mCSJSplashAdListener;
    private CSJSplashAd.SplashAdListener mCSJSplashInteractionListener;
    /**
     * adId and spaceType are read once per load, so every report for this ad carries the same
     * pair.
     */
    private String adId;
    private int spaceType;

    @Override
    protected int getViewId() {
        return R.layout.mediation_activity_foreground;
    }


    @Override
    protected void initViews() {
        BaseApp.app.addMediationForegroundActivity(this);
        mSplashContainer = findViewById(R.id.fl_content);
        loadAndShowSplashAd();
    }

    private void loadAndShowSplashAd() {
        adId = SPUtils.getInstance(this).getBackgroundAd();
        spaceType = SPUtils.getInstance(this).getBackgroundAdSpaceType();
        // The request is reported before the SDK load starts, so failed loads are counted too.
        HttpUtils.getInstance().adRequestPost(MediationForegroundActivity.this, adId, spaceType);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setImageAcceptedSize(UIUtils.getScreenWidthInPx(this), ScreenUtils.getScreenRealHeight(this))
                .build();
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(this);
        // Must run before loadSplashAd, because the listener field is passed by value; building it
        // afterwards would hand the SDK a null listener.
        initListeners();
        ttAdNative.loadSplashAd(adSlot, mCSJSplashAdListener, 3500); //超时时间3500毫秒
    }

    private void initListeners() {
        mCSJSplashAdListener = new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                // The back report fires on render success, not on load success.
                HttpUtils.getInstance().adBackPost(MediationForegroundActivity.this, adId, spaceType);
                Log.d(TAG, "splash render success");
                mCsjSplashAd = ad;
                // The interaction listener is attached before the view is added, so the show and
                // close callbacks are in place when the view appears.
                ad.setSplashAdListener(mCSJSplashInteractionListener);
                View splashView = ad.getSplashView();
                //把SplashView 添加到ViewGroup中
                UIUtils.removeFromParent(splashView);
                mSplashContainer.removeAllViews();
                mSplashContainer.addView(splashView);
            }

            @Override
            public void onSplashLoadSuccess(CSJSplashAd mSplashAd) {
                Log.d(TAG, "splash load success");
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                Log.d(TAG, "splash load fail, errCode: " + error.getCode() + ", errMsg: " + error.getMsg());

                // A failure closes the page without retrying.
                finish();
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError error) {
                Log.d(TAG, "splash render fail, errCode: " + error.getCode() + ", errMsg: " + error.getMsg());
                finish();
            }
        };
        mCSJSplashInteractionListener = new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
                Log.d(TAG, "splash show");
                MediationBaseManager mMediationManager = ad.getMediationManager();
                // Defaults of "" and 0 are used when the manager or its eCPM info is null, so the
                // show report is sent in every case.
                String showEcpmSlotId = "";
                int reqBiddingType = 0;
                String showEcpmPrice = "";
                if (mMediationManager != null) {
                    MediationAdEcpmInfo showEcpm = mMediationManager.getShowEcpm();
                    if (showEcpm != null) {
                        showEcpmSlotId = showEcpm.getSlotId();
                        reqBiddingType = showEcpm.getReqBiddingType();
                        showEcpmPrice = showEcpm.getEcpm();
                    }
                }
                HttpUtils.getInstance().adShowPost(MediationForegroundActivity.this, adId, spaceType, showEcpmSlotId, reqBiddingType, showEcpmPrice);
            }

            @Override
            public void onSplashAdClick(CSJSplashAd ad) {
                Log.d(TAG, "splash click");
                pageJump();
            }

            @Override
            public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                Log.e(TAG, "splash close " + SPUtils.getInstance(MediationForegroundActivity.this).getBackgroundFlashShow());
                // The close event is posted only when this flag is true, but the page finishes
                // either way.
                if (SPUtils.getInstance(MediationForegroundActivity.this).getBackgroundFlashShow())
                    EventBus.getDefault().post(new MediationForegroundCloseEvent());
                finish();
            }
        };
    }

    private void pageJump() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApp.app.removeMediationForegroundActivity();
        // Guarded because mCsjSplashAd stays null when the ad never rendered.
        if (mCsjSplashAd != null && mCsjSplashAd.getMediationManager() != null)
            mCsjSplashAd.getMediationManager().destroy();
    }
}
