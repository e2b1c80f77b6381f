/*
 * Holds one shared instance and no listener; the ad's outcome is handled here, against the
 * container passed to showAd().
 */
package com.leon.base.ad;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import com.bratevex.xkkspy.listener.OnAdKaiPingToolListener;

/**
 * 指南针风格切换后的开屏广告：与 AdKaiPingToolUtils 相同的开屏广告及上报，没有回调；关闭后清空容器，加载失败只记日志。
 */
public class AdKaiPingStyleChangeUtils {
    private final String TAG = "ad_kai_ping_style_change_utils";
    private static AdKaiPingStyleChangeUtils utils;

    /**
     * Created on the first call; later calls return the same object.
     */
    public static AdKaiPingStyleChangeUtils getInstance() {
        if (utils == null) {
            synchronized (AdKaiPingStyleChangeUtils.class) {
                utils = new AdKaiPingStyleChangeUtils();
            }
        }
        return utils;
    }

    /**
     * The anonymous listener captures container and clears it when the ad closes; on failure the
     * container is left as it is.
     */
    public void showAd(Activity activity, String adId, int spaceType, final FrameLayout container) {
        AdKaiPingToolUtils.getInstance().showAd(activity, adId, spaceType, container, new OnAdKaiPingToolListener() {
            @Override
            public void onClose() {
                // 关闭后移除广告，露出风格页
                container.removeAllViews();
            }

            @Override
            public void onError() {
                Log.e(TAG, "style change ad failed");
            }
        });
    }

}
