package com.leon.base.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.leon.base.event.MarketCommentEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.Date;

/**
 * The rating prompt: the looper that asks for a market comment as the scene config says, and the
 * jump to the market whose return the prompt screens check.
 */
public class MarketCommentUtils {

    private static MarketCommentUtils utils;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable task;
    private int showTimes;

    public static synchronized MarketCommentUtils getInstance() {
        if (utils == null) utils = new MarketCommentUtils();
        return utils;
    }

    // 好评定时任务: every ad_scene_looper_second seconds, up to market_comment_show_count times
    public void marketCommentLooperTask(Activity activity) {
        // Uses the application context because the task keeps reposting itself and would otherwise
        // hold on to the activity.
        final Context context = activity.getApplicationContext();
        // Drops the previous loop before starting a new one, so calling this again never leaves
        // two loops ticking on the shared handler.
        handler.removeCallbacks(task);
        task = new Runnable() {
            @Override
            public void run() {
                SPUtils sp = SPUtils.getInstance(context);
                // Returning without reposting ends the loop for good. showTimes lives in the
                // singleton, so the count spans every call in this process.
                if (sp.getMarketCommented() || showTimes >= sp.getMarketCommentShowCount()) return;
                // When the scene is off or a prompt or float jump is in progress, this tick is
                // skipped but the loop keeps running.
                if (sp.getAdSceneStatus() == 1 && !sp.getMarketCommentShowing() && !sp.getMarketCommentFloatJumping()) {
                    showTimes++;
                    EventBus.getDefault().post(new MarketCommentEvent());
                }
                // Re-reads the interval on every tick, so a changed ad_scene_looper_second applies
                // from the next delay.
                handler.postDelayed(this, sp.getAdSceneLooperSecond() * 1000L);
            }
        };
        handler.postDelayed(task, SPUtils.getInstance(context).getAdSceneLooperSecond() * 1000L);
    }

    // 跳转应用市场好评: 1001 the market app, 1002 its web page when no market app is there
    public void marketComment(Activity activity) {
        // Stored before leaving, so it is already set when the result for 1001 or 1002 comes back.
        SPUtils.getInstance(activity).setMarketCommentTimeStart(new Date().getTime());
        String id = "details?id=" + activity.getPackageName();
        try {
            activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + id)), 1001);
        } catch (ActivityNotFoundException e) {
            activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + id)), 1002);
        }
    }
}
