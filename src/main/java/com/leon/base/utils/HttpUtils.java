/*
 * Sends every server call through xUtils and routes each answer into SPUtils, an EventBus event or
 * a caller's listener. A call starts from device(), adds its own fields and goes through post,
 * which JSON-encodes the map and adds a token header only for the order and session-ending calls.
 * Done folds success and failure into one done(result), with null meaning failure, and parse, isOk
 * and msg read the envelope. app/interface and ad/config post their splash events on every
 * outcome. sceneSave arms sceneSaved so the next parsed ad/config reply also posts
 * MarketCommentAdConfigEvent.
 */
package com.leon.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.blankj.utilcode.util.DeviceUtils;
import com.bratevex.xkkspy.activity.GuideActivity;
import com.bratevex.xkkspy.activity.HomeActivity;
import com.bratevex.xkkspy.entity.AppInterface;
import com.bratevex.xkkspy.entity.AppShield;
import com.bratevex.xkkspy.entity.GuideConfigResult;
import com.bratevex.xkkspy.entity.Vip;
import com.bratevex.xkkspy.event.SaveUserInfoEvent;
import com.bratevex.xkkspy.event.VipListEvent;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.leon.base.base.BaseResult;
import com.leon.base.event.LoginResultEvent;
import com.leon.base.event.LogoutResultEvent;
import com.leon.base.event.MarketCommentAdConfigEvent;
import com.leon.base.event.ProxyEvent;
import com.leon.base.event.SplashAdConfigEvent;
import com.leon.base.event.SplashAppInterfaceEvent;
import com.leon.base.event.WeatherEvent;
import com.leon.base.listener.OnHttpListener;
import com.leon.base.model.AdConfig;
import com.leon.base.model.WechatLogin;
import com.leon.base.model.SceneConfig;
import com.leon.base.model.Weather;
import com.leon.base.result.AppInterfaceResult;
import com.leon.base.result.SceneConfigResult;
import com.leon.base.result.WechatLoginResult;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every server call: POST Const.BASE_URL + "/renren-api/api/" + path with a JSON body, replies
 * {code, msg, data}, code 0 = success. Callbacks arrive on the main thread.
 */
public class HttpUtils {

    private static final String TAG = "http_utils";
    /**
     * Joined between BASE_URL and the call's path, e.g. app/report becomes BASE_URL followed by
     * /renren-api/api/app/report.
     */
    static final String API = "/renren-api/api/";

    private static HttpUtils instance;
    // set by a successful sceneSave: the next adConfig reply also posts MarketCommentAdConfigEvent
    private boolean sceneSaved;

    /**
     * Lazily built single instance; synchronized so concurrent first callers share one object, and
     * with it the sceneSaved flag.
     */
    public static synchronized HttpUtils getInstance() {
        if (instance == null) instance = new HttpUtils();
        return instance;
    }

    /** Callback whose cancel and finish are not used. */
    abstract static class Reply implements Callback.CommonCallback<String> {
        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
    }

    /**
     * Entry for calls sent without a session token; AppUtils uses it too.
     */
    void post(String path, Map<String, Object> body, Callback.CommonCallback<String> callback) {
        post(path, body, null, callback);
    }

    /**
     * The map goes out as JSON text. A null token leaves the header out entirely rather than
     * sending it empty.
     */
    private void post(String path, Map<String, Object> body, String token, Callback.CommonCallback<String> callback) {
        RequestParams params = new RequestParams(Const.BASE_URL + API + path);
        params.setBodyContent(GsonUtil.objectToString(body));
        params.addHeader("Content-Type", "application/json");
        if (token != null) params.addHeader("token", token);
        x.http().post(params, callback);
    }

    /** The device and channel every report carries. */
    Map<String, Object> device(Context context) {
        // A fresh map on each call, so callers can add their own fields without touching another
        // request's body.
        Map<String, Object> map = new HashMap<>();
        map.put("deviceId", DeviceUtils.getUniqueDeviceId());
        map.put("channel", Utils.getInstance().getChannelName(context));
        return map;
    }

    /** The envelope as a tree, or null if the reply is not JSON. */
    static JsonObject parse(String json) {
        try {
            // Null or malformed text, and a top-level array or primitive, all throw here and
            // become null.
            return JsonParser.parseString(json).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }

    static boolean isOk(JsonObject reply) {
        // Null, or a reply without code, counts as failure; e.g. a code of 401 gives false, as
        // does a reply holding only msg.
        return reply != null && reply.has("code") && reply.get("code").getAsInt() == 0;
    }

    static String msg(JsonObject reply) {
        // Falls back to the server-error text when there is no reply tree or no msg key.
        return reply != null && reply.has("msg") ? reply.get("msg").getAsString() : "服务器错误";
    }

    /** Both ends of a plain call: the reply (raw JSON, not yet checked) or null on failure. */
    abstract static class Done extends Reply {
        /**
         * Called exactly once per request: with the raw body on success, or with null after an
         * error, which callers use to tell a network failure from a server refusal.
         */
        abstract void done(String result);

        @Override
        public void onSuccess(String result) {
            done(result);
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // Logs the failure, then hands on null so every subclass sees a single outcome.
            Log.e(TAG, ex.toString());
            done(null);
        }
    }

    /** Plain pass-through to an OnHttpListener. */
    private static Reply forward(final OnHttpListener listener) {
        // No envelope check: the listener gets the raw body and must read code itself.
        return new Reply() {
            @Override
            public void onSuccess(String result) {
                listener.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listener.onError(ex);
            }
        };
    }

    // 应用常量: keys of the third-party services and the channel's shield list
    public void appInterface(final Context context) {
        // The splash event goes out on every outcome; only a code-0 reply with data overwrites the
        // stored keys.
        post("app/interface", device(context), new Done() {
            @Override
            void done(String result) {
                AppInterfaceResult r = GsonUtil.stringToObject(result, AppInterfaceResult.class);
                if (r != null && r.getCode() == 0 && r.getData() != null) {
                    AppInterface a = r.getData();
                    SPUtils sp = SPUtils.getInstance(context);
                    sp.setWxAppSecret(a.getWxAppSecret());
                    sp.setWxAppId(a.getWxAppID());
                    sp.setProductId(a.getProductId());
                    sp.setAdsparkId(a.getAdSparkId());
                    sp.setUmengAppId(a.getUmAppId());
                    sp.setVivoAppId(a.getVivoAppId());
                    sp.setRegisterCode(a.getRegisterCode());
                    sp.setGromoreAppId(a.getAppId());
                    AppShield shield = a.getAppShieldEntity();
                    // Only this install's channel list is kept; an unlisted channel passes null.
                    if (shield != null) sp.setAppShield(shieldOf(shield, Utils.getInstance().getChannelName(context)));
                }
                EventBus.getDefault().post(new SplashAppInterfaceEvent());
            }
        });
    }

    private static List<String> shieldOf(AppShield shield, String channel) {
        // Matches exact, case-sensitive channel names; any other name gets no shield list.
        switch (channel) {
            case "xiaomi":
                return shield.getXiaomi();
            case "qq":
                return shield.getQq();
            case "huawei":
                return shield.getHuawei();
            case "rongyao":
                return shield.getRongyao();
            case "oppo":
                return shield.getOppo();
            case "vivo":
                return shield.getVivo();
            default:
                return null;
        }
    }

    // 设备信息登记
    public void saveAppInfo(final Context context) {
        Map<String, Object> map = device(context);
        map.put("oaid", SPUtils.getInstance(context).getOaid());
        map.put("packageName", context.getPackageName());
        map.put("version", Utils.getInstance().getVersion(context));
        map.put("brand", Build.BRAND);
        map.put("model", Build.MODEL);
        map.put("sdk", Build.VERSION.SDK_INT);
        post("app/saveAppInfo", map, new Done() {
            @Override
            void done(String result) {
                // SaveUserInfoEvent carries no result and is posted on success and failure alike.
                EventBus.getDefault().post(new SaveUserInfoEvent());
            }
        });
    }

    // 广告配置: one AdConfig per placement, keyed by position
    public void adConfig(final Context context) {
        post("ad/config", device(context), new Done() {
            @Override
            void done(String result) {
                JsonObject r = parse(result);
                // data is turned back into text for the list parser. A missing data becomes the
                // text null, giving a null list, so the stored ad settings stay as they were.
                List<AdConfig> list = isOk(r) ? GsonUtil.stringToListObject(String.valueOf(r.get("data")), AdConfig.class) : null;
                if (list != null) {
                    // Each entry is written by its position, so of two entries with the same
                    // position the later one wins.
                    for (AdConfig ad : list) saveAdConfig(SPUtils.getInstance(context), ad);
                    // Only a reply whose list parsed clears the flag, so after a failed ad/config
                    // the next successful one still posts the event, and it is posted once per
                    // save.
                    if (sceneSaved) {
                        sceneSaved = false;
                        EventBus.getDefault().post(new MarketCommentAdConfigEvent());
                    }
                }
                // Posted on every outcome, after any settings have been saved.
                EventBus.getDefault().post(new SplashAdConfigEvent());
            }
        });
    }

    /**
     * Positions: 1 splash, 2 second splash, 3 home interstitial, 4 back-from-background splash,
     * 5 back-from-background interstitial, 6 exit, 7 app looper, 8 feed, 9 rewarded video,
     * 10 tab change, 11 compass style feed, 12 compass style change, 13 tool menu, 14 compass
     * banner, 15 second background splash. adOpenTimeSeconds is the interval in seconds,
     * popupTimes the "every Nth time" count.
     */
    private static void saveAdConfig(SPUtils sp, AdConfig ad) {
        String id = ad.getAdSpaceId();
        int type = ad.getAdSpaceType();
        boolean show = ad.isAdShow();
        // Positions outside 1 to 15 are ignored. Only 4 and 7 store adOpenTimeSeconds, only 10, 12
        // and 13 store popupTimes, and 9 and 15 keep just the space type.
        switch (ad.getPosition()) {
            case 1:
                sp.setSplashAdShow(show);
                sp.setSplashAdId(id);
                sp.setSplashAdSpaceType(type);
                break;
            case 2:
                sp.setSplashSecondAdShow(show);
                sp.setSplashSecondAdId(id);
                sp.setSplashSecondAdSpaceType(type);
                break;
            case 3:
                sp.setHomeFlashAdShow(show);
                sp.setHomeFlashAdId(id);
                sp.setHomeFlashAdSpaceType(type);
                break;
            case 4:
                sp.setBackgroundAdTime(ad.getAdOpenTimeSeconds());
                sp.setBackgroundAdShow(show);
                sp.setBackgroudAd(id);
                sp.setBackgroundAdSpaceType(type);
                break;
            case 5:
                sp.setBackgroundFlashAdShow(show);
                sp.setBackgroundFlashAdId(id);
                sp.setBackgroundFlashAdSpaceType(type);
                break;
            case 6:
                sp.setExitAppAdShow(show);
                sp.setExitAppAdId(id);
                sp.setExitAppAdSpaceType(type);
                break;
            case 7:
                sp.setAppLooperAdShow(show);
                sp.setAppLooperAdId(id);
                sp.setAppLooperAdSpaceType(type);
                sp.setAppLooperAdTime(ad.getAdOpenTimeSeconds());
                break;
            case 8:
                sp.setXinXiLiuAdShow(show);
                sp.setXinXiLiuAdId(id);
                sp.setXinXiLiuAdSpaceType(type);
                break;
            case 9:
                sp.setJiLiAdSpaceType(type);
                break;
            case 10:
                sp.setTabChangeAdShow(show);
                sp.setTabChangeAdId(id);
                sp.setTabChangeAdSpaceType(type);
                sp.setTabChangeAdCount(ad.getPopupTimes());
                break;
            case 11:
                sp.setCompassStyleAdShow(show);
                sp.setCompassStyleAdId(id);
                sp.setCompassStyleAdSpaceType(type);
                break;
            case 12:
                sp.setCompassStyleChangeAdShow(show);
                sp.setCompassStyleChangeAdId(id);
                sp.setCompassStyleChangeAdSpaceType(type);
                sp.setCompassStyleChangeAdCount(ad.getPopupTimes());
                break;
            case 13:
                sp.setToolMenuAdShow(show);
                sp.setToolMenuAdId(id);
                sp.setToolMenuAdSpaceType(type);
                sp.setToolMenuAdCount(ad.getPopupTimes());
                break;
            case 14:
                sp.setCompassMidAdShow(show);
                sp.setCompassMidAdId(id);
                sp.setCompassMidAdSpaceType(type);
                break;
            case 15:
                sp.setBackgroundSecondAdSpaceType(type);
                break;
        }
    }

    // 场景配置: type 1 rating prompt, 2 floating button, 3 fixed entry
    public void sceneConfig(final Context context) {
        post("scene/config", device(context), new Done() {
            @Override
            void done(String result) {
                SceneConfigResult r = GsonUtil.stringToObject(result, SceneConfigResult.class);
                // A failed or empty reply leaves every scene setting as it was; this call posts no
                // event either way.
                if (r == null || r.getCode() != 0 || r.getData() == null) return;
                SPUtils sp = SPUtils.getInstance(context);
                for (SceneConfig scene : r.getData()) {
                    // Types other than 1 to 3 are skipped; if two scenes share a type, the later
                    // one's values are the ones kept.
                    switch (scene.getType()) {
                        case 1:
                            sp.setAdSceneConfigId(scene.getId());
                            sp.setAdSceneStatus(scene.getStatus());
                            sp.setAdSceneLooperSecond(scene.getLooperSecond());
                            sp.setMarketCommentShowCount(scene.getShowCount());
                            sp.setMarketCommentDisTime(scene.getDisTime());
                            sp.setMarketCommentBenefit(scene.getBenefit());
                            break;
                        case 2:
                            sp.setAdSceneFloatId(scene.getId());
                            sp.setAdSceneFloatStatus(scene.getStatus());
                            break;
                        case 3:
                            sp.setAdSceneFixedId(scene.getId());
                            sp.setAdSceneFixedStatus(scene.getStatus());
                            break;
                    }
                }
            }
        });
    }

    // 好评文案
    public void scenePraise(final Context context) {
        post("scene/praise", device(context), new Done() {
            @Override
            void done(String result) {
                JsonObject r = parse(result);
                // The praise text changes only after a code-0 reply that has data, which is read
                // as a plain string.
                if (isOk(r) && r.has("data")) {
                    SPUtils.getInstance(context).setMarketCommentPraise(r.get("data").getAsString());
                }
            }
        });
    }

    // app 过期状态检测: the answer has no key or event to go to yet, so it is only logged
    public void expireStatus(Context context) {
        Map<String, Object> map = device(context);
        map.put("version", Utils.getInstance().getVersion(context));
        post("app/expireStatus", map, new Done() {
            @Override
            void done(String result) {
                Log.d(TAG, "expireStatus " + result);
            }
        });
    }

    // 引导页: the app's guide screen when there are pages, else home
    public void guideConfig(final Activity activity) {
        post("guide/config", device(activity), new Done() {
            @Override
            void done(String result) {
                GuideConfigResult r = GsonUtil.stringToObject(result, GuideConfigResult.class);
                Intent intent = new Intent();
                // An empty page list counts as no guide, and so does a failed request; both lead
                // to HomeActivity.
                if (r != null && r.getCode() == 0 && r.getData() != null && !r.getData().isEmpty()) {
                    intent.setClass(activity, GuideActivity.class);
                    // The parsed pages are re-encoded to JSON text for GuideActivity under the
                    // guide_config extra.
                    intent.putExtra("guide_config", GsonUtil.objectToString(r.getData()));
                } else {
                    intent.setClass(activity, HomeActivity.class);
                }
                activity.startActivity(intent);
                // The calling screen is finished whichever screen opens, so it leaves the back
                // stack.
                activity.finish();
            }
        });
    }

    // 好评场景保存: the caller reads code from the raw reply
    public void sceneSave(Context context, String sceneId, final OnHttpListener listener) {
        Map<String, Object> map = device(context);
        map.put("sceneId", sceneId);
        post("scene/save", map, new Reply() {
            @Override
            public void onSuccess(String result) {
                BaseResult r = GsonUtil.stringToObject(result, BaseResult.class);
                // Only a code-0 save arms the flag for the next adConfig; the listener gets the
                // raw reply either way.
                if (r != null && r.getCode() == 0) sceneSaved = true;
                listener.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listener.onError(ex);
            }
        });
    }

    // 广告请求 / 返回 / 展示 上报
    public void adRequestPost(Context context, String adId, int spaceType) {
        // Request and back reports carry only the device fields, ad id and space type; the show
        // report adds slot and bidding details.
        adReport(context, "ad/request", adId, spaceType, null);
    }

    public void adBackPost(Context context, String adId, int spaceType) {
        adReport(context, "ad/back", adId, spaceType, null);
    }

    public void adShowPost(Context context, String adId, int spaceType, String slotId, int reqBiddingType, String ecpm) {
        Map<String, Object> show = new HashMap<>();
        show.put("slotId", slotId);
        show.put("reqBiddingType", reqBiddingType);
        show.put("ecpm", ecpm);
        adReport(context, "ad/show", adId, spaceType, show);
    }

    private void adReport(Context context, String path, String adId, int spaceType, Map<String, Object> extra) {
        Map<String, Object> map = device(context);
        map.put("adId", adId);
        map.put("spaceType", spaceType);
        // Extra keys are added last, so one sharing a name with a common key would replace it.
        if (extra != null) map.putAll(extra);
        post(path, map, new Done() {
            @Override
            void done(String result) {
                // Replies are only logged; a failed report is not retried.
                Log.d(TAG, path + " " + result);
            }
        });
    }

    // 协议文档: 1 用户协议, 2 隐私政策, 3 会员协议, 5 个人信息收集清单, 6 第三方SDK清单
    public void proxyConfig(Context context, int type) {
        Map<String, Object> map = device(context);
        map.put("type", type);
        post("proxy/config", map, new Done() {
            @Override
            void done(String result) {
                JsonObject r = parse(result);
                // Nothing is posted on failure, so a screen waiting for ProxyEvent gets no answer
                // in that case.
                if (isOk(r)) {
                    JsonObject data = r.getAsJsonObject("data");
                    EventBus.getDefault().post(new ProxyEvent(data.get("url").getAsString(), data.get("title").getAsString()));
                }
            }
        });
    }

    // 会员套餐
    public void vipList(Context context) {
        post("vip/list", device(context), new Done() {
            @Override
            void done(String result) {
                JsonObject r = parse(result);
                // The event's success flag is whether the list parsed, so a code-0 reply with
                // unreadable data counts as failure.
                List<Vip> list = isOk(r) ? GsonUtil.stringToListObject(String.valueOf(r.get("data")), Vip.class) : null;
                EventBus.getDefault().post(new VipListEvent(list != null, list));
            }
        });
    }

    // 下单: the caller parses the raw reply
    public void wechatOrder(Context context, long vipId, OnHttpListener listener) {
        order(context, "order/wechat", vipId, listener);
    }

    public void alipayOrder(Context context, long vipId, OnHttpListener listener) {
        order(context, "order/alipay", vipId, listener);
    }

    /**
     * Both order paths send the stored user id and pass the stored token, which becomes the token
     * header when it isn't null.
     */
    private void order(Context context, String path, long vipId, OnHttpListener listener) {
        Map<String, Object> map = device(context);
        map.put("vipId", vipId);
        map.put("userId", SPUtils.getInstance(context).getUserId());
        post(path, map, SPUtils.getInstance(context).getUserToken(), forward(listener));
    }

    // 微信登录: the authorisation code from WeChat for the user and the session tokens
    public void wechatLogin(final Context context, String code) {
        Map<String, Object> map = device(context);
        map.put("code", code);
        post("user/wechatLogin", map, new Done() {
            @Override
            void done(String result) {
                WechatLoginResult r = GsonUtil.stringToObject(result, WechatLoginResult.class);
                // ok requires a code-0 reply with data; only then are the user fields and the
                // login flag written.
                boolean ok = r != null && r.getCode() == 0 && r.getData() != null;
                if (ok) {
                    WechatLogin user = r.getData();
                    SPUtils sp = SPUtils.getInstance(context);
                    sp.setUserId(user.getUserId());
                    sp.setUserName(user.getUserName());
                    sp.setUserAvatar(user.getUserAvatar());
                    sp.setUserRemark(user.getUserRemark());
                    sp.setUserToken(user.getToken());
                    sp.setUserRefreshToken(user.getRefreshToken());
                    sp.setLoginSuccess(true);
                }
                // Message order: success text, then the network-error text for a null reply, then
                // the server's msg or its fallback. Example: a reply with code 1 and msg x gives
                // ok false and message x.
                EventBus.getDefault().post(new LoginResultEvent(ok,
                        ok ? "登录成功" : result == null ? "网络错误" : msg(parse(result))));
            }
        });
    }

    // 退出登录 / 注销账号
    public void logout(Context context) {
        endSession(context, "user/logout");
    }

    public void logoff(Context context) {
        endSession(context, "user/logoff");
    }

    /**
     * Logout and account removal clear the same stored fields, and only after a code-0 reply; on
     * any failure the local session is left as it was.
     */
    private void endSession(final Context context, String path) {
        post(path, device(context), SPUtils.getInstance(context).getUserToken(), new Done() {
            @Override
            void done(String result) {
                JsonObject r = parse(result);
                if (isOk(r)) {
                    SPUtils sp = SPUtils.getInstance(context);
                    sp.setLoginSuccess(false);
                    sp.setUserId(null);
                    sp.setUserName(null);
                    sp.setUserAvatar(null);
                    sp.setUserRemark(null);
                    sp.setUserToken(null);
                    sp.setUserRefreshToken(null);
                }
                EventBus.getDefault().post(new LogoutResultEvent(isOk(r), result == null ? "网络错误" : msg(r)));
            }
        });
    }

    // 天气: called on a worker thread with the located city (may be null)
    public void weatherQuery(final String city) {
        // The body has only the city, none of the device fields the other calls send.
        Map<String, Object> map = new HashMap<>();
        map.put("city", city);
        post("weather/query", map, new Done() {
            @Override
            void done(String result) {
                JsonObject r = parse(result);
                JsonElement data = isOk(r) ? r.get("data") : null;
                // weather is null when the call failed, data was missing or data didn't map; the
                // event still goes out with the message and the requested city.
                Weather weather = data == null ? null : GsonUtil.stringToObject(data.toString(), Weather.class);
                // message is also filled on success, from the reply's msg or the fallback text, so
                // a non-null weather, not the message, is what marks success.
                String message = result == null ? "网络错误" : msg(r);
                EventBus.getDefault().post(new WeatherEvent(message, city, weather));
            }
        });
    }
}
