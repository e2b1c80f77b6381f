package com.bratevex.xkkspy;

import android.app.Application;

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

    public static Application getApplication() {
        return app;
    }

}
