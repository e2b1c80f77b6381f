/*
 * Main screen holding a three-page pager of tool, compass and settings fragments, kept in step
 * with a bottom menu in both directions. Each page selection counts toward an interstitial ad that
 * shows every N changes. A draggable float menu starts a store-comment flow. marketComment sets a
 * "jumping" flag in SPUtils and opens the store. On return, onActivityResult or onResume calls
 * marketCommentCallback, which clears the flag, applies a brand-specific check and calls
 * sceneSave. The server reply goes through MyHandler, which either hides every ad area or shows a
 * toast.
 */
package com.bratevex.xkkspy.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratevex.xkkspy.R;
import com.leon.base.adapter.ViewPagerAdapter;
import com.bratevex.xkkspy.fragment.CompassFragment;
import com.bratevex.xkkspy.fragment.SettingFragment;
import com.bratevex.xkkspy.fragment.ToolFragment;
import com.bratevex.xkkspy.listener.OnHomeBottomMenuListener;
import com.bratevex.xkkspy.widget.HomeBottomMenu;
import com.leon.base.ad.AdChaPingUtils;
import com.leon.base.base.BaseHomeActivity;
import com.leon.base.base.BaseResult;
import com.leon.base.event.MarketCommentAdConfigEvent;
import com.leon.base.event.MarketCommentRemoveAdEvent;
import com.leon.base.event.MediationForegroundAdUnShowEvent;
import com.leon.base.listener.OnAdChaPingListener;
import com.leon.base.listener.OnHttpListener;
import com.leon.base.shield.ShieldUtils;
import com.leon.base.utils.AppUtils;
import com.leon.base.utils.GsonUtil;
import com.leon.base.utils.HttpUtils;
import com.leon.base.utils.MarketCommentUtils;
import com.leon.base.utils.SPUtils;
import com.leon.base.utils.Utils;
import com.leon.base.widget.DragMenuView;
import com.leon.base.widget.MyToast;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseHomeActivity implements OnHomeBottomMenuListener {

    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.home_bottom_menu)
    HomeBottomMenu home_bottom_menu;
    @BindView(R.id.ad_layout)
    FrameLayout ad_layout;
    @BindView(R.id.float_menu)
    DragMenuView float_menu;

    /**
     * The order is relied on: sceneSaveSuccess casts positions 0, 1 and 2 to ToolFragment,
     * CompassFragment and SettingFragment.
     */
    private List<Fragment> fragmentList;
    private ViewPagerAdapter adapter;
    /**
     * True from onAdShow until onAdError or onAdClose, so a second interstitial is not requested
     * while one is up.
     */
    private boolean is_ad_show;
    /**
     * Counts every page selection since creation. The initial setCurrentItem(1) fires
     * onPageSelected too, so counting starts at 1.
     */
    private int tabChangeCount = 0;

    private ToolFragment toolFragment;
    private CompassFragment compassFragment;
    private SettingFragment settingFragment;

    @Override
    protected int getViewId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        fragmentList = new ArrayList<>();
        toolFragment = new ToolFragment();
        compassFragment = new CompassFragment();
        settingFragment = new SettingFragment();
        fragmentList.add(toolFragment);
        fragmentList.add(compassFragment);
        fragmentList.add(settingFragment);
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        view_pager.setAdapter(adapter);
        // A limit of 3 on each side keeps all three pages alive, so none is destroyed when the
        // user swipes away.
        view_pager.setOffscreenPageLimit(3);
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the bottom menu highlight in step with swipes; onMenu handles the other
                // direction.
                home_bottom_menu.menuChange(position);
                tabChangeCount++;
                tabChangeAd();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        home_bottom_menu.setOnHomeBottomMenuListener(this);
        // The screen opens on the compass page.
        view_pager.setCurrentItem(1);
        setAdLayout(ad_layout);
        Log.d("scene_config", "float status " + SPUtils.getInstance(HomeActivity.this).getAdSceneFloatStatus());
        float_menu.setOnClickListener(new DragMenuView.OnClickListener() {
            @Override
            public void onClick(int left, int right) {
                marketComment();
            }
        });
        // The float menu is visible only when the float scene status is 1 and the user has not yet
        // been marked as commented.
        float_menu.setVisibility(SPUtils.getInstance(this).getAdSceneFloatStatus() == 1 && !SPUtils.getInstance(this).getMarketCommented() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onMenu(int position) {
        // Changing the item here also fires onPageSelected, so menu taps count toward the
        // tab-change ad just like swipes.
        view_pager.setCurrentItem(position);
    }

    @Override
    protected void shieldCloseAd() {
        // Tears down the interstitial, then hides the banner area, the float menu and each
        // fragment's ad area. The null checks guard fragments that are only created in initViews.
        AdChaPingUtils.getInstance().onDestory();
        ad_layout.setVisibility(View.GONE);
        float_menu.setVisibility(View.GONE);
        if (toolFragment != null) {
            toolFragment.hideAdLayout();
        }
        if (compassFragment != null) {
            compassFragment.hideAdLayout();
        }
        if (settingFragment != null) {
            settingFragment.hideAdLayout();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void mediationForegroundAdUnShowEvent(MediationForegroundAdUnShowEvent event) {
        // Restarts this activity's own intent with REORDER_TO_FRONT, so an existing instance in
        // the task is brought forward instead of a new one being stacked.
        Intent intent = getIntent();
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the store with the jump flag still set runs the callback. If
        // onActivityResult already ran it, the flag is cleared by then and nothing repeats.
        if (SPUtils.getInstance(HomeActivity.this).getAdSceneFloatStatus() == 1 && SPUtils.getInstance(HomeActivity.this).getMarketCommentFloatJumping()) {
            marketCommentCallback();
        }
        // Once the user is marked as commented, the banner and float menu stay hidden on every
        // later resume.
        if (SPUtils.getInstance(this).getMarketCommented()) {
            ad_layout.setVisibility(View.GONE);
            float_menu.setVisibility(View.GONE);
        }
        // The ad config is requested again on every resume.
        AppUtils.getInstance().shuangDianVpn(this);
        HttpUtils.getInstance().adConfig(this);
    }

    private void tabChangeAd() {
        if (SPUtils.getInstance(this).getTabChangeAdShow()) {
            // With a count setting of 3, an ad is tried on the 3rd, 6th, 9th and later selections.
            if (tabChangeCount % SPUtils.getInstance(this).getTabChangeAdCount() == 0) {
                // Skipped while an earlier interstitial is still showing or when the shield flag
                // is on.
                if (!is_ad_show) {
                    if (!ShieldUtils.getInstance().getShieldCloseAd()) {
                        AdChaPingUtils.getInstance().showAD(this, SPUtils.getInstance(HomeActivity.this).getTabChangeAdId(), SPUtils.getInstance(HomeActivity.this).getTabChangeAdSpaceType(), new OnAdChaPingListener() {
                            @Override
                            public void onAdShow() {
                                is_ad_show = true;
                            }

                            @Override
                            public void onAdError() {

                                is_ad_show = false;
                            }

                            @Override
                            public void onAdClose() {
                                is_ad_show = false;
                            }
                        });
                    }
                }
            }

        }
    }

    private void marketComment() {
        // Praise text, if set, is copied to the clipboard before opening the store.
        if (!TextUtils.isEmpty(SPUtils.getInstance(HomeActivity.this).getMarketCommentPraise())) {
            Utils.getInstance().copy(SPUtils.getInstance(HomeActivity.this).getMarketCommentPraise(), HomeActivity.this);
            MyToast.show(HomeActivity.this, "已为您复制简便评论，粘贴即可使用");
        }
        // The flag is set before leaving, so the return path in onResume or onActivityResult knows
        // the store was opened from here.
        SPUtils.getInstance(HomeActivity.this).setMarketCommentFloatJumping(true);
        MarketCommentUtils.getInstance().marketComment(HomeActivity.this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void marketCommentAdConfigEvent(MarketCommentAdConfigEvent event) {
        Log.d("market_comment_aty", "评论去广告成功，再次请求广告配置成功，关闭页面");
        EventBus.getDefault().post(new MarketCommentRemoveAdEvent());
        SPUtils.getInstance(HomeActivity.this).setMarketCommentShowing(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("market_comment_aty", "onActivityResult requestCode " + requestCode + " , fixedStatus " + SPUtils.getInstance(HomeActivity.this).getAdSceneFloatStatus());
        // Only requests 1001 and 1002 trigger the callback, and only while the float scene status
        // is 1.
        if ((requestCode == 1001 || requestCode == 1002) && SPUtils.getInstance(this).getAdSceneFloatStatus() == 1) {
            marketCommentCallback();
        }
    }

    private void marketCommentCallback() {
        if (SPUtils.getInstance(HomeActivity.this).getMarketCommentFloatJumping()) {
            // Cleared first so that onActivityResult and the following onResume cannot both reach
            // sceneSave for one store visit.
            SPUtils.getInstance(HomeActivity.this).setMarketCommentFloatJumping(false);

            String lowerCase = android.os.Build.BRAND.toLowerCase(Locale.ROOT);
            Log.d("market_comment_aty", "lowerCase " + lowerCase);
            // For these four brands, the reward needs getMarketCommentTime() to be true. Any other
            // brand goes straight to sceneSave with no check.
            if (lowerCase.equals("xiaomi") || lowerCase.equals("redmi") || lowerCase.equals("huawei") || lowerCase.equals("honor")) {
                Log.d("market_comment_aty", "time " + SPUtils.getInstance(HomeActivity.this).getMarketCommentTime());
                if (SPUtils.getInstance(HomeActivity.this).getMarketCommentTime()) {
                    //请求接口
                    MyToast.show(HomeActivity.this, "领取成功，已为您去除广告" + SPUtils.getInstance(this).getMarketCommentBenefit() + "小时~");
                    sceneSave();
                } else {
                    //提示没评论
                    MyToast.show(HomeActivity.this, "还没有给好评哦!");

                }
            } else {
                sceneSave();
            }
        }
    }


    /**
     * Reports the float ad scene to the server. Code 0 marks the user as commented, refreshes the
     * ad config and hides ads; any other result shows a toast with the message.
     */
    private void sceneSave() {
        // Results are passed as messages to myHandler rather than touching views from this
        // callback directly.
        HttpUtils.getInstance().sceneSave(HomeActivity.this, SPUtils.getInstance(HomeActivity.this).getAdSceneFloatId(), new OnHttpListener() {
            @Override
            public void onSuccess(String json) {
                BaseResult baseResult = GsonUtil.stringToObject(json, BaseResult.class);
                if (baseResult != null) {
                    if (baseResult.getCode() == 0) {
                        //请求广告配置
                        SPUtils.getInstance(HomeActivity.this).setMarketCommented(true);
                        HttpUtils.getInstance().adConfig(HomeActivity.this);
                        // what = 1 leads to sceneSaveSuccess on the handler's thread.
                        myHandler.obtainMessage(1).sendToTarget();

                    } else {
                        // what = 0 carries the server's message as a String for sceneSaveError to
                        // show.
                        Message message = myHandler.obtainMessage(0);
                        message.obj = baseResult.getMsg();
                        message.sendToTarget();
                    }
                } else {
                    // An unparsable response is reported with a fixed error text.
                    Message message = myHandler.obtainMessage(0);
                    message.obj = "服务器错误";
                    message.sendToTarget();
                }
            }

            @Override
            public void onError(Throwable t) {
                Message message = myHandler.obtainMessage(0);
                // The exception's toString() becomes the toast text.
                message.obj = t.toString();
                message.sendToTarget();
            }
        });
    }

    /**
     * Holds the activity weakly, so queued messages do not keep a finished activity in memory.
     */
    private static class MyHandler extends Handler {
        WeakReference<HomeActivity> weakReference;

        public MyHandler(HomeActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            HomeActivity activity = weakReference.get();
            // the activity may already have been collected
            if (activity == null) {
                return;
            }
            // 0 is an error carrying a String in obj, and 1 is success; any other what is ignored.
            switch (msg.what) {
                case 0:
                    activity.sceneSaveError((String) msg.obj);
                    break;
                case 1:
                    activity.sceneSaveSuccess();
                    break;
            }
        }
    }

    /**
     * Made with the no-argument Handler constructor while the activity is constructed, so it binds
     * to that thread's looper and handleMessage runs there.
     */
    private MyHandler myHandler = new MyHandler(this);

    private void sceneSaveSuccess() {
        // Also hides the float menu, matching shieldCloseAd. The commented flag set in sceneSave
        // keeps these hidden on later resumes.
        AdChaPingUtils.getInstance().onDestory();
        ad_layout.setVisibility(View.GONE);
        ((ToolFragment) fragmentList.get(0)).hideAdLayout();
        ((CompassFragment) fragmentList.get(1)).hideAdLayout();
        ((SettingFragment) fragmentList.get(2)).hideAdLayout();
        float_menu.setVisibility(View.GONE);
    }

    private void sceneSaveError(String msg) {
        // Shows whatever text the message carried: the server message, the fixed error or the
        // exception text.
        MyToast.show(HomeActivity.this, msg);
    }

}
