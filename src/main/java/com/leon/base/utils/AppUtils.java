/*
 * Runs device checks and one-time server reports, then lets the splash continue. init walks the
 * shield package list kept in SPUtils; on the first installed one it turns ads off through
 * ShieldUtils and posts ShieldCloseAdEvent. It then runs the ShieldUtils detectors, reports and
 * posts SplashVpnEvent. report sends the agreement double-tap and VPN flags to app/report only
 * while a flag is set but not yet uploaded, and marks it uploaded once the server answers code 0.
 * feedback and the two consent calls go through HttpUtils and answer through EventBus events.
 */
package com.leon.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.util.Log;

import com.bratevex.xkkspy.App;
import com.google.gson.JsonObject;
import com.leon.base.event.FeedbackResultEvent;
import com.leon.base.event.SplashVpnEvent;
import com.leon.base.shield.ShieldCloseAdEvent;
import com.leon.base.shield.ShieldUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Map;

/**
 * App-level checks and reports: the shield list, the device detectors, the agreement-link and
 * VPN flags, feedback, and the two consent documents.
 */
public class AppUtils {

    private static final String TAG = "app_utils";
    private static AppUtils instance;

    /**
     * Lazily built single instance; synchronized so two first callers can't each create one.
     */
    public static synchronized AppUtils getInstance() {
        if (instance == null) instance = new AppUtils();
        return instance;
    }

    // 闪屏第 3 步: appShield、设备检测、shuangDianVpn, then the splash moves on
    public void init(App app) {
        // HttpUtils.appInterface writes this from the channel's entry, so the list can be absent
        // and is null-checked.
        List<String> shield = SPUtils.getInstance(app).getAppShield();
        if (shield != null) {
            for (String pkg : shield) {
                if (isInstalled(app, pkg)) {
                    Log.d(TAG, "appShield " + pkg);
                    ShieldUtils.getInstance().setShieldCloseAd(true);
                    EventBus.getDefault().post(new ShieldCloseAdEvent());
                    // One match is enough: the flag and event go out once, however many listed
                    // packages are installed.
                    break;
                }
            }
        }
        // The detectors run whether or not a shield package matched.
        ShieldUtils.getInstance().simCard(app);
        ShieldUtils.getInstance().developerMode(app);
        ShieldUtils.getInstance().adbMode(app);
        ShieldUtils.getInstance().screenRecord(app);
        ShieldUtils.getInstance().appRunningRecordDetect(app);
        // The report request is only started here; SplashVpnEvent is posted without waiting for
        // its reply.
        report(app);
        EventBus.getDefault().post(new SplashVpnEvent());
    }

    /**
     * getPackageInfo throws NameNotFoundException for an absent package, which is the only path to
     * false.
     */
    private static boolean isInstalled(Context context, String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // 双击协议 及 VPN 上报，各报一次
    public void shuangDianVpn(Activity activity) {
        // Same upload as in init; the stored up-flags keep each value from being sent a second
        // time.
        report(activity);
    }

    /**
     * A VPN seen now is stored first, so it is still reported if this upload fails and a later
     * call retries. Example: VPN active and agreement flag unset gives shuangDian false and vpn
     * true; on success only the VPN up-flag is set.
     */
    private void report(Context context) {
        final SPUtils sp = SPUtils.getInstance(context);
        if (isVpn(context)) sp.setVpnHttp(true);
        // Each flag counts only while it is set and not yet marked uploaded.
        final boolean shuangDian = sp.getShuangDianHttp() && !sp.getShuangDianHttpUp();
        final boolean vpn = sp.getVpnHttp() && !sp.getVpnHttpUp();
        // With both flags either unset or already uploaded, no request is made.
        if (!shuangDian && !vpn) return;
        Map<String, Object> map = HttpUtils.getInstance().device(context);
        // Both keys are in every report, so the one not being reported goes as false.
        map.put("shuangDian", shuangDian);
        map.put("vpn", vpn);
        HttpUtils.getInstance().post("app/report", map, new HttpUtils.Done() {
            @Override
            void done(String result) {
                // On a failed or non-zero reply the up-flags stay unset, so the next report sends
                // the same values again.
                if (!HttpUtils.isOk(HttpUtils.parse(result))) return;
                if (shuangDian) sp.setShuangDianHttpUp(true);
                if (vpn) sp.setVpnHttpUp(true);
            }
        });
    }

    /**
     * Checks only the active network; a null manager, network or capabilities counts as no VPN.
     */
    private static boolean isVpn(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm == null ? null : cm.getActiveNetwork();
        NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    // 意见反馈: images is the comma-joined list of uploaded image addresses
    public void feedback(Activity activity, String content, String type, String contact, String images) {
        Map<String, Object> map = HttpUtils.getInstance().device(activity);
        map.put("content", content);
        map.put("type", type);
        map.put("contact", contact);
        map.put("images", images);
        map.put("version", Utils.getInstance().getVersion(activity));
        HttpUtils.getInstance().post("feedback/save", map, new HttpUtils.Done() {
            @Override
            void done(String result) {
                JsonObject r = HttpUtils.parse(result);
                // result is null only after a failed request (Done passes null from onError),
                // which gives the network-error text; otherwise the text is the server's msg or
                // the server-error fallback.
                EventBus.getDefault().post(new FeedbackResultEvent(HttpUtils.isOk(r), result == null ? "网络错误" : HttpUtils.msg(r)));
            }
        });
    }

    // 用户协议
    public void yongHuXieYi(Context context) {
        // Types 1 and 2 are proxyConfig's document codes; the answer arrives as a ProxyEvent, and
        // only when the call succeeds.
        HttpUtils.getInstance().proxyConfig(context, 1);
    }

    // 隐私政策
    public void yinSiZhengCe(Context context) {
        HttpUtils.getInstance().proxyConfig(context, 2);
    }
}
