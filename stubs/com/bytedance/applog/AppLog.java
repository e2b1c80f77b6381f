// Stand-in for AppLog (com.bytedance.applog, the RangersAppLog attribution SDK), which the registry
// does not serve. Nothing is sent anywhere: init keeps its config and answers the data observers it
// was given with the device id, which is made once and then kept in the app's preferences.
package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.applog.alink.IALinkListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppLog {
    private static final List<IDataObserver> dataObservers = new CopyOnWriteArrayList<>();
    private static final Map<String, Object> headers = new HashMap<>();
    private static boolean encryptAndCompress;
    private static IALinkListener aLinkListener;
    private static IActiveCustomParamsCallback activeCustomParams;
    private static IOaidObserver oaidObserver;
    private static InitConfig config;
    private static SharedPreferences prefs;

    public static void setEncryptAndCompress(boolean enable) {
        encryptAndCompress = enable;
    }

    public static void setALinkListener(IALinkListener listener) {
        aLinkListener = listener;
    }

    public static void addDataObserver(IDataObserver observer) {
        dataObservers.add(observer);
    }

    public static void setActiveCustomParams(IActiveCustomParamsCallback callback) {
        activeCustomParams = callback;
    }

    public static void setOaidObserver(IOaidObserver observer) {
        oaidObserver = observer;
    }

    public static void setHeaderInfo(String key, Object value) {
        headers.put(key, value);
    }

    public static void init(Context context, InitConfig initConfig, Activity activity) {
        config = initConfig;
        prefs = context.getApplicationContext().getSharedPreferences("applog_stats", Context.MODE_PRIVATE);
        String oldDid = prefs.getString("device_id", null);
        String did = getDid();
        if (activeCustomParams != null) headers.putAll(activeCustomParams.getParams());
        for (IDataObserver observer : dataObservers) {
            observer.onIdLoaded(did, "", "");
            // The remote ids come from local storage, so iid and ssid are always empty, where the
            // real AppLog gets all three from its servers.
            observer.onRemoteIdGet(oldDid == null, oldDid, did, null, "", null, "");
        }
    }

    /** The device id: "" before init, then the one made on first use and kept. */
    public static String getDid() {
        if (prefs == null) return "";
        String did = prefs.getString("device_id", null);
        if (did == null) {
            did = String.valueOf(UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE);
            prefs.edit().putString("device_id", did).apply();
        }
        return did;
    }
}
