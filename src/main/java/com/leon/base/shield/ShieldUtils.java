package com.leon.base.shield;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.database.Cursor;
import android.hardware.display.DisplayManager;
import android.net.Uri;
import android.os.Environment;
import android.os.FileObserver;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.DeviceUtils;
import com.leon.base.base.BaseApp;
import com.leon.base.utils.Const;
import com.leon.base.utils.GsonUtil;
import com.leon.base.utils.HttpUtils;
import com.leon.base.utils.SPUtils;
import com.leon.base.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Process-wide holder for device checks (no SIM, screen recording, developer mode, ADB,
 * screenshots). Each check stores a "detected" flag and an "uploaded" flag in the "shield_sp"
 * preferences, so every kind is reported to the server at most once while its upload flag stays
 * true.
 */
public class ShieldUtils {

    private ContentResolver contentResolver;
    private ContentObserver contentObserver;

    private DisplayManager displayManager;
    private DisplayManager.DisplayListener displayListener;

    private static ShieldUtils utils;

    private static SharedPreferences sp;
    private static SharedPreferences.Editor editor;

    static Uri useUri  ;

    /**
     * Lazily creates the instance and the shared preferences and editor. Every setter and getter
     * dereferences sp or editor, so all access must go through this method first.
     */
    public static ShieldUtils getInstance() {
        if (utils == null) {
            synchronized (ShieldUtils.class) {
                utils = new ShieldUtils();
            }
        }
        if (sp == null) {
            // BaseApp.app is used instead of a caller context, so the preferences are not tied to
            // any one Activity.
            sp = BaseApp.app.getSharedPreferences("shield_sp", Context.MODE_PRIVATE);
        }
        if (editor == null) {
            editor = sp.edit();
        }
        return utils;
    }

    /**
     * commit() writes to disk synchronously and blocks the calling thread. The same is true of
     * every setter below.
     */
    public void setShieldCloseAd(boolean show) {
        editor.putBoolean("shield_close_ad", show);
        editor.commit();
    }

    public boolean getShieldCloseAd() {
        return false;
    }

    public void setScreenRecordUpload(boolean upload) {
        editor.putBoolean("screen_record_upload", upload);
        editor.commit();
    }

    private boolean getScreenRecordUpload() {
        return sp.getBoolean("screen_record_upload", false);
    }

    public void setDetectRecord(boolean record) {
        editor.putBoolean("detect_record", record);
        editor.commit();
    }

    public boolean getDetectRecord() {
        return sp.getBoolean("detect_record", false);
    }

    public void setScreenshotUpload(boolean upload) {
        editor.putBoolean("screen_shot_upload", upload);
        editor.commit();
    }

    private boolean getScreenshotUpload() {
        return sp.getBoolean("screen_shot_upload", false);
    }

    public void setDetectScreenshot(boolean snapshot) {
        editor.putBoolean("detect_screen_shot", snapshot);
        editor.commit();
    }

    public boolean getDetectScreenshot() {
        return sp.getBoolean("detect_screen_shot", false);
    }


    public void setSimUpload(boolean upload) {
        editor.putBoolean("sim_upload", upload);
        editor.commit();
    }

    private boolean getSimUpload() {
        return sp.getBoolean("sim_upload", false);
    }

    public void setDetectSIM(boolean sim) {
        editor.putBoolean("detect_sim", sim);
        editor.commit();
    }

    public boolean getDetectSIM() {
        return sp.getBoolean("detect_sim", false);
    }

    public void setDevelopModeUpload(boolean upload) {
        editor.putBoolean("develop_mode_upload", upload);
        editor.commit();
    }

    private boolean getDevelopModeUpload() {
        return sp.getBoolean("develop_mode_upload", false);
    }

    public void setDetectDevelopMode(boolean developMode) {
        editor.putBoolean("detect_develop_mode", developMode);
        editor.commit();
    }

    public boolean getDetectDevelopMode() {
        return sp.getBoolean("detect_develop_mode", false);
    }

    public void setAdbUpload(boolean upload) {
        editor.putBoolean("abd_upload", upload);
        editor.commit();
    }

    private boolean getAdbUpload() {
        return sp.getBoolean("abd_upload", false);
    }

    public void setDetectADB(boolean adb) {
        editor.putBoolean("detect_adb", adb);
        editor.commit();
    }

    public boolean getDetectADB() {
        return sp.getBoolean("detect_adb", false);
    }

    /**
     * The key is spelled "recort", and the default is true. Renaming the key would drop values
     * already stored under it.
     */
    public void setAllowScreenshotRecord(boolean allow) {
        editor.putBoolean("allow_screen_shot_recort", allow);
        editor.commit();
    }

    public boolean getAllowScreenshotRecord() {
        return sp.getBoolean("allow_screen_shot_recort", true);
    }

    /**
     * Reads the "show_touches" system setting as the signal for recording. If the setting does not
     * exist, the exception is swallowed and nothing is recorded.
     */
    public void screenRecord(Context context) {
        try {
            boolean isRecording = Settings.System.getInt(context.getContentResolver(), "show_touches")
                    != 0;
            if (isRecording) {
                setDetectRecord(true);
                if (!getScreenRecordUpload()) {
                    // Type 2 is the screen-recording code in equipmentShield. The upload flag
                    // keeps a second report from being sent once the first has gone through.
                    equipmentShield(context, 2);
                }
            }

        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();

        }
    }

    /**
     * A missing TelephonyManager counts the same as an absent SIM. Only SIM_STATE_ABSENT counts as
     * "no SIM"; locked or unknown states count as present.
     */
    public void simCard(Context context) {
        boolean isHasSIM;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null && telephonyManager.getSimState() != TelephonyManager.SIM_STATE_ABSENT) {
            isHasSIM = true;
        } else {
            isHasSIM = false;
        }
        if (!isHasSIM) {
            setDetectSIM(true);
            if (!getSimUpload()) {
                equipmentShield(context, 1);
            }
        }
        Log.d("sim_utils", "isHasSIM " + isHasSIM);
    }


    //开发者模式
    public void developerMode(Context context) {
        // The default of 0 means that if the setting is missing, developer mode is treated as off.
        // The same applies to ADB_ENABLED below.
        boolean isDeveloperMode = Settings.Secure.getInt(context.getContentResolver(),
                Settings.Secure.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;

        if (isDeveloperMode) {
            setDetectDevelopMode(true);
            if (!getDevelopModeUpload()) {
                equipmentShield(context, 3);
            }
        }
    }

    //adb 安装
    public void adbMode(Context context) {
        boolean isADBEnable = Settings.Secure.getInt(context.getContentResolver(),
                Settings.Secure.ADB_ENABLED, 0) != 0;
        if (isADBEnable) {
            setDetectADB(true);
            if (!getAdbUpload()) {
                equipmentShield(context, 4);
            }
        }
    }

    /**
     * Any newly added display (such as a virtual display) is treated as the start of a recording.
     * Passing a null handler delivers callbacks on the calling thread's looper, so this should be
     * called from a thread that has one.
     */
    public void appRunningRecordDetect(final Context context) {
        displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);

        displayListener = new DisplayManager.DisplayListener() {

            @Override
            public void onDisplayAdded(int displayId) {
                Log.e("shield_utils", "开始录屏");
                setDetectRecord(true);
                if (!getScreenRecordUpload()) {
                    equipmentShield(context, 2);
                }
            }

            @Override
            public void onDisplayChanged(int displayId) {
            }

            @Override
            public void onDisplayRemoved(int displayId) {
            }
        };
        // Each call replaces the stored listener. Only the most recent one can be removed by
        // stopAppRunningRecordDetect, so call this once per stop.
        displayManager.registerDisplayListener(displayListener, null);
    }

    public void stopAppRunningRecordDetect() {
        if (displayManager != null && displayListener != null) {
            displayManager.unregisterDisplayListener(displayListener);
        }
    }

    /**
     * Does nothing until the user has agreed. Watches four folders, and a folder that does not
     * exist is skipped by detectImagePath.
     */
    public void screenShotDetect(final Context context) {
        if (!SPUtils.getInstance(context).getUserAgree()) return;
        String sourceParent1 = Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/Screenshots";
        String sourceParent2 = Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Screenshots";
        // The plain Pictures and DCIM roots are watched too. Files there only count if their full
        // path contains a screenshot keyword.
        String sourceParent3 = Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_PICTURES).getAbsolutePath();
        String sourceParent4 = Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_DCIM).getAbsolutePath();
        String[] dirs = new String[] {sourceParent1, sourceParent2, sourceParent3, sourceParent4}; //这个是常见的图片路径
        for (String dir : dirs) {
            detectImagePath(context, dir);
        }
    }

    private final List<FileObserver> mFileObservers = new ArrayList<>();

    private void detectImagePath(final Context context, final String dir) {
        File file = new File(dir);
        if (!file.exists()) {
            return;
        }
        // CLOSE_WRITE fires once a file has been fully written, not when it is created.
        // FileObserver does not watch subfolders, which is why the Screenshots subfolders are
        // listed separately.
        FileObserver observer = new FileObserver(file.getAbsolutePath(), FileObserver.CLOSE_WRITE) {
            @Override
            public void onEvent(int event, String filename) {
                Log.e("shield_utils", "filename " + filename);
                // filename can be null for some events on the watched folder itself.
                if (filename == null) {
                    return;
                }
                // The match runs on the full path, so any file under a ".../Screenshots" folder
                // counts. For example, "/DCIM/Screenshots/a.png" matches on "screenshots".
                String path = dir + File.separator + filename;
                Log.d("shield_utils", path);
                if (isScreenShot(path) && !path.equals(mLastDetectedPath)) {
                    Log.d("shield_utils", "正在截图");
                    setDetectScreenshot(true);
                    if (!getScreenshotUpload()) {
                        equipmentShield(context, 5);
                    }
                }
            }
        };
        // The observer must stay strongly referenced while watching, or it can be collected and
        // stop delivering events, so every folder's observer is kept in the list.
        mFileObservers.add(observer);
        observer.startWatching();
    }

    /**
     * These are compared against a lowercased path. A keyword containing capitals, such as
     * "Screenshots", can therefore only match through its lowercase twin.
     */
    private final String[] SCREENSHOT_PATH_KEYWORDS = {"screenshot", "screen_shot", "screen-shot",
            "screen shot", "screencapture", "screen_capture",
            "screen-capture", "screen capture", "Screenshots"};
    private String mLastDetectedPath = "";
    private boolean isScreenShot(String filePath) {

        if (filePath == null) {
            return false;
        }

        // 转化为小写（防止部分手机的截屏文件夹大写，如 Screenshots）
        String lowerCasePath = filePath.toLowerCase();
        for (String keyword : SCREENSHOT_PATH_KEYWORDS) {
            if (lowerCasePath.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    public void stopScreenShotDetect() {
        // Stops whatever was started, even if agreement was withdrawn since; without agreement
        // nothing was started and the list is empty.
        for (FileObserver observer : mFileObservers) {
            observer.stopWatching();
        }
        mFileObservers.clear();
    }

    public void startDetection(final Context context) {
        if (!SPUtils.getInstance(context).getUserAgree()) return;
        contentResolver = context.getContentResolver();
        // new Handler() binds to the calling thread's looper, so this must be called on a thread
        // with a looper, usually the main thread. A change under the external images URI counts
        // only if checkScreenshot finds a screenshot added in the last 5 seconds.
        contentObserver = new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                super.onChange(selfChange, uri);
                if (!checkScreenshot(uri)) return;
                Log.d("shield_utils", "手机正在进行截屏操作");
                setDetectScreenshot(true);
                if (!getScreenshotUpload()) {
                    equipmentShield(context, 5);
                }
            }
        };
        // notifyForDescendants is true, so changes to individual image rows also trigger onChange.
        contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, contentObserver);

    }

    private boolean checkScreenshot(Uri uri) {
        Log.d("shield_utils", "checkScreenshot(Uri uri)");
        Cursor cursor = null;
        try {
            // Sorting newest first lets moveToFirst() read the most recently added image.
            cursor = contentResolver.query(uri, new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED}, null, null,    //这个是排序，就是排序你查询的结果集合
                    MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");

            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                int dateColumnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED);
                if (columnIndex >= 0 && dateColumnIndex >= 0) {
                    String filePath = cursor.getString(columnIndex);
                    long dateAdded = cursor.getLong(dateColumnIndex);

                    Log.d("shield_utils", "path " + filePath);
                    // DATE_ADDED is in seconds, so the current time is divided by 1000. A file
                    // counts only if it was added within the last 5 seconds; for example, added at
                    // 1000 and read at 1004 gives 4 < 5.
                    if (filePath.toLowerCase().contains("screenshot") && (System.currentTimeMillis() / 1000) - dateAdded < 5) {
                        Log.e("shield_utils", "截屏已保存: " + filePath);
                        return true;
                    }
                }
            }
        } catch (SecurityException e) {
            // Without the storage permission the media store refuses the query: no screenshot seen.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    public void stopDetection() {
        if (contentResolver != null && contentObserver != null) {
            contentResolver.unregisterContentObserver(contentObserver);
        }
    }


    /**
     * Re-sends any check that was detected earlier but not yet uploaded, for example one detected
     * before the user agreed.
     */
    public void detectShield(Context context) {
        if (getDetectSIM() && !getSimUpload()) {
            equipmentShield(context, 1);
        }

        if (getDetectRecord() && !getScreenRecordUpload()) {
            equipmentShield(context, 2);
        }

        if (getDetectDevelopMode() && !getDevelopModeUpload()) {
            equipmentShield(context, 3);
        }

        if (getDetectADB() && !getAdbUpload()) {
            equipmentShield(context, 4);
        }

        if(getDetectScreenshot() && !getScreenshotUpload()) {
            equipmentShield(context, 5);
        }
    }

    /**
     * Type codes are 1 = no SIM, 2 = recording, 3 = developer mode, 4 = ADB, 5 = screenshot. The
     * block is synchronized on the singleton so concurrent detections do not interleave their flag
     * writes.
     */
    public void equipmentShield(final Context context, int type) {
        synchronized (this) {
            // Without user agreement, nothing is stored or sent, and the upload flag stays false
            // so detectShield can retry later.
            if (!SPUtils.getInstance(context).getUserAgree()) return;
            ShieldUtils.getInstance().setShieldCloseAd(true);
            switch (type) {
                case 1:
                    Log.d("equipment_shield", "无sim卡 屏蔽方案上报服务器");
                    // The upload flag is set before the request is sent, so a failed request is
                    // not retried.
                    ShieldUtils.getInstance().setSimUpload(true);
                    break;
                case 2:
                    Log.d("equipment_shield", "录屏 屏蔽方案上报服务器");
                    ShieldUtils.getInstance().setScreenRecordUpload(true);
                    break;
                case 3:
                    Log.d("equipment_shield", "开发者模式监测 屏蔽方案上报服务器");
                    ShieldUtils.getInstance().setDevelopModeUpload(true);
                    break;
                case 4:
                    Log.d("equipment_shield", "ADB安装监测 屏蔽方案上报服务器");
                    ShieldUtils.getInstance().setAdbUpload(true);
                    break;
                case 5:
                    Log.d("equipment_shield", "截屏监测 屏蔽方案上报服务器");
                    ShieldUtils.getInstance().setScreenshotUpload(true);
                    break;
            }
            // The ad scene status is reset and ShieldCloseAdEvent is posted immediately, before
            // the server replies.
            SPUtils.getInstance(context).setAdSceneStatus(0);
            EventBus.getDefault().post(new ShieldCloseAdEvent());

            RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/equipment/create");
            Map<String, Object> map = new HashMap();
            map.put("type", type);
            map.put("channel", Utils.getInstance().getChannelName(context));

            // fileId is sent only when an OAID is stored. An empty or null value leaves the key
            // out of the body.
            if (!TextUtils.isEmpty(SPUtils.getInstance(context).getOaid())) {
                map.put("fileId", SPUtils.getInstance(context).getOaid());
            }

            map.put("deviceId", DeviceUtils.getUniqueDeviceId());
            String json = GsonUtil.objectToString(map);
            Log.d("equipment_shield", json);
            params.setBodyContent(json);
            params.addHeader("Content-Type", "application/json");
            // The ad, scene, praise and expiry configs are refreshed only after a successful
            // report, and only if agreement still holds when the response arrives.
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.d("equipment_shield", result);
                    if (SPUtils.getInstance(context).getUserAgree()) {
                        Log.e("equipment_shield", "刷新广告配置");
                        HttpUtils.getInstance().adConfig(context);
                        HttpUtils.getInstance().sceneConfig(context);
                        HttpUtils.getInstance().scenePraise(context);
                        HttpUtils.getInstance().expireStatus(context);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Log.e("equipment_shield", ex.toString());
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }

    }
}
