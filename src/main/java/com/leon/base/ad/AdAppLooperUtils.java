/*
 * Drives a recurring full-screen ad: appLooperAd starts a countdown on a Timer that ticks once a
 * second, and when the count reaches zero the background tick posts a message to MyHandler, whose
 * showAd opens AppLooperAdActivity if the stored preferences allow it. Every getInstance call
 * resets the static context and looperTime, but the singleton, handler and timer are created only
 * once. The stored close flag links the steps. appLooperAd sets it true to arm the countdown, and
 * showAd sets it false after launching, so the countdown stops rearming until appLooperAd runs
 * again.
 */
package com.leon.base.ad;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.leon.base.activity.AppLooperAdActivity;
import com.leon.base.utils.SPUtils;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class AdAppLooperUtils {
    private static AdAppLooperUtils utils;
    private Timer timer;
    private TimerTask task;
    private static int looperTime;
    /**
     * Seconds left before the next ad attempt; only the Timer task reads and writes it.
     */
    private int count = 0;
    private static Context context;
    private static MyHandler myHandler;  // 防止线程内存泄漏
    /**
     * Keeps the same TimerTask from being scheduled twice, which Timer rejects with
     * IllegalStateException.
     */
    private boolean isTaskRuning = false;

    public static AdAppLooperUtils getInstance(Context ctx) {
        // The latest caller's Context and the interval read from preferences replace the earlier
        // values, so a new interval takes effect at the next rearm.
        context = ctx;
        looperTime = SPUtils.getInstance(context).getAppLooperAdTime();
        if (utils == null) {
            synchronized (AdAppLooperUtils.class) {
                utils = new AdAppLooperUtils();
            }
        }
        if (myHandler == null) {
            // Built once with the first instance; the no-argument Handler constructor binds it to
            // the Looper of the thread making that first call.
            myHandler = new MyHandler(utils);
        }

        return utils;
    }

    public void appLooperAd() {
        // Arms the countdown, because run() only reloads count while this flag is true.
        SPUtils.getInstance(context).setAppLooperAdClose(true);
        Log.e("app_looper_ad", "appLooperAdShow " + SPUtils.getInstance(context).getAppLooperAdShow() + " , 间隔时间 " + SPUtils.getInstance(context).getAppLooperAdTime());

        // 开启配置
        if (!SPUtils.getInstance(context).getAppLooperAdShow()) {
            return;
        }

        if (!isTaskRuning) {
            if (timer == null) {
                timer = new Timer();
            }
            if (task == null) {
                task = new TimerTask() {
                    @Override
                    public void run() {
                        // Rearms after the previous attempt. For example, with looperTime 3 the
                        // ticks leave 2, 1, 0, so a message goes out on the third second and again
                        // every three seconds while the flag stays true.
                        if (SPUtils.getInstance(context).getAppLooperAdClose() && count == 0) {
                            count = looperTime;
                        }

                        // count大于0时执行-1操作
                        if (count > 0) {
                            count--;
                            count = Math.max(count, 0);  // 控制始终大于等于0
                        }

                        Log.e("app_looper_count", "count--> " + count);

                        // After showAd clears the flag, count stays 0 and a message is posted
                        // every second, but showAd does nothing until the flag is set again.
                        if (count == 0) {
                            myHandler.obtainMessage(1).sendToTarget();
                        }
                    }
                };
            }
            // The first run is immediate (delay 0), then it repeats every 1000 ms on the Timer's
            // own background thread.
            timer.schedule(task, 0, 1000);
            isTaskRuning = true;
        }
    }

    private static class MyHandler extends Handler {
        WeakReference<AdAppLooperUtils> weakReference;

        public MyHandler(AdAppLooperUtils utils) {
            weakReference = new WeakReference<>(utils);
        }

        @Override
        public void handleMessage(Message msg) {
            AdAppLooperUtils utils = weakReference.get();
            switch (msg.what) {
                case 1: // 显示广告
                    utils.showAd();
                    break;
            }
        }
    }

    // 显示广告
    private void showAd() {
        Log.e("app_looper_ad", "isAdClose " + SPUtils.getInstance(context).getAppLooperAdClose()
                + " , " + "showAppLooperAd " + SPUtils.getInstance(context).getShowAppLooperAd());

        // Every condition must hold: the looper is armed, enabled and allowed, and no
        // market-comment prompt is done, showing or jumping.
        if (SPUtils.getInstance(context).getAppLooperAdClose()
                && SPUtils.getInstance(context).getAppLooperAdShow()
                && SPUtils.getInstance(context).getShowAppLooperAd()
                && !SPUtils.getInstance(context).getMarketCommented()
                && !SPUtils.getInstance(context).getMarketCommentShowing()
                && !SPUtils.getInstance(context).getMarketCommentFloatJumping()) {
            Log.e("app_looper_ad", "*** app looper ad ***");
            Intent intent = new Intent(context, AppLooperAdActivity.class);
            // Required because the stored context may not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // Disarms the countdown, so no second ad launches while this one is open.
            SPUtils.getInstance(context).setAppLooperAdClose(false);
        }
    }
}
