/*
 * Collects app-level helpers on a lazily created singleton. It reads the channel meta-data, a
 * process name and the version from the system services, and builds the guide-image directory
 * path. It also starts mail and browser intents and writes to the clipboard, showing a toast
 * instead of failing when no app handles an intent.
 */
package com.leon.base.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.leon.base.widget.MyToast;

import java.io.File;

public class Utils {

    private static Utils instance;

    public static synchronized Utils getInstance() {
        if ( instance == null ) instance = new Utils();
        return instance;
    }

    // 渠道名: the manifest's CHANNEL meta-data
    public String getChannelName( Context context ) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // String.valueOf turns an absent CHANNEL key into the text "null"; only a missing
            // metaData bundle or a failed lookup yields "".
            if ( info.metaData != null ) return String.valueOf(info.metaData.get("CHANNEL"));
        } catch ( PackageManager.NameNotFoundException ignored ) {
        }
        return "";
    }

    public String getProcessName( Context context , int pid ) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Returns the processName of the first entry whose pid matches, and null when the list is
        // null or no entry matches.
        if ( am.getRunningAppProcesses() != null ) {
            for ( ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses() ) {
                if ( info.pid == pid ) return info.processName;
            }
        }
        return null;
    }

    // 引导页图片缓存目录，以分隔符结尾
    public String getGuideImagePath( Context context ) {
        // Because the path ends with a separator, callers can append a file name directly, e.g.
        // files dir + "/guide/" + name.
        return context.getFilesDir().getAbsolutePath() + File.separator + "guide" + File.separator;
    }

    public void email( Activity activity ) {
        // The address comes from the stored email preference; ACTION_SENDTO with a mailto: uri is
        // answered only by mail apps.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + SPUtils.getInstance(activity).getEmail()));
        try {
            activity.startActivity(intent);
        } catch ( ActivityNotFoundException e ) {
            MyToast.show(activity, "未找到邮件应用");
        }
    }

    public void copy( String text , Context context ) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is plain text labelled "text" and replaces whatever the clipboard held before.
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    // 备案号查询页
    public void beiAnHaoJump( Activity activity ) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://beian.miit.gov.cn/")));
        } catch ( ActivityNotFoundException e ) {
            MyToast.show(activity, "未找到浏览器");
        }
    }

    public String getVersion( Context context ) {
        try {
            // Prefixes versionName with "V", e.g. "1.2.0" becomes "V1.2.0"; a failed package
            // lookup gives "".
            return "V" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch ( PackageManager.NameNotFoundException e ) {
            return "";
        }
    }

}
