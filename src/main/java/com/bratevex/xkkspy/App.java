package com.bratevex.xkkspy;

import android.app.Application;

import com.leon.base.ad.GromoreUtils;
import com.leon.base.base.BaseApp;

/**
 * The application.
 */
public class App extends BaseApp {

    public static App app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }

    public void initGromore(Application app, String appName) {
        GromoreUtils.getInstance().initGromore(app, appName);
    }

    public static Application getApplication() {
        return app;
    }

}
