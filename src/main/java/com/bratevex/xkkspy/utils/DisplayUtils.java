package com.bratevex.xkkspy.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;

import java.math.BigDecimal;

public class DisplayUtils {

    /**
     * The +0.5 makes the int cast round to nearest for positive values. For example, 25.4 mm at
     * 320 dpi gives 320.5 → 320.
     */
    public static int mm2px(Context context, float mm) {
        //获取到屏幕每英寸像素数（竖直方向）
        float dpi = context.getResources().getDisplayMetrics().ydpi;
        //转换为像素值
        return (int) (mm * dpi / 25.4f + 0.5f);
    }

    /**
     * For example, px 320 at 320 dpi gives 25.4.
     */
    public static float px2mm(Context context, int px) {
        //获取到屏幕每英寸像素数（竖直方向）
        float dpi = context.getResources().getDisplayMetrics().ydpi;
        //转换为毫米值
        return 25.4f * px / dpi;
    }


    private static int orignWidth = 0;
    private static int orignHeight = 0;

    /**
     * 把px转化为mm
     *
     * @param orignWidth 原值宽
     */
    public static int pxWidthToMm(Activity activity, int orignWidth) {
        DisplayUtils.orignWidth = orignWidth;
        // getDPI returns a float, so this is float division, and only the final result is
        // truncated. For example, 1080 px at 400 dpi gives 68.58 → 68.
        return (int) (orignWidth / DisplayUtils.getDPI(activity) * 25.4f);
    }

    /**
     * 把px转化为mm
     *
     * @param orignHeight 原值 高
     */
    public static int pxHeightToMm(Activity activity, int orignHeight) {
        DisplayUtils.orignHeight = orignHeight;
        return (int) (orignHeight / DisplayUtils.getDPI(activity) * 25.4f);
    }

    /**
     * 获取dpi
     */
    public static float getDPI(Activity activity) {
        double inch = getScreenInch(activity);
        // The real size, system bars included, as getScreenInch measures the diagonal.
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(size);
        int width = size.x;
        int height = size.y;
        double w = width;
        // Simplifies to diagonal pixels over diagonal inches. For example, 1080×2400 at 6.5 inches
        // gives about 2631.8 / 6.5 ≈ 404.9. If the inch value is 0 this becomes Infinity, and the
        // mm conversions yield 0.
        return (float) (w / Math.sqrt(inch * inch * w * w / (width * width + height * height)));
    }

    // 屏幕对角线英寸数（由实际像素尺寸和 xdpi/ydpi 计算，结果缓存）
    private static double mInch = 0;

    public static double getScreenInch(Activity activity) {
        // 0 means not yet computed; a failure leaves 0, so the next call tries again.
        if (mInch != 0.0d) {
            return mInch;
        }

        try {
            int realWidth = 0, realHeight = 0;
            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);

            Point size = new Point();
            // getRealSize includes system bars, as does the pixel count used in getDPI.
            display.getRealSize(size);
            realWidth = size.x;
            realHeight = size.y;

            // Each side in inches is its real pixel count over that axis's dpi.
            float x = (realWidth / metrics.xdpi) * (realWidth / metrics.xdpi);
            float y = (realHeight / metrics.ydpi) * (realHeight / metrics.ydpi);
            double inch = Math.sqrt(x + y);
            // 保留1位小数
            mInch = formatDouble(inch, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mInch;
    }

    public static double formatDouble(double result, int decimalPlace) {
        // new BigDecimal(double) uses the exact binary value, so a decimal half may round down.
        // For example, 0.15 is stored slightly below and gives 0.1.
        return new BigDecimal(result).setScale(decimalPlace, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
