package com.bratevex.xkkspy;

import android.app.Application;
import android.text.TextUtils;

import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.leon.base.ad.GromoreUtils;
import com.leon.base.base.BaseApp;
import com.leon.base.utils.SPUtils;

/**
 * The application.
 */
public class App extends BaseApp {

    /**
     * Set in onCreate and null before that, so getApplication must not be used before the
     * application has been created.
     */
    public static App app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }

    // oaid: stored when the device gives one; the splash falls back to it again later
    public void initOAID() {
        String oaid = DeviceIdentifier.getOAID(this);
        // A null or empty id is skipped, so any id stored earlier is kept.
        if (!TextUtils.isEmpty(oaid)) {
            SPUtils.getInstance(this).setOaid(oaid);
        }
    }

    public void initGromore(Application app, String appName) {
        GromoreUtils.getInstance().initGromore(app, appName);
    }

    public static Application getApplication() {
        return app;
    }

}
