/*
 * Second-splash wrapper over AdKaiPingToolUtils with one shared instance. The listener is held in
 * a static field and replaced by each getInstance() call, so the callback goes to whoever asked
 * last.
 */
package com.leon.base.ad;

import android.app.Activity;
import android.widget.FrameLayout;

import com.bratevex.xkkspy.listener.OnAdKaiPingToolListener;
import com.leon.base.listener.OnAdKaiPingSecondListener;

/**
 * 二次开屏广告：与 AdKaiPingToolUtils 相同的开屏广告及上报，关闭或加载失败都回调 onAdClose，开屏流程因此总能继续。
 */
public class AdKaiPingSecondUtils {
    private static AdKaiPingSecondUtils utils;
    private static OnAdKaiPingSecondListener onAdKaiPingSecondListener;

    public static AdKaiPingSecondUtils getInstance(OnAdKaiPingSecondListener listener) {
        onAdKaiPingSecondListener = listener;
        if (utils == null) {
            synchronized (AdKaiPingSecondUtils.class) {
                utils = new AdKaiPingSecondUtils();
            }
        }
        return utils;
    }

    public void showAd(Activity activity, String adId, int spaceType, FrameLayout container) {
        // A closed ad and a failed ad both end in close(), so the caller gets one onAdClose for
        // each outcome the tool reports.
        AdKaiPingToolUtils.getInstance().showAd(activity, adId, spaceType, container, new OnAdKaiPingToolListener() {
            @Override
            public void onClose() {
                close();
            }

            @Override
            public void onError() {
                close();
            }
        });
    }

    private void close() {
        // With no listener set, the outcome is dropped without notice.
        if (onAdKaiPingSecondListener != null) {
            onAdKaiPingSecondListener.onAdClose();
        }
    }

}
