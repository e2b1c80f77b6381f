/*
 * onCreate() runs setup in a fixed order: status-bar text colour, layout, the app-code label,
 * EventBus registration, then the subclass's initViews(). Registration comes before initViews(),
 * so events posted during setup already reach this screen's subscribers, and onDestroy() undoes
 * it. ShieldCloseAdEvent arrives on the main thread and is passed to shieldCloseAd(), which does
 * nothing here unless a subclass overrides it.
 */
package com.leon.base.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.leon.base.shield.ShieldCloseAdEvent;
import com.leon.base.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of every screen: sets the layout from getViewId(), then initViews(), and keeps the screen
 * registered on EventBus while it lives. A device-risk detection reaches shieldCloseAd().
 */
public class BaseActivity extends AppCompatActivity {

    private TextView appCodeTv;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        if ( isStatusBarDarkFont() ) {
            // Dark status-bar icons for a light background; this flag takes effect from API 23 on.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // A zero id skips setContentView and leaves the screen to build its own layout.
        if ( getViewId() != 0 ) setContentView(getViewId());
        showAppCode();
        EventBus.getDefault().register(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shieldCloseAdEvent( ShieldCloseAdEvent event ) {
        shieldCloseAd();
    }

    // 应用编号: shown in a corner when the server gave one
    private void showAppCode() {
        String appCode = SPUtils.getInstance(this).getAppCode();
        if ( TextUtils.isEmpty(appCode) ) return;
        appCodeTv = new TextView(this);
        appCodeTv.setText(appCode);
        appCodeTv.setTextColor(Color.WHITE);
        appCodeTv.setTextSize(10);
        // Placed in the bottom end corner and added after setContentView, so it lies on top of the
        // layout.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        addContentView(appCodeTv, lp);
    }

    /**
     * Does nothing when no app code was stored and the label was never made.
     */
    protected void setAppCodeColorBlack() {
        if ( appCodeTv != null ) appCodeTv.setTextColor(Color.BLACK);
    }

    public void startActivity( Class<?> cls ) {
        startActivity(new Intent(this, cls));
    }

    public void startActivityIntent( Intent intent ) {
        startActivity(intent);
    }

    protected int getViewId() {
        return 0;
    }

    protected void initViews() {}

    protected boolean isStatusBarDarkFont() {
        return true;
    }

    protected void shieldCloseAd() {}

}
