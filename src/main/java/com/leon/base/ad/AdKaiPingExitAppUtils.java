/*
 * Wraps AdKaiPingToolUtils for the exit-app splash ad and folds its two outcomes into one
 * callback. getInstance() stores the listener in a static field on every call, so close() reaches
 * the listener of the last caller, and showAd() should follow the getInstance() call that set it.
 */
package com.leon.base.ad;

import android.app.Activity;
import android.widget.FrameLayout;

import com.bratevex.xkkspy.listener.OnAdKaiPingToolListener;
import com.leon.base.listener.OnAdKaiPingExitAppListener;

/**
 * 退出 app 开屏广告：与 AdKaiPingToolUtils 相同的开屏广告及上报，关闭或加载失败都回调 onAdClose，返回键因此总能回到桌面。
 */
public class AdKaiPingExitAppUtils {
    private static AdKaiPingExitAppUtils utils;
    private static OnAdKaiPingExitAppListener onAdKaiPingExitAppListener;

    public static AdKaiPingExitAppUtils getInstance(OnAdKaiPingExitAppListener listener) {
        onAdKaiPingExitAppListener = listener;
        if (utils == null) {
            synchronized (AdKaiPingExitAppUtils.class) {
                utils = new AdKaiPingExitAppUtils();
            }
        }
        return utils;
    }

    public void showAd(Activity activity, String adId, int spaceType, FrameLayout container) {
        // Both onClose and onError go to close(), so the listener cannot tell a shown ad from a
        // failed one.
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
        if (onAdKaiPingExitAppListener != null) {
            onAdKaiPingExitAppListener.onAdClose();
        }
    }

}
