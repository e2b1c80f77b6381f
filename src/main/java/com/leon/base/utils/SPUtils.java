/*
 * Stores the app's settings, login session fields, advertising slot settings and one-off flags as
 * typed key/value pairs in Android SharedPreferences. getInstance creates the shared instance and,
 * through init, opens the preferences file and a single Editor that every setter reuses, while
 * getters read from the same SharedPreferences object. Nearly every setter pairs a put on a fixed
 * string key with an immediate commit, and each getter reads that same key with a fixed default
 * for when the key is absent. Two members do more than plain storage: the app_shield pair converts
 * a string list to and from one stored string through GsonUtil, and getMarketCommentTime compares
 * a stored timestamp and a stored interval against the current clock.
 */
package com.leon.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.Date;
import java.util.List;

/**
 * Every stored value lives in one SharedPreferences file shared by all callers through static
 * fields. Each setter calls commit(), which writes to disk synchronously on the calling thread.
 */
public class SPUtils {

    /**
     * The instance handed out by getInstance. It carries no state of its own, because sp and
     * editor are static and every method reads those.
     */
    private static SPUtils utils = null;
    /**
     * Assigned by init from the first Context it receives. Every getter reads through it, so it
     * must be set before any getter runs, which is why instances are meant to come from
     * getInstance.
     */
    private static SharedPreferences sp = null;
    /**
     * One Editor shared by all setters. Each setter stages one key on it and commits at once, so
     * on a single thread nothing staged is carried into a later commit.
     */
    private static SharedPreferences.Editor editor = null;

    /**
     * Accepts a Context on every call, but only a call whose init finds sp still null uses it to
     * open the file; later Contexts have no effect. Once the instance exists, every call returns
     * that same object.
     */
    public static SPUtils getInstance(Context context) {
        if (utils == null) {
            synchronized (SPUtils.class) {
                utils = new SPUtils();
            }
        }

        // Runs on every call, not only the first. Its own null checks make it a no-op once sp and
        // editor are set, so calling getInstance repeatedly is cheap.
        init(context);
        return utils;
    }

    /**
     * Opens the preferences file and creates the shared Editor. Null checks guard both steps, so
     * later calls keep the existing objects instead of replacing them.
     */
    private static void init(Context context) {
        if (sp == null) {
            String packageName = context.getPackageName();
            // The substring starts at the last dot itself, so the dot stays in the name. For a
            // package name "com.example.app", lastIndexOf returns 11 and spName becomes ".app".
            // Changing this derivation would point the class at a different file, and every value
            // stored earlier would read back as its default.
            String spName = packageName.substring(packageName.lastIndexOf("."));
            Log.d("base_log", "spName " + spName);
            // MODE_PRIVATE limits the file to this app. The name must come out the same on every
            // launch for earlier values to be found again.
            sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        }
        if (editor == null) {
            // Created only once sp exists, so the editor always writes into the same file the
            // getters read.
            editor = sp.edit();
        }
    }

    /**
     * Like the other ad-slot space-type setters, this stores a plain int under a fixed key. Its
     * getter returns 0 until a value is committed, so a stored 0 and an absent key read back the
     * same.
     */
    public void setSplashAdSpaceType(int type) {
        editor.putInt("splash_ad_space_type", type);
        editor.commit();
    }

    public int getSplashAdSpaceType() {
        return sp.getInt("splash_ad_space_type", 0);
    }

    public void setHomeFlashAdSpaceType(int type) {
        editor.putInt("home_flash_ad_space_type", type);
        editor.commit();
    }

    public int getHomeFlashAdSpaceType() {
        return sp.getInt("home_flash_ad_space_type", 0);
    }

    public void setBackgroundAdSpaceType(int type) {
        editor.putInt("background_ad_space_type", type);
        editor.commit();
    }

    public int getBackgroundAdSpaceType() {
        return sp.getInt("background_ad_space_type", 0);
    }

    public void setBackgroundFlashAdSpaceType(int type) {
        editor.putInt("background_flash_ad_space_type", type);
        editor.commit();
    }

    public int getBackgroundFlashAdSpaceType() {
        return sp.getInt("background_flash_ad_space_type", 0);
    }

    public void setSplashSecondAdSpaceType(int type) {
        editor.putInt("splash_second_ad_space_type", type);
        editor.commit();
    }

    public int getSplashSecondAdSpaceType() {
        return sp.getInt("splash_second_ad_space_type", 0);
    }

    public void setExitAppAdSpaceType(int type) {
        editor.putInt("exit_app_ad_space_type", type);
        editor.commit();
    }

    public int getExitAppAdSpaceType() {
        return sp.getInt("exit_app_ad_space_type", 0);
    }

    public void setAppLooperAdSpaceType(int type) {
        editor.putInt("app_looper_ad_space_type", type);
        editor.commit();
    }

    public int getAppLooperAdSpaceType() {
        return sp.getInt("app_looper_ad_space_type", 0);
    }

    public void setBackgroundSecondAdSpaceType(int type) {
        // The stored key is "background_second_space_type" and lacks the "_ad" segment its sibling
        // keys carry. Renaming it would orphan any value already saved under it.
        editor.putInt("background_second_space_type", type);
        editor.commit();
    }

    public int getBackgroundSecondAdSpaceType() {
        return sp.getInt("background_second_space_type", 0);
    }

    public void setXinXiLiuAdSpaceType(int type) {
        editor.putInt("xin_xi_liu_ad_space_type", type);
        editor.commit();
    }

    public int getXinXiLiuAdSpaceType() {
        return sp.getInt("xin_xi_liu_ad_space_type", 0);
    }

    public void setJiLiAdSpaceType(int type) {
        editor.putInt("ji_li_ad_space_type", type);
        editor.commit();
    }

    public int getJiLiAdSpaceType() {
        return sp.getInt("ji_li_ad_space_type", 0);
    }

    /**
     * String getters here default to null, so an unset value reads back as null and not as an
     * empty string. Callers must handle null before using the result.
     */
    public void setAppCode(String appCode) {
        editor.putString("app_code", appCode);
        editor.commit();
    }
    public String getAppCode() {
        // Returns null until setAppCode has committed a non-null value.
        return sp.getString("app_code", null);
    }

    public void setEmail(String email) {
        editor.putString("email", email);
        editor.commit();
    }
    public String getEmail() {
        return sp.getString("email", null);
    }

    /**
     * "wechat_appid" is a separate key from "wx_app_id", which setWxAppId writes. Storing one
     * never changes the other.
     */
    public void setWechatAppId(String id) {
        editor.putString("wechat_appid", id);
        editor.commit();
    }
    public String getWechatAppId() {
        return sp.getString("wechat_appid", null);
    }

    public void setWechatSecret(String secret) {
        editor.putString("wechat_secret", secret);
        editor.commit();
    }
    public String getWechatSecret() {
        return sp.getString("wechat_secret", null);
    }

    public void setProductId(String productId) {
        editor.putString("product_id", productId);
        editor.commit();
    }
    public String getProductId() {
        return sp.getString("product_id", null);
    }

    /**
     * Independent of setWechatAppId; the two keys are stored and read separately.
     */
    public void setWxAppId(String wxAppId) {
        editor.putString("wx_app_id", wxAppId);
        editor.commit();
    }
    public String getWxAppId() {
        return sp.getString("wx_app_id", null);
    }

    public void setWxAppSecret(String wxAppSecret) {
        editor.putString("wx_app_secret", wxAppSecret);
        editor.commit();
    }
    public String getWxAppSecret() {
        return sp.getString("wx_app_secret", null);
    }

    public void setUmengAppId(String id) {
        editor.putString("umeng_app_id", id);
        editor.commit();
    }
    public String getUmengAppId() {
        return sp.getString("umeng_app_id", null);
    }

    public void setAdsparkId(String id) {
        editor.putString("adspark_id", id);
        editor.commit();
    }
    public String getAdsparkId() {
        return sp.getString("adspark_id", null);
    }

    public void setGromoreAppId(String appId) {
        editor.putString("gromore_app_id", appId);
        editor.commit();
    }
    public String getGromoreAppId() {
        return sp.getString("gromore_app_id", null);
    }

    public void setVivoAppId(String vivoAppId) {
        editor.putString("vivo_app_id", vivoAppId);
        editor.commit();
    }
    public String getVivoAppId() {
        return sp.getString("vivo_app_id", null);
    }

    public void setRegisterCode(String registerCode) {
        editor.putString("register_code", registerCode);
        editor.commit();
    }
    public String getRegisterCode() {
        return sp.getString("register_code", null);
    }

    /**
     * Boolean flags default to false unless the getter names another default, so an unset flag and
     * a stored false cannot be told apart.
     */
    public void setUserAgree(boolean isAgree) {
        editor.putBoolean("user_agree", isAgree);
        editor.commit();
    }
    public boolean getUserAgree() {
        return sp.getBoolean("user_agree", false);
    }
    
    public void setLoginSuccess(boolean loginSuccess) {
        editor.putBoolean("login_success", loginSuccess);
        editor.commit();
    }
    public boolean getLoginSuccess() {
        return sp.getBoolean("login_success", false);
    }

    public void setUserId(String userId) {
        editor.putString("user_id", userId);
        editor.commit();
    }
    public String getUserId() {
        return sp.getString("user_id", null);
    }

    public void setUserName(String userName) {
        editor.putString("user_name", userName);
        editor.commit();
    }
    public String getUserName() {
        return sp.getString("user_name", null);
    }

    public void setUserAvatar(String userAvatar) {
        editor.putString("user_avatar", userAvatar);
        editor.commit();
    }
    public String getUserAvatar() {
        return sp.getString("user_avatar", null);
    }

    public void setUserRemark(String userRemark) {
        editor.putString("user_remark", userRemark);
        editor.commit();
    }

    public String getUserRemark() {
        return sp.getString("user_remark", null);
    }

    /**
     * In SharedPreferences, putString with a null value acts as a removal. setUserToken(null)
     * therefore clears the key, and getUserToken then returns its null default.
     */
    public void setUserToken(String userToken) {
        editor.putString("user_token", userToken);
        editor.commit();
    }
    public String getUserToken() {
        return sp.getString("user_token", null);
    }

    /**
     * Uses its own key, so the refresh token is written and cleared independently of user_token.
     */
    public void setUserRefreshToken(String userRefreshToken) {
        editor.putString("user_refresh_token", userRefreshToken);
        editor.commit();
    }
    public String getUserRefreshToken() {
        return sp.getString("user_refresh_token", null);
    }

    public void setGuideIsShow(boolean guideIsShow) {
        editor.putBoolean("guide_is_show", guideIsShow);
        editor.commit();
    }
    public boolean getGuideIsShow() {
        return sp.getBoolean("guide_is_show", false);
    }


    /**
     * Only a committed true changes the getter's result; until then it reads false.
     */
    public void setCalendarShowLunar(boolean showLunar) {
        editor.putBoolean("calendar_show_lunar", showLunar);
        editor.commit();
    }

    public boolean getCalendarShowLunar() {
        return sp.getBoolean("calendar_show_lunar", false);
    }

    public void setOaid(String oaid) {
        editor.putString("oaid", oaid);
        editor.commit();
    }
    public String getOaid() {
        return sp.getString("oaid", null);
    }

    public void setSplashAdId(String id) {
        editor.putString("splash_ad_id", id);
        editor.commit();
    }
    public String getSplashAdId() {
        return sp.getString("splash_ad_id", null);
    }

    /**
     * The setter is named setBackgroudAd, but it writes "background_ad", the same key
     * getBackgroundAd reads.
     */
    public void setBackgroudAd(String backgroud) {
        editor.putString("background_ad", backgroud);
        editor.commit();
    }

    public String getBackgroundAd() {
        return sp.getString("background_ad", null);
    }

    public void setHomeFlashAdId(String id) {
        editor.putString("home_flash_ad_id", id);
        editor.commit();
    }
    public String getHomeFlashAdId() {
        return sp.getString("home_flash_ad_id", null);
    }

    public void setSplashAdShow(boolean isShow) {
        editor.putBoolean("splash_ad_show", isShow);
        editor.commit();
    }
    public boolean getSplashAdShow() {
        return sp.getBoolean("splash_ad_show", false);
    }
    public void setSplashSecondAdShow(boolean isShow) {
        editor.putBoolean("splash_second_ad_show", isShow);
        editor.commit();
    }
    public boolean getSplashSecondAdShow() {
        return sp.getBoolean("splash_second_ad_show", false);
    }

    public void setSplashSecondAdId(String id) {
        editor.putString("splash_second_ad_id", id);
        editor.commit();
    }
    public String getSplashSecondAdId() {
        return sp.getString("splash_second_ad_id", null);
    }

    public void setBackgroundAdShow(boolean isShow) {
        editor.putBoolean("background_ad_show", isShow);
        editor.commit();
    }
    public boolean getBackgroundAdShow() {
        return sp.getBoolean("background_ad_show", false);
    }


    public void setHomeFlashAdShow(boolean homeFlashAdShow) {
        editor.putBoolean("home_flash_ad_show", homeFlashAdShow);
        editor.commit();
    }
    public boolean getHomeFlashAdShow() {
        return sp.getBoolean("home_flash_ad_show", false);
    }

    /**
     * Stored as a plain int with default 0. No unit is applied here; the value is read back
     * exactly as stored.
     */
    public void setBackgroundAdTime(int backgroundAdTime) {
        editor.putInt("background_ad_time", backgroundAdTime);
        editor.commit();
    }
    public int getBackgroundAdTime() {
        return sp.getInt("background_ad_time", 0);
    }

    public void setExitAppAdShow(boolean exitAppAdShow) {
        editor.putBoolean("exit_app_ad_show", exitAppAdShow);
        editor.commit();
    }
    public boolean getExitAppAdShow() {
        return sp.getBoolean("exit_app_ad_show", false);
    }

    public void setExitAppAdId(String exitAppAdId) {
        editor.putString("exit_app_ad_id", exitAppAdId);
        editor.commit();
    }
    public String getExitAppAdId() {
        return sp.getString("exit_app_ad_id", null);
    }
    public void setAppLooperAdShow(boolean appLooperAdShow) {
        editor.putBoolean("app_looper_ad_show", appLooperAdShow);
        editor.commit();
    }
    public boolean getAppLooperAdShow() {
        return sp.getBoolean("app_looper_ad_show", false);
    }

    public void setAppLooperAdId(String appLooperAdId) {
        editor.putString("app_looper_ad_id", appLooperAdId);
        editor.commit();
    }
    public String getAppLooperAdId() {
        return sp.getString("app_looper_ad_id", null);
    }

    public void setAppLooperAdTime(int appLooperAdTime) {
        editor.putInt("app_looper_ad_time", appLooperAdTime);
        editor.commit();
    }
    public int getAppLooperAdTime() {
        return sp.getInt("app_looper_ad_time", 0);
    }

    public void setPayBackground(boolean payBackground) {
        editor.putBoolean("pay_background", payBackground);
        editor.commit();
    }

    public boolean getPayBackground() {
        return sp.getBoolean("pay_background", false);
    }

    /**
     * The key is "splash_page_finish", and the getter reads that same key.
     */
    public void setSplashFinish(boolean splashFinish) {
        editor.putBoolean("splash_page_finish", splashFinish);
        editor.commit();
    }

    public boolean getSplashFinish() {
        return sp.getBoolean("splash_page_finish", false);
    }

    public void setPermissionToBack(boolean permissionToBack) {
        editor.putBoolean("permission_to_back", permissionToBack);
        editor.commit();
    }

    public boolean getPermissionToBack() {
        return sp.getBoolean("permission_to_back", false);
    }

    /**
     * Writes "user_is_vip"; getVip reads that key and returns false when it is absent.
     */
    public void setVip(boolean isVip) {
        editor.putBoolean("user_is_vip", isVip);
        editor.commit();
    }
    public boolean getVip() {
        return sp.getBoolean("user_is_vip", false);
    }

    /**
     * Stored as an opaque string; no date parsing or checking happens here.
     */
    public void setVipEndTime(String vipEndTime) {
        editor.putString("vip_end_time", vipEndTime);
        editor.commit();
    }
    public String getVipEndTime() {
        return sp.getString("vip_end_time", null);
    }

    public void setBackgroundFlashAdId(String id) {
        editor.putString("background_flash_ad_id", id);
        editor.commit();
    }
    public String getBackgroundFlashAdId() {
        return sp.getString("background_flash_ad_id", null);
    }

    public void setBackgroundFlashAdShow(boolean isShow) {
        editor.putBoolean("background_flash_ad_show", isShow);
        editor.commit();
    }
    /**
     * getBackgroundFlashShow reads "background_flash_ad_show", the key setBackgroundFlashAdShow
     * writes, even though the method names differ.
     */
    public boolean getBackgroundFlashShow() {
        return sp.getBoolean("background_flash_ad_show", false);
    }

    public void setBeiAnHao(String beiAnHao) {
        editor.putString("bei_an_hao", beiAnHao);
        editor.commit();
    }
    public String getBeiAnHao() {
        return sp.getString("bei_an_hao", null);
    }

    public void setGuideVipShow(boolean guideVipIsShow) {
        editor.putBoolean("guide_vip_is_show", guideVipIsShow);
        editor.commit();
    }
    public boolean getGuideVipShow() {
        return sp.getBoolean("guide_vip_is_show", false);
    }

    public void setRecommendSwitch(boolean recommendSwitch) {
        editor.putBoolean("recommend_switch", recommendSwitch);
        editor.commit();
    }
    public boolean getRecommendSwitch() {
        return sp.getBoolean("recommend_switch", false);
    }
    /**
     * Each of the four HTTP flags below has its own key, so setting one leaves the other three
     * unchanged.
     */
    public void setShuangDianHttp(boolean shuangDianHttp) {
        editor.putBoolean("shuang_dian_http", shuangDianHttp);
        editor.commit();
    }

    public boolean getShuangDianHttp() {
        return sp.getBoolean("shuang_dian_http", false);
    }
    public void setVpnHttp(boolean vpnHttp) {
        editor.putBoolean("vpn_http", vpnHttp);
        editor.commit();
    }

    public boolean getVpnHttp() {
        return sp.getBoolean("vpn_http", false);
    }

    public void setShuangDianHttpUp(boolean shuangDianHttpUp) {
        editor.putBoolean("shuang_dian_http_up", shuangDianHttpUp);
        editor.commit();
    }

    public boolean getShuangDianHttpUp() {
        return sp.getBoolean("shuang_dian_http_up", false);
    }
    public void setVpnHttpUp(boolean vpnHttpUp) {
        editor.putBoolean("vpn_http_up", vpnHttpUp);
        editor.commit();
    }

    public boolean getVpnHttpUp() {
        return sp.getBoolean("vpn_http_up", false);
    }

    public void setShowAppLooperAd(boolean showAppLooperAd) {
        editor.putBoolean("show_app_looper_ad", showAppLooperAd);
        editor.commit();
    }

    public boolean getShowAppLooperAd() {
        // Defaults to true, unlike most flags here. The value reads true until something commits
        // false.
        return sp.getBoolean("show_app_looper_ad", true);
    }

    public void setAppLooperAdClose(boolean appLooperAdClose) {
        editor.putBoolean("app_looper_ad_close", appLooperAdClose);
        editor.commit();
    }

    public boolean getAppLooperAdClose() {
        return sp.getBoolean("app_looper_ad_close", false);
    }
    public void setAdSparkBdDid(String bdDid) {
        editor.putString("adspark_bd_did", bdDid);
        editor.commit();
    }

    public String getAdSparkBdDid() {
        return sp.getString("adspark_bd_did", null);
    }

    public void setLogShow(boolean showLog) {
        editor.putBoolean("show_log", showLog);
        editor.commit();
    }

    public boolean getLogShow() {
        // Defaults to true, so it reads as enabled until setLogShow(false) is committed.
        return sp.getBoolean("show_log", true);
    }

    public void setFeedbackImagePermission(boolean isFeedbackImagePermission) {
        editor.putBoolean("feedback_image_permission", isFeedbackImagePermission);
        editor.commit();
    }

    public boolean getFeedbackImagePermission() {
        return sp.getBoolean("feedback_image_permission", false);
    }

    public void setAdSDKInit(boolean adSDKInit) {
        editor.putBoolean("ad_sdk_init", adSDKInit);
        editor.commit();
    }

    public boolean getAdSDKInit() {
        // Defaults to true when no value has been stored.
        return sp.getBoolean("ad_sdk_init", true);
    }
    public void setQueryAllPackagesPermissionGranted(boolean queryPermissionGranted) {
        editor.putBoolean("query_all_packages_permission_granted", queryPermissionGranted);
        editor.commit();
    }

    public boolean getQueryAllPackagesPermissionGranted() {
        return sp.getBoolean("query_all_packages_permission_granted", false);
    }

    public void setRefuseSettingAllPackagesPermission(boolean refuseSettingPermission) {
        editor.putBoolean("refuse_setting_all_packages_permission", refuseSettingPermission);
        editor.commit();
    }

    public boolean getRefuseSettingAllPackagesPermission() {
        return sp.getBoolean("refuse_setting_all_packages_permission", false);
    }

    public void setCheckAppLock(boolean checkAppLock) {
        editor.putBoolean("check_app_lock", checkAppLock);
        editor.commit();
    }

    public boolean getCheckAppLock() {
        // Defaults to true until a false value is committed.
        return sp.getBoolean("check_app_lock", true);
    }

    public void setLastPkgName(String lastPkgName) {
        editor.putString("last_pkg_name", lastPkgName);
        editor.commit();
    }

    public String getLastPkgName() {
        return sp.getString("last_pkg_name", null);
    }

    /**
     * Stored with putLong and read with getLong. SharedPreferences throws ClassCastException when
     * a key written as one type is read as another, so both sides must keep the long type.
     */
    public void setLastDateTime(long lastDateTime) {
        editor.putLong("last_date_time", lastDateTime);
        editor.commit();
    }

    public long getLastDateTime() {
        // Returns 0 until a value has been stored.
        return sp.getLong("last_date_time", 0);
    }

    public void setJumpCheckAty(boolean jumpCheckAty) {
        editor.putBoolean("jump_check_aty", jumpCheckAty);
        editor.commit();
    }

    public boolean getJumpCheckAty() {
        // Another flag that defaults to true rather than false.
        return sp.getBoolean("jump_check_aty", true);
    }

    public void setServiceWindowShow(boolean serviceWindowShow) {
        editor.putBoolean("service_window_show", serviceWindowShow);
        editor.commit();
    }

    public boolean getServiceWindowShow() {
        return sp.getBoolean("service_window_show", false);
    }

    /**
     * Converts the whole list into one string under "app_shield". Each call replaces the stored
     * list as a unit and never merges it with the previous one.
     */
    public void setAppShield(List<String> appShields) {
        editor.putString("app_shield", GsonUtil.objectToString(appShields));
        editor.commit();
    }

    public List<String> getAppShield() {
        String appShield =  sp.getString("app_shield", null);
        // TextUtils.isEmpty is true for both null and "". A missing key or an empty stored string
        // therefore returns null, not an empty list.
        if (!TextUtils.isEmpty(appShield)) {
            // Converts the stored string back into a List of String through GsonUtil. It relies on
            // the same helper class that setAppShield used to write it.
            return GsonUtil.stringToListObject(appShield, String.class);
        }
        return null;
    }

    //Tab切换广告
    public void setTabChangeAdShow(boolean show) {
        editor.putBoolean("tab_change_ad_show", show);
        editor.commit();
    }
    public boolean getTabChangeAdShow() {
        return sp.getBoolean("tab_change_ad_show", false);
    }

    /**
     * Same pattern as the other space-type keys: an int with default 0.
     */
    public void setTabChangeAdSpaceType(int spaceType) {
        editor.putInt("tab_change_ad_space_type", spaceType);
        editor.commit();
    }
    public int getTabChangeAdSpaceType() {
        return sp.getInt("tab_change_ad_space_type", 0);
    }

    /**
     * Only stores the count; nothing here changes it, so any increment must be read, changed and
     * written back by the caller.
     */
    public void setTabChangeAdCount(int tabChangeAdCount) {
        editor.putInt("tab_change_ad_count", tabChangeAdCount);
        editor.commit();
    }
    public int getTabChangeAdCount() {
        return sp.getInt("tab_change_ad_count", 0);
    }
    public void setTabChangeAdId(String adId) {
        editor.putString("tab_change_ad_id", adId);
        editor.commit();
    }
    public String getTabChangeAdId() {
        return sp.getString("tab_change_ad_id", null);
    }
    //指南针样式广告
    public void setCompassStyleAdShow(boolean show) {
        editor.putBoolean("compass_style_ad_show", show);
        editor.commit();
    }
    public boolean getCompassStyleAdShow() {
        return sp.getBoolean("compass_style_ad_show", false);
    }

    /**
     * The compass-style slot has its own show, space-type and id keys, separate from the
     * compass-style-change keys below.
     */
    public void setCompassStyleAdSpaceType(int spaceType) {
        editor.putInt("compass_style_ad_space_type", spaceType);
        editor.commit();
    }
    public int getCompassStyleAdSpaceType() {
        return sp.getInt("compass_style_ad_space_type", 0);
    }
    public void setCompassStyleAdId(String adId) {
        editor.putString("compass_style_ad_id", adId);
        editor.commit();
    }
    public String getCompassStyleAdId() {
        return sp.getString("compass_style_ad_id", null);
    }

    //指南针样式切换广告
    public void setCompassStyleChangeAdShow(boolean show) {
        editor.putBoolean("compass_style_change_ad_show", show);
        editor.commit();
    }
    public boolean getCompassStyleChangeAdShow() {
        return sp.getBoolean("compass_style_change_ad_show", false);
    }

    public void setCompassStyleChangeAdSpaceType(int spaceType) {
        editor.putInt("compass_style_change_ad_space_type", spaceType);
        editor.commit();
    }
    public int getCompassStyleChangeAdSpaceType() {
        return sp.getInt("compass_style_change_ad_space_type", 0);
    }

    /**
     * Writes "compass_style_change_ad_count". This is distinct from "compass_style_change_count",
     * which setCompassStyleChangeCount writes.
     */
    public void setCompassStyleChangeAdCount(int adCount) {
        editor.putInt("compass_style_change_ad_count", adCount);
        editor.commit();
    }
    public int getCompassStyleChangeAdCount() {
        return sp.getInt("compass_style_change_ad_count", 0);
    }
    public void setCompassStyleChangeAdId(String adId) {
        editor.putString("compass_style_change_ad_id", adId);
        editor.commit();
    }
    public String getCompassStyleChangeAdId() {
        return sp.getString("compass_style_change_ad_id", null);
    }

    //工具菜单广告
    public void setToolMenuAdShow(boolean show) {
        editor.putBoolean("tool_menu_ad_show", show);
        editor.commit();
    }
    public boolean getToolMenuAdShow() {
        return sp.getBoolean("tool_menu_ad_show", false);
    }

    public void setToolMenuAdSpaceType(int spaceType) {
        editor.putInt("tool_menu_ad_space_type", spaceType);
        editor.commit();
    }
    public int getToolMenuAdSpaceType() {
        return sp.getInt("tool_menu_ad_space_type", 0);
    }
    public void setToolMenuAdCount(int adCount) {
        editor.putInt("tool_menu_ad_count", adCount);
        editor.commit();
    }
    public int getToolMenuAdCount() {
        return sp.getInt("tool_menu_ad_count", 0);
    }
    public void setToolMenuAdId(String adId) {
        editor.putString("tool_menu_ad_id", adId);
        editor.commit();
    }
    public String getToolMenuAdId() {
        return sp.getString("tool_menu_ad_id", null);
    }

    //信息流
    public void setXinXiLiuAdShow(boolean show) {
        // Shares the "xin_xi_liu" prefix with setXinXiLiuAdSpaceType but uses its own key, so the
        // show flag and the space type are stored independently.
        editor.putBoolean("xin_xi_liu_ad_show", show);
        editor.commit();
    }
    public boolean getXinXiLiuAdShow() {
        return sp.getBoolean("xin_xi_liu_ad_show", false);
    }
    public void setXinXiLiuAdId(String adId) {
        editor.putString("xin_xi_liu_ad_id", adId);
        editor.commit();
    }
    public String getXinXiLiuAdId() {
        return sp.getString("xin_xi_liu_ad_id", null);
    }

    /**
     * The compass mid slot has a show flag, an int space type defaulting to 0 and a string id
     * defaulting to null.
     */
    public void setCompassMidAdShow(boolean show) {
        editor.putBoolean("compass_mid_ad_show", show);
        editor.commit();
    }
    public boolean getCompassMidAdShow() {
        return sp.getBoolean("compass_mid_ad_show", false);
    }
    public void setCompassMidAdSpaceType(int spaceType) {
        editor.putInt("compass_mid_ad_space_type", spaceType);
        editor.commit();
    }
    public int getCompassMidAdSpaceType() {
        return sp.getInt("compass_mid_ad_space_type", 0);
    }
    public void setCompassMidAdId(String adId) {
        editor.putString("compass_mid_ad_id", adId);
        editor.commit();
    }
    public String getCompassMidAdId() {
        return sp.getString("compass_mid_ad_id", null);
    }
    /**
     * Separate from the compass style change ad count. Writing either count leaves the other as it
     * was.
     */
    public void setCompassStyleChangeCount(int count) {
        editor.putInt("compass_style_change_count", count);
        editor.commit();
    }
    public int getCompassStyleChangeCount() {
        return sp.getInt("compass_style_change_count", 0);
    }
    //广告位置策略轮询
    public void setAdSceneConfigId(String id) {
        // The ad-scene config id is a string with default null; the status below is an int with
        // default 0.
        editor.putString("ad_scene_config_id", id);
        editor.commit();
    }
    public String getAdSceneConfigId() {
        return sp.getString("ad_scene_config_id", null);
    }
    public void setAdSceneStatus(int status) {
        editor.putInt("ad_scene_status", status);
        editor.commit();
    }
    public int getAdSceneStatus() {
        return sp.getInt("ad_scene_status", 0);
    }
    /**
     * Defaults to 90 when unset, not 0 like the other int getters.
     */
    public int getAdSceneLooperSecond() {
        return sp.getInt("ad_scene_looper_second", 90);
    }
    /**
     * Whatever is stored here replaces the 90 default from then on.
     */
    public void setAdSceneLooperSecond(int second) {
        editor.putInt("ad_scene_looper_second", second);
        editor.commit();
    }

    //好评弹框
    public void setMarketCommented(boolean isCommented) {
        // Defaults to false until a true value is committed.
        editor.putBoolean("market_commented", isCommented);
        editor.commit();
    }
    public boolean getMarketCommented() {
        return sp.getBoolean("market_commented", false);
    }
    /**
     * Expected in milliseconds since the epoch, because getMarketCommentTime subtracts it from
     * Date.getTime(). A value in another unit would make the interval check meaningless.
     */
    public void setMarketCommentTimeStart(long timeStart) {
        editor.putLong("market_comment_time_start", timeStart);
        editor.commit();
    }
    /**
     * Private, so the raw start time is read only inside getMarketCommentTime.
     */
    private long getMarketCommentTimeStart() {
        return sp.getLong("market_comment_time_start", 0);
    }
    /**
     * Returns true only after a start time has been saved and at least getMarketCommentDisTime()
     * seconds have passed since then. With the default interval of 15, the threshold is 15000 ms:
     * a start of 1000000 and a current time of 1016000 give disTime 16000, so the result is true.
     * A start of 0, the default, means nothing was recorded and the result is false.
     */
    public boolean getMarketCommentTime() {
        // Date.getTime() is milliseconds since the epoch, so disTime is in milliseconds. When no
        // start is stored, this is simply the current time, which the start > 0 test below rules
        // out.
        long disTime = new Date().getTime()-getMarketCommentTimeStart();
        Log.d("market_comment_time", "dis_time "+disTime);
        // Multiplying by 1000L widens the product to long before the comparison, so a large
        // seconds value does not overflow int. The start key is read a second time here, and both
        // reads return the same stored value.
        return getMarketCommentTimeStart() > 0 && disTime >= getMarketCommentDisTime() * 1000L;
    }
    public void setMarketCommentDisTime(int disTime) {
        editor.putInt("market_comment_dis_time", disTime);
        editor.commit();
    }
    /**
     * In seconds, with a default of 15. getMarketCommentTime converts it to milliseconds.
     */
    public int getMarketCommentDisTime() {
        return sp.getInt("market_comment_dis_time", 15);
    }
    /**
     * Stored as an opaque string with default null.
     */
    public void setMarketCommentPraise(String praise) {
        editor.putString("market_comment_praise", praise);
        editor.commit();
    }
    public String getMarketCommentPraise() {
        return sp.getString("market_comment_praise", null);
    }
    public void setMarketCommentBenefit(int benefit) {
        editor.putInt("market_comment_benefit", benefit);
        editor.commit();
    }
    public int getMarketCommentBenefit() {
        return sp.getInt("market_comment_benefit", 0);
    }
    /**
     * The show count is read by getMarketCommentShowCount further down, which defaults to 5 when
     * nothing has been stored.
     */
    public void setMarketCommentShowCount(int showCount) {
        editor.putInt("market_comment_show_count", showCount);
        editor.commit();
    }
    /**
     * Defaults to false and is stored independently of the show count.
     */
    public void setMarketCommentShowing(boolean showing) {
        editor.putBoolean("market_comment_showing", showing);
        editor.commit();
    }
    public boolean getMarketCommentShowing() {
        return sp.getBoolean("market_comment_showing", false);
    }
    public int getMarketCommentShowCount() {
        // Defaults to 5, not 0, when the key is absent.
        return sp.getInt("market_comment_show_count", 5);
    }

    /**
     * The float and fixed ad scenes each keep an id string (default null) and a status int
     * (default 0) under keys of their own.
     */
    public void setAdSceneFloatId(String id) {
        editor.putString("ad_scene_float_id", id);
        editor.commit();
    }
    public String getAdSceneFloatId() {
        return sp.getString("ad_scene_float_id", null);
    }
    public void setAdSceneFloatStatus(int status) {
        editor.putInt("ad_scene_float_status", status);
        editor.commit();
    }
    public int getAdSceneFloatStatus() {
        return sp.getInt("ad_scene_float_status", 0);
    }
    /**
     * Independent of the float scene keys above; writing one scene never changes the other.
     */
    public void setAdSceneFixedId(String id) {
        editor.putString("ad_scene_fixed_id", id);
        editor.commit();
    }
    public String getAdSceneFixedId() {
        return sp.getString("ad_scene_fixed_id", null);
    }
    public void setAdSceneFixedStatus(int status) {
        editor.putInt("ad_scene_fixed_status", status);
        editor.commit();
    }
    public int getAdSceneFixedStatus() {
        return sp.getInt("ad_scene_fixed_status", 0);
    }
    /**
     * The last flag in the class. It defaults to false and, like every setter here, is written to
     * disk by commit before the method returns.
     */
    public void setMarketCommentFloatJumping(boolean jumping) {
        editor.putBoolean("market_comment_float_jumping", jumping);
        editor.commit();
    }
    public boolean getMarketCommentFloatJumping() {
        return sp.getBoolean("market_comment_float_jumping", false);
    }
}
