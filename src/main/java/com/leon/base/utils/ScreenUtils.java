/*
 * Reads display sizes in pixels: the width from the context's resource metrics and the real height
 * from the default display, which also counts the system bars.
 */
package com.leon.base.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtils {

    private static ScreenUtils instance;

    public static synchronized ScreenUtils getInstance() {
        if ( instance == null ) instance = new ScreenUtils();
        return instance;
    }

    public int getScreenWidth( Context context ) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    // 屏幕真实高度，含状态栏与导航栏
    public static int getScreenRealHeight( Context context ) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics fills dm with the full physical display, not only the area left to the
        // app.
        wm.getDefaultDisplay().getRealMetrics(dm);
        return dm.heightPixels;
    }

}
