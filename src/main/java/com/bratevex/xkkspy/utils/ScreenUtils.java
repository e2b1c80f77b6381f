/*
 * Provides screen and system-bar measurements in pixels, mostly read through the application
 * context. Real display heights are cached per orientation in a static two-slot array, and the
 * full-screen aspect check runs once and is stored in static flags, so both reflect the display as
 * first measured in the process. The navigation-bar path first reads a brand-specific
 * Settings.Global gesture flag. Only if that is off does it check whether the activity's
 * navigation bar background view is visible, and then it reads the platform dimen.
 */
package com.bratevex.xkkspy.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.bratevex.xkkspy.App;

/**
 * 屏幕工具类
 */
public class ScreenUtils {
    private static ScreenUtils utils;
    /**
     * Slot 0 holds the portrait real size and slot 1 the landscape size, matching PORTRAIT and
     * LANDSCAPE; a slot stays null until it is first measured.
     */
    private static volatile Point[] mRealSizes = new Point[2]; // 横竖屏尺寸，长度 = 2
    /**
     * Set to true before measuring, so a call that finds no WindowManager still stores false, and
     * later calls return that cached false.
     */
    private static volatile boolean mHasCheckAllScreen;
    private static volatile boolean mIsAllScreenDevice;

    private final int PORTRAIT = 0; // 竖屏
    private final int LANDSCAPE = 1; // 横屏

    public static ScreenUtils getInstance() {
        if (utils == null) {
            synchronized (ScreenUtils.class) {
                utils = new ScreenUtils();
            }
        }
        return utils;
    }

    @SuppressWarnings("deprecation")
    public int getScreenWidth() {
        WindowManager windowManager = (WindowManager) App.app.getSystemService(Context.WINDOW_SERVICE);//屏幕管理类
        int width = windowManager.getDefaultDisplay().getWidth();//屏幕宽度
        int height = windowManager.getDefaultDisplay().getHeight();//屏幕高度
        return width;
    }

    @SuppressWarnings("deprecation")
    public int getScreenHeight() {
        WindowManager windowManager = (WindowManager) App.app.getSystemService(Context.WINDOW_SERVICE);//屏幕管理类
        int width = windowManager.getDefaultDisplay().getWidth();//屏幕宽度
        int height = windowManager.getDefaultDisplay().getHeight();//屏幕高度
        return height;
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's own dimen by name; an id of 0 means not found, and the method
        // then returns 0.
        int resourceId = App.app.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = App.app.getResources().getDimensionPixelSize(resourceId);
        }
        Log.d("status_height", "result " + result + " , status_bar_height " + px2dp(result));
        return result;
    }

    public int px2dp(int pxValue) {
        final float scale = App.app.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest dp, e.g. 77 px at density 3.0 gives
        // 25.67 + 0.5 = 26.17, which becomes 26.
        return (int) (pxValue / scale + 0.5f);
    }

    public int getScreenRealHeight(Context activity) {
        // A null context falls back to the application configuration, so callers may pass null.
        int orientation = activity != null ? activity.getResources().getConfiguration().orientation : App.getApplication().getResources().getConfiguration().orientation;

        // Any orientation other than portrait, including undefined, is stored in the landscape
        // slot.
        int resultOrientation = orientation == Configuration.ORIENTATION_PORTRAIT ? PORTRAIT : LANDSCAPE;

        // Measured once per orientation. After the first call, the cached Point is returned
        // whatever context is passed.
        if (mRealSizes[resultOrientation] == null) {
            WindowManager windowManager;
            if (activity != null) {
                windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            } else {
                windowManager = (WindowManager) App.getApplication().getSystemService(Context.WINDOW_SERVICE);
            }
            if (windowManager == null) { // 小概率事件
                // This fallback result is not cached, and it is 0 when the context is null.
                return getScreenHeight2(activity);
            }
            Display display = windowManager.getDefaultDisplay();
            Point outPoint = new Point();
            // getRealSize includes system bars, unlike the displayMetrics height that
            // getScreenHeight2 uses.
            display.getRealSize(outPoint);
            mRealSizes[resultOrientation] = outPoint;
        }

        return mRealSizes[resultOrientation].y;
    }
    @SuppressWarnings("deprecation")
    public int getScreenHeight2(Context activity) {
        if (activity != null) {
            return activity.getResources().getDisplayMetrics().heightPixels;
        }
        return 0;
    }

    /**
     * 是否全面屏设备（长宽比不小于 1.97）
     * @return true 是全面屏设备
     */
    public boolean isAllScreenDevice() {
        if (mHasCheckAllScreen) {
            return mIsAllScreenDevice;
        }
        mHasCheckAllScreen = true;
        mIsAllScreenDevice = false;
        WindowManager windowManager = (WindowManager) App.getApplication().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);
            float width;
            float height;
            // The check ignores rotation by taking the shorter side as width. E.g. 1080x2340 gives
            // 2340/1080 ≈ 2.17, which counts as full-screen, while 1080x1920 gives about 1.78.
            if (point.x < point.y) {
                width = point.x;
                height = point.y;
            } else {
                width = point.y;
                height = point.x;
            }
            if (height / width >= 1.97f) {
                mIsAllScreenDevice = true;
            }
        }
        return mIsAllScreenDevice;
    }

    /**
     * Returns 0 when the gesture setting is on. Otherwise the context is cast to Activity, so it
     * must be one.
     */
    public int getNavigationBarHeightIfRoom(Context activity) {
        if (navigationGestureEnabled(activity)) {
            return 0;
        }
        return getCurrentNavigationBarHeight((Activity) activity);
    }
    /**
     * 根据品牌对应的系统设置项判断是否开启了手势导航
     */
    public boolean navigationGestureEnabled(Context context) {
        // A missing setting reads as the default 0, which means gestures are off.
        return Settings.Global.getInt(context.getContentResolver(), getDeviceInfo(), 0) != 0;
    }

    /**
     * Returns the Settings.Global key to read for the current Build.BRAND, compared
     * case-insensitively; empty and unmatched brands use the same key as the first named brand.
     */
    public String getDeviceInfo() {
        String BRAND = Build.BRAND;
        if (TextUtils.isEmpty(BRAND)) {
            return "navigationbar_is_min";
        }
        if (BRAND.equalsIgnoreCase("HUAWEI")) {
            return "navigationbar_is_min";
        }
        if (BRAND.equalsIgnoreCase("XIAOMI")) {
            return "force_fsg_nav_bar";
        }
        if (BRAND.equalsIgnoreCase("VIVO")) {
            return "navigation_gesture_on";
        }
        if (BRAND.equalsIgnoreCase("OPPO")) {
            return "navigation_gesture_on";
        }
        return "navigationbar_is_min";
    }

    public int getCurrentNavigationBarHeight(Activity activity) {
        if (isNavigationBarShown(activity)) {
            return getNavigationBarHeight(activity);
        } else {
            return 0;
        }
    }

    public boolean isNavigationBarShown(Activity activity) {
        // The system navigation bar background view is absent when the window does not draw one,
        // and that case counts as not shown.
        View view = activity.findViewById(android.R.id.navigationBarBackground);
        if (view == null) {
            return false;
        }
        int visible = view.getVisibility();
        return !(visible == View.GONE || visible == View.INVISIBLE);
    }

    public int getNavigationBarHeight(Context context) {
        int result = 0;
        int resourceId;
        // This is the platform's default bar height in pixels, not a measurement of what is on
        // screen; it is 0 if the dimen is not found.
        resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
