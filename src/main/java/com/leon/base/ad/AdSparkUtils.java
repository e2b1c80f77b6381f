/*
 * Sets up AppLog event collection and attribution from an Activity. It reads the app id and
 * channel, configures an InitConfig, and registers attribution, id-change and custom-activation
 * callbacks. All of these are set before AppLog.init receives the config. The remote-id callback
 * saves the current device id through SPUtils, and the activation callback sends the stored OAID
 * under user_add_oaid. The other callbacks only log.
 */
package com.leon.base.ad;

import android.app.Activity;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.IActiveCustomParamsCallback;
import com.bytedance.applog.IDataObserver;
import com.bytedance.applog.IOaidObserver;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.alink.IALinkListener;
import com.leon.base.utils.SPUtils;
import com.leon.base.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AdSparkUtils {
    /**
     * Created by getInstance when null and returned on later calls.
     */
    private static AdSparkUtils utils;

    public static AdSparkUtils getInstance() {
        if (utils == null) {
            synchronized (AdSparkUtils.class) {
                utils = new AdSparkUtils();
            }
        }
        return utils;
    }

    /**
     * The callbacks below capture the activity to reach SPUtils, and init receives it both as the
     * context and as its third argument.
     */
    public void initAdSpark(Activity activity) {
        Log.e("init_ad_spark", "--------------- initAdSpark ---------------");
        // Both values come from app storage and channel lookup and form the InitConfig identity.
        String sparkId = SPUtils.getInstance(activity).getAdsparkId();
        String channelName = Utils.getInstance().getChannelName(activity);
        InitConfig config = new InitConfig(sparkId, channelName);
        config.setUriConfig(0);
        AppLog.setEncryptAndCompress(true);
        config.setLogEnable(true);//开启日志
        config.setOaidEnabled(true);//是否获取oaid
        config.setIccIdEnabled(false);//不采集ICCID
        //注册ALink的回调信息
        AppLog.setALinkListener(new IALinkListener() {
            @Override
            public void onAttributionFailedCallback(Exception e) {
                Log.e("init_ad_spark", "联调初始化配置 onAttributionFailedCallback " + e.toString());
            }

            @Override
            public void onALinkData(Map<String, String> map, Exception e) {
                // Concatenation prints null when e is null rather than throwing.
                Log.e("init_ad_spark", "联调初始化配置 onALinkData " + e);
            }

            @Override
            public void onAttributionData(Map<String, String> map, Exception e) {
                Log.e("init_ad_spark", "联调初始化配置 onAttributionData " + e);
            }
        });
        //注册数据变化的回调
        AppLog.addDataObserver(new IDataObserver() {
            @Override
            public void onIdLoaded(String did, String iid, String ssid) {
                Log.d("init_ad_spark", "本地的id数据加载结果通知 onIdLoaded did" + did + " , iid " + iid + " , ssid " + ssid);
            }

            @Override
            public void onRemoteIdGet(boolean changed, String oldDid, String newDid, String oldIid, String newIid, String oldSsid, String newSsid) {
                //保存设备ID
                String did = AppLog.getDid();
                SPUtils.getInstance(activity).setAdSparkBdDid(did);
                Log.d("init_ad_spark", "通知注册结果，以及id变化情况 onRemoteIdGet changed " + changed + " , oldDid " + oldDid + " , newDid " + newDid
                        + " , oldIid " + oldIid + " , newIid " + newIid + " , oldSsid " + oldSsid + " , newSsid " + newSsid);
            }

            @Override
            public void onRemoteConfigGet(boolean changed, JSONObject jsonObject) {
                Log.d("init_ad_spark", "Config拉取数据，和本地数据对比有变化的通知 onRemoteConfigGet " + jsonObject.toString());
            }

            @Override
            public void onRemoteAbConfigGet(boolean changed, JSONObject jsonObject) {
                Log.i("init_ad_spark", "server拉取AbConfig数据，和本地数据对比有变化的通知 onRemoteAbConfigGet changed " + changed + " , " + jsonObject.toString());
            }

            @Override
            public void onAbVidsChange(String vids, String extVids) {
                Log.d("init_ad_spark", "Vid变化通知 onAbVidsChange s " + vids + " , s1 " + extVids);
            }
        });
        //开启自动上报数据
        config.setAutoStart(true);
        //关闭自动采集
        config.setAutoTrackEnabled(false);
        //开启延迟ALink
        config.enableDeferredALink();
        //传入自定义激活参数
        AppLog.setActiveCustomParams(new IActiveCustomParamsCallback() {
            @Override
            public Map<String, String> getParams() {
                // Built on each call, so the OAID most recently stored in SPUtils is sent; it is
                // read twice, once for logging.
                Map<String, String> customParams = new HashMap<>();
                Log.e("init_ad_spark", "OAID " + SPUtils.getInstance(activity).getOaid());
                customParams.put("user_add_oaid", SPUtils.getInstance(activity).getOaid());
                return customParams;
            }
        });
        //开始初始化event数据采集环境
        AppLog.init(activity, config, activity);
        AppLog.setHeaderInfo("csj_attribution", 1);
        AppLog.setOaidObserver(new IOaidObserver() {
            @Override
            public void onOaidLoaded(Oaid oa_id) {
                // Only logs the loaded OAID.
                Log.d("ad_spark", "oa_id.id " + oa_id.id);
            }
        });
    }
}
