/*
 * Makes start-up wait for consent. If SPUtils already records agreement, init runs at once.
 * Otherwise ProxyDialog decides: accepting stores the agreement and continues, and refusing closes
 * the screen. init hands the app, the ad container and the app name to splashInit.
 */
package com.bratevex.xkkspy.activity;

import android.widget.FrameLayout;

import com.bratevex.xkkspy.App;
import com.bratevex.xkkspy.R;
import com.bratevex.xkkspy.dialog.ProxyDialog;
import com.bratevex.xkkspy.listener.OnProxyListener;
import com.leon.base.base.BaseSplashActivity;
import com.leon.base.utils.SPUtils;

/**
 * Launcher: the consent dialog on the first start, then the splash chain, then home.
 */
public class SplashActivity extends BaseSplashActivity {

    private ProxyDialog proxyDialog;

    @Override
    protected int getViewId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViews() {
        if (SPUtils.getInstance(this).getUserAgree()) {
            init();
            return;
        }
        proxyDialog = new ProxyDialog(this, new OnProxyListener() {
            @Override
            public void onAgreen() {
                SPUtils.getInstance(SplashActivity.this).setUserAgree(true);
                init();
            }

            @Override
            public void onRefuse() {
                finish();
            }
        });
        proxyDialog.show();
    }

    private void init() {
        FrameLayout ad_layout = findViewById(R.id.ad_layout);
        splashInit(App.app, ad_layout, getString(R.string.app_name));
    }

    @Override
    protected void goHome() {
        // finish follows the start, so Back from home does not return to the splash.
        startActivity(HomeActivity.class);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // proxyDialog stays null when consent was given earlier, so cleanup runs only if the
        // dialog was created.
        if (proxyDialog != null) {
            proxyDialog.onDestory();
        }
    }
}
