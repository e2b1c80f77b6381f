/*
 * Stand-in for the WeChat app's part of WeChat sign-in, which can't be had: the app asks WeChat
 * with its app id, the user agrees there, and WeChat hands back a one-time authorisation code.
 * The code handed back is the one of the WeChat account signed in on this device: system property
 * "wechat_code" (the backend stand-in's backend.json maps codes to users), the demo account
 * otherwise. Without an app id, or with no account, WeChat refuses.
 */
package wechat;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class WechatAuth {

    /** The code of the device's WeChat account; null or empty means no account is signed in. */
    public static String account = System.getProperty("wechat_code", "wx-code-demo");

    public interface OnAuthListener {
        void onCode(String code);

        void onError(String message);
    }

    /** Answers on the main thread, as WeChat does when it returns to the app. */
    public static void authorize(String appId, final OnAuthListener listener) {
        final String code = account;
        Handler handler = new Handler(Looper.getMainLooper());
        if (TextUtils.isEmpty(appId)) {
            handler.post(() -> listener.onError("微信未配置AppID"));
        } else if (TextUtils.isEmpty(code)) {
            handler.post(() -> listener.onError("微信未登录"));
        } else {
            handler.post(() -> listener.onCode(code));
        }
    }
}
