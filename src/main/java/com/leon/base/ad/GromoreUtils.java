/*
 * Starts the ad SDK and, in the main process only, watches app foreground and background changes
 * to decide whether to open the background splash ad screen. onBecameBackground stops the
 * ShieldUtils detection, records the time and sets isBackground; onBecameForeground restarts
 * detection and opens MediationForegroundActivity when stored SPUtils flags, the shield flag and
 * the elapsed-time check all allow it. When the ad is not shown but most of those flags still
 * permit one, a MediationForegroundAdUnShowEvent is posted on EventBus instead.
 */
package com.leon.base.ad;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.leon.base.activity.MediationForegroundActivity;
import com.leon.base.base.BaseApp;
import com.leon.base.event.MediationForegroundAdUnShowEvent;
import com.leon.base.shield.ShieldUtils;
import com.leon.base.utils.SPUtils;
import com.leon.base.utils.Utils;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * Shares appBackTime and isBackground between the background and foreground callbacks of one
 * registered listener.
 */
public class GromoreUtils {
    private static GromoreUtils utils;
    /**
     * Time of the last move to background in milliseconds; it stays 0 until the app first goes to
     * background.
     */
    private long appBackTime;
    /**
     * Set on each move to background and cleared only after the background ad is opened, so the ad
     * needs a real trip through background.
     */
    private boolean isBackground;

    public static GromoreUtils getInstance() {
        if (utils == null) {
            synchronized (GromoreUtils.class) {
                utils = new GromoreUtils();
            }
        }
        return utils;
    }

    /**
     * Initialises the ad SDK before the listener is registered, so the ad screen it may open finds
     * the SDK ready.
     */
    public void initGromore(Application application, String appName) {
        // 穿山甲初始化
        TTAdManagerHolder.init(application, appName);
        // 监听整个 app 前后台状态
        initAppStatusListener(application);
    }

    /**
     * app前后台切换回调
     */
    public void initAppStatusListener(final Application app) {
        //获取当前进程名
        String processName = Utils.getInstance().getProcessName(app, android.os.Process.myPid());

        //判断是否是主进程
        if (!TextUtils.equals(processName, app.getPackageName())) {
            // Other processes of the app return here, so the listener and the ad screen are set up
            // only in the main process.
            return;
        }

        ForegroundCallbacks.init(app).addListener(new ForegroundCallbacks.Listener() {
            @Override
            public void onBecameForeground() {
                // Screen and screenshot detection run only while the app is in the foreground;
                // onBecameBackground stops them.
                ShieldUtils.getInstance().startDetection(app);
                ShieldUtils.getInstance().screenShotDetect(app);
                SPUtils.getInstance(app).setShowAppLooperAd(true);

                // 距上次退到后台是否已超过设定的间隔秒数
                boolean timeGo = new Date().getTime() - appBackTime > SPUtils.getInstance(app).getBackgroundAdTime() * 1000;
                Log.d("foreground_ad", "后台开屏广告间隔时间 " + SPUtils.getInstance(app).getBackgroundAdTime());
                Log.e("foreground_ad", "!SPUtils.getInstance(app).getPayBackground() " + !SPUtils.getInstance(app).getPayBackground());
                Log.e("foreground_ad", "SPUtils.getInstance(app).getSplashFinish() " + SPUtils.getInstance(app).getSplashFinish());
                Log.e("foreground_ad", "!SPUtils.getInstance(app).getPermissionToBack() " + !SPUtils.getInstance(app).getPermissionToBack());
                Log.e("foreground_ad", "SPUtils.getInstance(app).getBackgroundAdShow() " + SPUtils.getInstance(app).getBackgroundAdShow());
                Log.e("foreground_ad", "isBackground " + isBackground);
                Log.e("foreground_ad", "isTime " + timeGo);
                // Every flag must allow the ad, and timeGo needs more than getBackgroundAdTime
                // seconds since the last background move; for example, backgrounded at 10000 ms
                // with a value of 30 seconds, timeGo is true only once the current time exceeds
                // 40000 ms.
                boolean showBackAD = !SPUtils.getInstance(app).getPayBackground()
                        && !ShieldUtils.getInstance().getShieldCloseAd()
                        && SPUtils.getInstance(app).getSplashFinish()
                        && !SPUtils.getInstance(app).getPermissionToBack()
                        && SPUtils.getInstance(app).getBackgroundAdShow()
                        && !SPUtils.getInstance(app).getMarketCommentFloatJumping()
                        && !SPUtils.getInstance(app).getMarketCommentShowing()
                        && !SPUtils.getInstance(app).getMarketCommented()
                        && isBackground && timeGo && !BaseApp.app.getUnShowBackAd();
                Log.d("foreground_ad", "isShowAd " + showBackAD);
                // 从后台回到前台且满足条件时，打开后台开屏广告界面
                if (showBackAD) {
                    Log.d("foreground_ad", "app退至后台展示广告");
                    // Posting to the main looper starts the activity on the main thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("foreground_ad", "打开后台开屏界面");
                            Intent intent = new Intent(app, MediationForegroundActivity.class);
                            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started
                            // from the Application context, not from an Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            app.startActivity(intent);
                        }
                    });
                    // Cleared so a further foreground callback without a new background move does
                    // not open the ad again.
                    isBackground = false;
                } else if (isBackground && !BaseApp.app.getUnShowBackAd()
                        && !ShieldUtils.getInstance().getShieldCloseAd()
                        && !SPUtils.getInstance(app).getMarketCommented()
                        && !SPUtils.getInstance(app).getMarketCommentShowing()
                        && !SPUtils.getInstance(app).getMarketCommentFloatJumping()) {
                    // 未展示后台开屏广告时发出通知
                    EventBus.getDefault().post(new MediationForegroundAdUnShowEvent());
                    isBackground = true;
                }
            }

            @Override
            public void onBecameBackground() {
                // Detection is stopped and the looper ad flag turned off while the app is in the
                // background.
                ShieldUtils.getInstance().stopScreenShotDetect();
                ShieldUtils.getInstance().stopDetection();
                SPUtils.getInstance(app).setShowAppLooperAd(false);
                isBackground = true;
                // The background time is recorded here for the timeGo check on the next return to
                // the foreground.
                appBackTime = new Date().getTime();
            }
        });
    }
}
