/*
 * Home-screen base activity that, on creation, starts the ad SDK, the rating-prompt loop task, an
 * optional interstitial and the app-looper ad, then reacts to EventBus events on the main thread.
 * Two events, one for the background splash ad closing and one for it not showing, each lead to an
 * interstitial. That interstitial is gated by stored preference flags, the shield close-ad flag
 * and the rating state. The back key is intercepted: it plays an exit splash ad in the container a
 * subclass supplies through setAdLayout, or goes straight to the launcher. backToDesktop is also
 * what that ad's close callback calls, and nothing here calls finish.
 */
package com.leon.base.base;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.leon.base.activity.MarketCommentActivity;
import com.leon.base.ad.AdAppLooperUtils;
import com.leon.base.ad.AdChaPingUtils;
import com.leon.base.ad.AdKaiPingExitAppUtils;
import com.leon.base.ad.AdSparkUtils;
import com.leon.base.event.MarketCommentEvent;
import com.leon.base.event.MediationForegroundAdUnShowEvent;
import com.leon.base.event.MediationForegroundCloseEvent;
import com.leon.base.listener.OnAdKaiPingExitAppListener;
import com.leon.base.shield.ShieldUtils;
import com.leon.base.utils.AppUtils;
import com.leon.base.utils.MarketCommentUtils;
import com.leon.base.utils.SPUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseHomeActivity extends BaseActivity {

    private final String TAG = "home_aty";
    /**
     * Container for the exit splash ad; it stays null until a subclass calls setAdLayout, and
     * while null the back key skips the ad and goes straight to the launcher.
     */
    private FrameLayout ad_layout;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);

        // 1.1 ❤️ 三方广告 Initialize
        AdSparkUtils.getInstance().initAdSpark(this);

        // 1.2 ❤️ 好评（定时任务）
        MarketCommentUtils.getInstance().marketCommentLooperTask(this);

        // 1.3 ❤️ 插屏
        if ( SPUtils.getInstance(this).getHomeFlashAdShow() && !ShieldUtils.getInstance().getShieldCloseAd() ) {
            // The interstitial's id and space type come from preferences, and it shows only when
            // the home flash flag is set and the shield has not switched ads off.
            Log.e(TAG,"################### 1.Home 插屏广告 ###################");
            AdChaPingUtils.getInstance().showAD(this,SPUtils.getInstance(this).getHomeFlashAdId(),SPUtils.getInstance(this).getHomeFlashAdSpaceType());
        }

        // 1.4 ❤️ app间接广告
        AdAppLooperUtils.getInstance(this).appLooperAd();
    }

    // 好评
    @Subscribe( threadMode = ThreadMode.MAIN )
    public void marketCommentEvent( MarketCommentEvent event ) {
        // Opens the rating screen whenever a MarketCommentEvent arrives, without checking any of
        // the stored rating flags.
        startActivity(MarketCommentActivity.class);
    }

    @Override
    protected void onResume() {
        // Runs on every resume, not only on creation, so AppUtils.shuangDianVpn is called each
        // time the home screen comes back to the front.
        super.onResume();

        // 1.5 ❤️ vpn
        AppUtils.getInstance().shuangDianVpn(this);
    }

    // 后台开屏广告关闭后弹出插屏广告
    @Subscribe( threadMode = ThreadMode.MAIN )
    public void mediationForegroundCloseEvent( MediationForegroundCloseEvent event ) {
        Log.e(TAG,"################### 2.Home 后台开屏广告关闭后弹出插屏广告 ###################");
        // An interstitial follows the close only when background flash is on, ads are not
        // shielded, and no rating prompt is showing, jumping or already done.
        if ( SPUtils.getInstance(this).getBackgroundFlashShow() && !ShieldUtils.getInstance().getShieldCloseAd() && !SPUtils.getInstance(this).getMarketCommentShowing() && !SPUtils.getInstance(this).getMarketCommentFloatJumping() && !SPUtils.getInstance(this).getMarketCommented() ) {
            // 插屏广告
            Log.d("back_ad","HomeActivity 弹出后台开屏关闭广告");
            AdChaPingUtils.getInstance().showAD(this,SPUtils.getInstance(this).getBackgroundFlashAdId(), SPUtils.getInstance(this).getBackgroundFlashAdSpaceType());
        } else if ( SPUtils.getInstance(this).getBackgroundFlashShow() && !ShieldUtils.getInstance().getShieldCloseAd() && !SPUtils.getInstance(this).getMarketCommented() && !SPUtils.getInstance(this).getMarketCommentShowing() && !SPUtils.getInstance(this).getMarketCommentFloatJumping() ) {
            // 插屏广告
            AdChaPingUtils.getInstance().showAD(this,SPUtils.getInstance(this).getBackgroundFlashAdId(), SPUtils.getInstance(this).getBackgroundFlashAdSpaceType());
        }
    }

    // 后台开屏广告未展示时弹出插屏广告
    @Subscribe( threadMode = ThreadMode.MAIN )
    public void mediationForegroundAdUnShowEvent( MediationForegroundAdUnShowEvent event ) {
        // Same gate as the close handler: if ads are shielded or any rating flag is set, only a
        // log line is written.
        if ( SPUtils.getInstance(this).getBackgroundFlashShow() && !ShieldUtils.getInstance().getShieldCloseAd() && !SPUtils.getInstance(this)
                                                                                                                            .getMarketCommented() && !SPUtils.getInstance(this).getMarketCommentShowing() && !SPUtils.getInstance(this)
                                                                                                                                                                                                                                              .getMarketCommentFloatJumping() ) {
            // 插屏广告
            AdChaPingUtils.getInstance().showAD(this,SPUtils.getInstance(this).getBackgroundFlashAdId(), SPUtils.getInstance(this).getBackgroundFlashAdSpaceType());
        } else {
            Log.d("back_ad","后台开屏广告关闭插屏广告不展示");
        }
    }

    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event ) {
        // The back press is consumed with true, so the default back handling does not run and
        // exitAppAd decides what follows.
        if ( keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN ) {
            // 退出 app 开屏广告
            exitAppAd();
            return true;
        }

        // Every other key returns false without calling super, so the base class never handles it.
        return false;
    }

    // 退出 app 开屏广告的容器
    protected void setAdLayout(FrameLayout ad_layout) {
        this.ad_layout = ad_layout;
    }

    private void exitAppAd() {
        // The exit ad needs a container, so a null ad_layout falls through to backToDesktop, just
        // as a disabled, shielded or rating-blocked state does.
        if ( SPUtils.getInstance(this).getExitAppAdShow() && !ShieldUtils.getInstance().getShieldCloseAd() && ad_layout != null && !SPUtils.getInstance(this).getMarketCommentShowing() && !SPUtils.getInstance(this)
                                                                                                                                                                                                       .getMarketCommentFloatJumping() && !SPUtils.getInstance(this).getMarketCommented() ) {
            //  ❤️退出app开屏广告
            Log.e(TAG,"################### 3.Home 退出app开屏广告 ###################");
            // The launcher jump waits for this listener's onAdClose, so the user leaves only after
            // the ad is dismissed.
            AdKaiPingExitAppUtils.getInstance(new OnAdKaiPingExitAppListener() {
                @Override
                public void onAdClose() {
                    backToDesktop();
                }
            }).showAd(this,SPUtils.getInstance(this).getExitAppAdId(), SPUtils.getInstance(this).getExitAppAdSpaceType(),ad_layout);
        } else {
            backToDesktop();
        }
    }

    // 回到桌面
    private void backToDesktop() {
        // Empties the exit ad container first, so no ad views remain if the screen is shown again.
        if ( ad_layout != null ) {
            ad_layout.removeAllViews();
        }

        Intent home = new Intent();
        home.setAction(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        // NEW_TASK starts the launcher in its own task; this brings up the home screen of the
        // device without finishing this activity.
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(home);
    }

    // 状态栏字体颜色
    @Override
    protected boolean isStatusBarDarkFont() {return false;}

}
