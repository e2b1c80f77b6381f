/*
 * Configures the ad SDK with mediation on, an app id read from SPUtils and a privacy controller,
 * then starts it and reports the result as a GromoreInitEvent on the default EventBus. Callers use
 * init, and doInit uses the static sInit and initSuccess fields to decide whether to start, repost
 * a stored result or wait. A success is posted from a thread-pool task after a one-second sleep,
 * while a failure is posted at once from the SDK callback. The privacy controller denies location,
 * phone state, wifi state, the installed-app list, audio recording, Android ID and external write
 * access.
 */
package com.leon.base.ad;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;
import com.leon.base.event.GromoreInitEvent;
import com.leon.base.utils.SPUtils;
import com.leon.base.utils.ThreadPoolUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Starts the ad SDK once per process, again after a failed start, and posts a GromoreInitEvent
 * with the result to every init caller.
 */
public class TTAdManagerHolder {

    private static boolean sInit;
    private static final String TAG = "TTAdManagerHolder";

    // Null while a start is running, then its result.
    private static Boolean initSuccess = null;

    /**
     * Returns the SDK's ad manager directly; it does not check sInit or initSuccess, so it does
     * not ensure that a start has happened.
     */
    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context, String appName) {
        doInit(context, appName);
    }

    private static void doInit(Context context, String appName) {
        // sInit is set just before start is called and cleared when the start fails. Later calls
        // post the stored result at once, or nothing while the start is still running, whose
        // callback posts the result to them as well.
        if (!sInit) {
            initSuccess = null;
            // An empty app id is only logged; init and start still run with it.
            if (TextUtils.isEmpty(SPUtils.getInstance(context).getGromoreAppId())) {
                Log.e("ad_sdk_init", "gromoreAppId is null , TTAdSdk init error !");
            }
            TTAdSdk.init(context, new TTAdConfig.Builder()
                    .appId(SPUtils.getInstance(context).getGromoreAppId())
                    .customController(getTTCustomController())
                    .useMediation(true)
                    .build());
            // Set before start so that calls made while the start is running see sInit as true and
            // do not start a second time.
            sInit = true;
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    Log.d("ad_sdk_init", "TTAdSdk 初始化成功");
                    // Stored before the delayed post, so init calls made during the one-second
                    // wait post true themselves; a subscriber can then receive that event and the
                    // delayed one, two success events in all.
                    initSuccess = true;
                    ThreadPoolUtils.getInstance().getExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Log.e("ad_sdk_init", "延时1秒");
                                // The sleep runs on a pool thread, not the SDK callback thread; if
                                // it is interrupted, the exception is caught and no success event
                                // is posted.
                                Thread.sleep(1000);
                                EventBus.getDefault().post(new GromoreInitEvent(initSuccess));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

                @Override
                public void fail(int i, String s) {
                    Log.e("ad_sdk_init", "TTAdSdk 初始化失败 i " + i + " , s " + s);
                    // The next init call starts the SDK again.
                    initSuccess = false;
                    sInit = false;
                    // Posted at once, without the delay used for success, on whatever thread runs
                    // the SDK callback.
                    EventBus.getDefault().post(new GromoreInitEvent(initSuccess));
                }
            });
        } else if (initSuccess != null) {
            EventBus.getDefault().post(new GromoreInitEvent(initSuccess));
        }
    }

    private static TTAdConfig buildConfig(Context context, String appName) {
        return new TTAdConfig.Builder()
                //appid
                .appId(SPUtils.getInstance(context).getGromoreAppId())
                .appName(appName)
                //是否为debug模式
                .debug(true)
                //是否开启 Gromore功能
                .useMediation(true)
                .build();
    }


    // 测试代码，用于使用自定义的平台信息
    private static MediationConfigUserInfoForSegment getUserInfoForSegment() {
        MediationConfigUserInfoForSegment userInfo = new MediationConfigUserInfoForSegment();
        userInfo.setUserId("msdk-demo");
        userInfo.setGender("male");
        userInfo.setChannel("msdk-channel");
        userInfo.setSubChannel("msdk-sub-channel");
        userInfo.setAge(999);
        userInfo.setUserValueGroup("msdk-demo-user-value-group");
        Map<String, String> customInfos = new HashMap<>();
        customInfos.put("aaaa", "test111");
        customInfos.put("bbbb", "test222");
        userInfo.setCustomInfos(customInfos);
        return userInfo;
    }

    /**
     * 自定义隐私权限控制
     */
    private static TTCustomController getTTCustomController() {
        //扩展参数设置
        final Map<String, Object> map = new HashMap<>();
        // Both entries are put once, and every userPrivacyConfig call of this controller returns
        // this same map.
        map.put("installUninstallListen", "0");
        map.put("mcod", "0");
        return new TTCustomController() {
            @Override
            public boolean isCanUseLocation() {
                //控制穿山甲自身的sdk是否上传location相关信息
                return false;
            }

            @Override
            public String getMacAddress() {
                // getMacAddress, getDevOaid and getAndroidId keep the SDK defaults; only the
                // boolean permission switches are overridden.
                return super.getMacAddress();
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return false;
            }

            @Override
            public String getDevOaid() {
                return super.getDevOaid();
            }

            @Override
            public boolean isCanUsePhoneState() {
                //控制穿山甲自身的sdk是否获取phone-state相关信息
                return false;
            }

            @Override
            public boolean isCanUseWifiState() {
                //控制穿山甲自身sdk是否获取wifi-state信息
                return false;
            }

            @Override
            public boolean alist() {
                //控制穿山甲自身的sdk是否获取应用安装信息
                return false;
            }

            @Override
            public String getAndroidId() {
                return super.getAndroidId();
            }

            @Override
            public Map<String, Object> userPrivacyConfig() {
                return map;
            }

            @Override
            public MediationPrivacyConfig getMediationPrivacyConfig() {
                // A new MediationPrivacyConfig is built on each call; personal-ad limiting keeps
                // its default, while programmatic recommendation returns false.
                return new MediationPrivacyConfig() {
                    @Override
                    public boolean isLimitPersonalAds() {
                        //是否禁止个性化推荐功能
                        return super.isLimitPersonalAds();
                    }

                    @Override
                    public boolean isProgrammaticRecommend() {
                        //是否禁止程序化广告推荐
                        return false;
                    }

                    @Override
                    public List<String> getCustomAppList() {
                        // Each entry of the default list is logged, then the default list is
                        // fetched again and returned, so both the logged list and the returned
                        // list come from the superclass.
                        List<String> customAppList = super.getCustomAppList();
                        if (customAppList != null && customAppList.size() > 0) {
                            for (String s : customAppList) {
                                Log.d("ttad_perm", "perm " + s);
                            }
                        }
                        return super.getCustomAppList();
                    }
                };
            }

            @Override
            public boolean isCanUsePermissionRecordAudio() {
                return false;
            }

            @Override
            public boolean isCanUseAndroidId() {
                return false;
            }
        };
    }
}
