/*
 * Tracks which activities are started across the app and tells each listener when that set fills
 * from empty or drains to empty. init() creates and registers a single instance. The start and
 * stop callbacks keep the set, and a flag carries a rotation's stop over to the next start so that
 * neither event fires for it.
 */
package com.leon.base.ad;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 监听整个 app 的前后台切换：第一个 Activity 可见时回到前台，最后一个不可见时退到后台（旋转屏幕不算）。
 * 只计入看到其 start 的 Activity，注册晚于闪屏页 start 时闪屏页的 stop 不算。
 */
public class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {

    public interface Listener {
        void onBecameForeground();

        void onBecameBackground();
    }

    private static ForegroundCallbacks instance;
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    /**
     * A set rather than a counter, so a stop without a matching start is ignored and a repeated
     * start counts once.
     */
    private final Set<Activity> started = new HashSet<>();
    private boolean changingConfigurations;

    public static ForegroundCallbacks init(Application application) {
        if (instance == null) {
            instance = new ForegroundCallbacks();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started.isEmpty() && !changingConfigurations) {
            for (Listener listener : listeners) listener.onBecameForeground();
        }
        started.add(activity);
        changingConfigurations = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (!started.remove(activity)) return;
        // Example: when a lone activity rotates, it is removed and the set is left empty, but with
        // this flag true no background event fires, and the start of the recreated activity then
        // skips the foreground event.
        changingConfigurations = activity.isChangingConfigurations();
        if (started.isEmpty() && !changingConfigurations) {
            for (Listener listener : listeners) listener.onBecameBackground();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
