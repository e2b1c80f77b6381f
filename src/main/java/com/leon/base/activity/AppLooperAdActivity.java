package com.leon.base.activity;

import com.bratevex.xkkspy.R;
import com.leon.base.ad.AdChaPingAppLooperUtils;
import com.leon.base.base.BaseAdActivity;
import com.leon.base.listener.OnAdChaPingAppLooperListener;
import com.leon.base.utils.SPUtils;

/**
 * Host of the app-looper interstitial that AdAppLooperUtils opens.
 */
public class AppLooperAdActivity extends BaseAdActivity {

    @Override
    protected int getViewId() {
        return R.layout.mediation_activity_foreground;
    }

    @Override
    protected void initViews() {
        // finish() on close ends this screen, and onDestroy then marks the ad as closed.
        AdChaPingAppLooperUtils.getInstance(new OnAdChaPingAppLooperListener() {
            @Override
            public void onAdClose() {
                finish();
            }
        }).showAD(this, SPUtils.getInstance(this).getAppLooperAdId(), SPUtils.getInstance(this).getAppLooperAdSpaceType());
    }

    // closed by the ad or left with back: the countdown to the next one starts again
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SPUtils.getInstance(this).setAppLooperAdClose(true);
    }
}
