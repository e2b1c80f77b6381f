package com.leon.base.base;

import android.app.Activity;
import android.app.Application;

import org.xutils.x;

/**
 * Application base: sets up xUtils (http and db) and keeps the rating and background-ad screens,
 * so that finishAdActivity() can close them once the ads are gone.
 */
public class BaseApp extends Application {

    /**
     * Set in onCreate, so it stays null until the application object has been created.
     */
    public static BaseApp app;

    private Activity marketCommentActivity;
    private Activity mediationForegroundActivity;
    // 为 true 时回到前台不展示后台广告
    private boolean unShowBackAd;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        // xUtils must be set up before any x.http() or database call, such as HttpUtils.post.
        x.Ext.init(this);
    }

    /**
     * Holds one screen only; a second add replaces the first without finishing it.
     */
    public void addMarketCommentActivity( Activity activity ) {
        marketCommentActivity = activity;
    }

    public void removeMarketCommentActivity() {
        marketCommentActivity = null;
    }

    public void addMediationForegroundActivity( Activity activity ) {
        mediationForegroundActivity = activity;
    }

    public void removeMediationForegroundActivity() {
        mediationForegroundActivity = null;
    }

    /**
     * Finishes whichever screens are held, then drops both references so a repeated call does
     * nothing.
     */
    public void finishAdActivity() {
        if ( marketCommentActivity != null ) marketCommentActivity.finish();
        if ( mediationForegroundActivity != null ) mediationForegroundActivity.finish();
        removeMarketCommentActivity();
        removeMediationForegroundActivity();
    }

    public boolean getUnShowBackAd() {
        return unShowBackAd;
    }

    public void setUnShowBackAd( boolean unShowBackAd ) {
        this.unShowBackAd = unShowBackAd;
    }

}
