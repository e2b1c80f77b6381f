/*
 * Splash base activity that drives a chain of startup requests and ads, each step started by an
 * EventBus event handled on the main thread. splashInit stores the container and app name, starts
 * OAID and calls appInterface. The handlers then move on in turn: SplashAppInterfaceEvent requests
 * saveAppInfo, SaveUserInfoEvent runs shield detection and AppUtils init, and SplashVpnEvent fires
 * the config requests. SplashAdConfigEvent either starts the ad SDK or goes home. After SDK init,
 * the splash ad or the second splash ad plays before goHome, which subclasses override.
 */
package com.leon.base.base;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.bratevex.xkkspy.App;
import com.bratevex.xkkspy.R;
import com.bratevex.xkkspy.event.SaveUserInfoEvent;
import com.leon.base.ad.AdKaiPingSecondUtils;
import com.leon.base.ad.AdKaiPingUtils;
import com.leon.base.event.GromoreInitEvent;
import com.leon.base.event.SplashAdCloseEvent;
import com.leon.base.event.SplashAdConfigEvent;
import com.leon.base.event.SplashAppInterfaceEvent;
import com.leon.base.event.SplashVpnEvent;
import com.leon.base.listener.OnAdKaiPingSecondListener;
import com.leon.base.shield.ShieldUtils;
import com.leon.base.utils.AppUtils;
import com.leon.base.utils.HttpUtils;
import com.leon.base.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseSplashActivity extends BaseActivity {

    private String appName;
    private final String TAG = "splash_aty";
    private FrameLayout ad_layout;
    private Application app;
    /**
     * One guard per step, each set on the first event so a repeated event does nothing.
     */
    private boolean isAppInterface , isSaveUserInfo , isVpn , isAdConfig , isGromore , isAdClose;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        // The flag is false from create until destroy, so the stored preference tells whether a
        // splash screen is still open.
        SPUtils.getInstance(this)
               .setSplashFinish(false);
    }

    /**
     * Resets the step guards so the chain can run again; isAppInterface stays true, so the next
     * appInterface event posts SaveUserInfoEvent instead of calling saveAppInfo a second time.
     */
    protected void clearSplashInit() {
        isSaveUserInfo = false;
        isVpn = false;
        isAdConfig = false;
        isGromore = false;
        isAdClose = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SPUtils.getInstance(this)
               .setSplashFinish(true);
    }

    // 闪屏启动初始化
    protected void splashInit( Application application , FrameLayout layout , String appName ) {
        // 1.1 赋值
        app = application;
        // Must be set before the ad events arrive, since the ad handlers pass ad_layout on and
        // splashAdCloseEvent calls removeAllViews on it.
        ad_layout = layout;
        this.appName = appName;

        // 1.2 oaid
        App.app.initOAID();

        // 1.3 接口顺序调用
        Log.e(TAG,"1 appInterface");
        // Only the first request starts here; each later step begins in the handler of the event
        // before it.
        HttpUtils.getInstance().appInterface(this);
    }

    // appInterface 回调
    @Subscribe( threadMode = ThreadMode.MAIN )
    public void splashAppInterfaceEvent( SplashAppInterfaceEvent event ) {
        // oaid 容错处理
        if ( TextUtils.isEmpty(SPUtils.getInstance(this)
                                      .getOaid()) ) {
            // 本地获取 oaid
            String oaid = DeviceIdentifier.getOAID(this);

            // 储存本地 oaid
            SPUtils.getInstance(this)
                   .setOaid(oaid);

            Log.d(TAG,"appInterface 回调，本地获取的oaid " + SPUtils.getInstance(this)
                                                                  .getOaid());
        }

        // 首次请求 saveAppInfo，之后直接进入下一步
        if ( !isAppInterface ) {
            isAppInterface = true;
            Log.e(TAG,"2-1 saveAppInfo");
            HttpUtils.getInstance().saveAppInfo(this);
        } else {
            Log.e(TAG,"2-2 saveAppInfo 不作二次请求，直接跳到下一步");
            // Posting the event moves the chain on, but saveUserInfoEvent's own guard still blocks
            // it if that step already ran.
            EventBus.getDefault()
                    .post(new SaveUserInfoEvent());
        }
    }

    // saveUserInfo 保存回调
    @Subscribe( threadMode = ThreadMode.MAIN )
    public void saveUserInfoEvent( SaveUserInfoEvent event ) {
        // Shield detection runs before AppUtils.init; nothing is posted here, so the chain
        // continues only when SplashVpnEvent arrives.
        if ( !isSaveUserInfo ) {
            // appShield 检测
            ShieldUtils.getInstance().detectShield(this);

            // featureList
            isSaveUserInfo = true;
            Log.e(TAG,"3 appShield、shuangDianVpn 及 getFeatureList");
            AppUtils.getInstance().init(App.app);
        }
    }

    // Vpn 回调
    @Subscribe( threadMode = ThreadMode.MAIN )
    public void splashVpnEvent( SplashVpnEvent event ) {
        // 广告配置
        if ( !isVpn ) {
            // Four requests start together, but only adConfig's event is handled here to move the
            // chain on.
            isVpn = true;
            Log.e(TAG,"4 adConfig 及 sceneConfig");
            HttpUtils.getInstance().adConfig(this);
            HttpUtils.getInstance().sceneConfig(this);

            // 好评标志
            HttpUtils.getInstance().scenePraise(this);

            // app 过期状态检测
            HttpUtils.getInstance().expireStatus(this);

        }
    }

    // adConfig 回调
    @Subscribe( threadMode = ThreadMode.MAIN )
    public void splashAdConfigEvent( SplashAdConfigEvent event ) {
        if ( !isAdConfig ) {
            isAdConfig = true;
            Log.e(TAG,"5 initGromore " + SPUtils.getInstance(this).getAdSDKInit());
            // With the ad SDK switched off in preferences, the chain ends here with goHome;
            // otherwise the next step waits for GromoreInitEvent.
            if ( SPUtils.getInstance(this).getAdSDKInit() ) {
                // 初始化广告
                App.app.initGromore(App.app,getResources().getString(R.string.app_name));
            } else {
                Log.e(TAG,"10 进入首页");
                goHome();
            }
        }
    }

    // gromore 回调
    @Subscribe( threadMode = ThreadMode.MAIN )
    public void gromoreInitEvent( GromoreInitEvent event ) {
        if ( !isGromore ) {
            isGromore = true;
            // If the first splash ad is on, the second ad is left to splashAdCloseEvent. Only when
            // it is off does the second ad play here, and its close goes through pageJump so the
            // guide can appear.
            Log.e(TAG,"6 开屏 " + SPUtils.getInstance(this).getSplashAdShow());
            // 开屏广告
            if ( SPUtils.getInstance(this).getSplashAdShow() ) {
                AdKaiPingUtils.getInstance().showAd(this,SPUtils.getInstance(this).getSplashAdId(), SPUtils.getInstance(this).getSplashAdSpaceType(),ad_layout);
            } else {
                Log.e(TAG,"7 二次开屏 " + SPUtils.getInstance(this).getSplashSecondAdShow());
                // 二次开屏
                if ( SPUtils.getInstance(this).getSplashSecondAdShow() ) {
                    AdKaiPingSecondUtils.getInstance(new OnAdKaiPingSecondListener() {
                                            @Override
                                            public void onAdClose() {
                                                // 关闭广告后进入引导页 或 主页
                                                pageJump();
                                            }
                                        })
                                        .showAd(this,SPUtils.getInstance(this).getSplashSecondAdId(), SPUtils.getInstance(this).getSplashSecondAdSpaceType(),ad_layout);
                } else {
                    Log.e(TAG,"10 进入首页");
                    goHome();
                }
            }
        }
    }

    // 开屏广告关闭
    @Subscribe( threadMode = ThreadMode.MAIN )
    public void splashAdCloseEvent( SplashAdCloseEvent event ) {
        if ( !isAdClose ) {
            isAdClose = true;
            // Empties the container before reusing it for the second ad. On this path the close
            // calls goHome directly, so the guide check in pageJump is skipped.
            ad_layout.removeAllViews();
            Log.e(TAG,"8 二次开屏 " + SPUtils.getInstance(this).getSplashSecondAdShow());
            if ( SPUtils.getInstance(this).getSplashSecondAdShow() ) {
                AdKaiPingSecondUtils.getInstance(new OnAdKaiPingSecondListener() {
                                        @Override
                                        public void onAdClose() {
                                            // 关闭广告后进入主页
                                            goHome();
                                        }
                                    })
                                    .showAd(this,SPUtils.getInstance(this).getSplashSecondAdId(), SPUtils.getInstance(this).getSplashSecondAdSpaceType(),ad_layout);
            } else {
                Log.e(TAG,"10 进入首页");
                goHome();
            }
        }
    }

    // 引导页 / 主页
    private void pageJump() {
        Log.e(TAG,"9 引导页");
        // 引导页
        if ( !SPUtils.getInstance(this).getGuideIsShow() ) {
            HttpUtils.getInstance().guideConfig(this);
        } else {
            goHome();
        }
    }

    /**
     * Empty hook: a subclass must override it to open the home screen, or every path above that
     * reaches it does nothing.
     */
    protected void goHome() {}

}
