/*
 * Shows a membership purchase screen with a banner, a horizontal list of packages, a choice
 * between two pay ways and a 24-hour countdown. When the user presses pay and is not logged in,
 * LoginActivity opens first and onActivityResult resumes the same pay way. Otherwise the selected
 * package id is read from the adapter and an order is requested through HttpUtils. Results travel
 * through EventBus: order responses are posted as events, their subscribers hand the order to
 * PayApp through payApp, and the paid flag comes back as WxPayResultEvent. A Timer started in
 * onCreate and stopped in onDestroy posts a reused VipCountDownEvent each second, and a
 * main-thread subscriber writes it into three text views.
 */
package com.bratevex.xkkspy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bratevex.xkkspy.R;
import com.bratevex.xkkspy.adapter.VipListAdapter;
import com.bratevex.xkkspy.entity.AliPayResult;
import com.bratevex.xkkspy.entity.Vip;
import com.bratevex.xkkspy.entity.VipBannerImage;
import com.bratevex.xkkspy.event.AliPayEvent;
import com.bratevex.xkkspy.event.VipCountDownEvent;
import com.bratevex.xkkspy.event.VipListEvent;
import com.bratevex.xkkspy.event.WxPayResultEvent;
import com.leon.base.activity.WebActivity;
import com.leon.base.base.BaseActivity;
import com.leon.base.event.ProxyEvent;
import com.leon.base.event.WechatPayEvent;
import com.leon.base.listener.OnHttpListener;
import com.leon.base.result.WxPayInfoEntity;
import com.leon.base.utils.GsonUtil;
import com.leon.base.utils.HttpUtils;
import com.leon.base.utils.SPUtils;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pay.PayApp;

public class VipActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.hour_tv)
    TextView hour_tv;
    @BindView(R.id.minute_tv)
    TextView minute_tv;
    @BindView(R.id.second_Tv)
    TextView second_Tv;
    @BindView(R.id.wechat_way_iv)
    ImageView wechat_way_iv;
    @BindView(R.id.ali_way_iv)
    ImageView ali_way_iv;
    @BindView(R.id.vip_proxy_iv)
    ImageView vip_proxy_iv;
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Flipped on each tap of vip_proxy_iv; its value picks that view's icon.
     */
    private boolean vipProxyAgree;
    private VipListAdapter adapter;
    private List<Vip> list;
    /**
     * Starts as PAY_WAY_WECHAT, so the wechat way is chosen until aliWayClick changes it; payClick
     * and onActivityResult switch on it and do nothing for any other value.
     */
    private int payWay = 1;
    private final int PAY_WAY_WECHAT = 1;
    private final int PAY_WAY_ALIPAY = 2;
    /**
     * timerTask rebuilds this and task, and stopTimerTask cancels and nulls both.
     */
    private Timer timer;
    private TimerTask task;
    /**
     * Seconds left, clamped at zero and rewritten on every tick.
     */
    int currentTime;
    /**
     * Created lazily on the first tick; the same instance is filled and posted on every later
     * tick.
     */
    private VipCountDownEvent vipCountDownEvent;
    /**
     * 24 hours in seconds, 86400; the countdown starts from here.
     */
    private final int MAX_TIME = 24 * 60 * 60;
    /**
     * Ticks since the timer started; it is never reset, so after 86400 ticks the display reaches
     * 00:00:00 and stays there.
     */
    private int count;
    /**
     * Parsed order response, written by wechatPay's callback before it posts WechatPayEvent and
     * read back in wechatPayEvent.
     */
    private WxPayInfoEntity wxPayInfoEntity;

    @Override
    protected int getViewId() {
        return R.layout.activity_vip;
    }

    @Override
    protected void initViews() {
        // Binding must come first, because every view field used below is null until ButterKnife
        // fills it.
        ButterKnife.bind(this);
        // onDestroy sets this back to true when the screen goes away.
        SPUtils.getInstance(this).setShowAppLooperAd(false);
        title_tv.setText("开通会员");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_view.setLayoutManager(linearLayoutManager);
        // The adapter is in place before vipList runs, so vipListEvent has something to fill when
        // the list arrives.
        adapter = new VipListAdapter(this);
        recycler_view.setAdapter(adapter);
        initData();
        vipList();
        setAppCodeColorBlack();
    }

    /**
     * banner
     */
    private void initData() {
        // Each slide loads its image with Glide, showing R.drawable.default_image as a thumbnail
        // until the full image is ready; the lifecycle observer ties the banner to this activity,
        // and a click only shows a toast with the slide position.
        banner.setAdapter(new BannerImageAdapter<VipBannerImage>(VipBannerImage.getTestData()) {
            @Override
            public void onBindView(BannerImageHolder holder, VipBannerImage data, int position, int size) {
                //图片加载自己实现
                Glide.with(holder.imageView)
                        .load(data.getImage_id())
                        .thumbnail(Glide.with(holder.itemView).load(R.drawable.default_image)) //这里可以将图片变小
                        .into(holder.imageView);
            }
        }).addBannerLifecycleObserver(this)//添加生命周期观察者
                .setIntercept(false)
                .setBannerRound(10f)
                .setIndicator(new CircleIndicator(this))
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        Toast.makeText(VipActivity.this, "位置" + position, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The countdown starts right after super.onCreate.
        timerTask();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the Timer's background thread from posting more ticks once the
        // screen is destroyed.
        stopTimerTask();
        SPUtils.getInstance(this).setShowAppLooperAd(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("vip_login", "requestCode " + requestCode + " , isLoginSuccess " + SPUtils.getInstance(this).getLoginSuccess());
        // 1114 is the request code payClick uses for LoginActivity. resultCode is ignored; the
        // stored login flag alone decides whether the chosen pay way resumes, and if it is still
        // false nothing happens.
        if (requestCode == 1114 && SPUtils.getInstance(this).getLoginSuccess()) {
            switch (payWay) {
                case PAY_WAY_WECHAT:
                    wxpay();
                    break;
                case PAY_WAY_ALIPAY:
                    alipay();
                    break;
            }
        }
    }

    @OnClick(R.id.wechat_way_layout)
    public void wechatWayClick() {
        // The icons swap so that only the chosen way shows the selected mark.
        payWay = PAY_WAY_WECHAT;
        wechat_way_iv.setImageDrawable(getResources().getDrawable(R.mipmap.vip_way_selected));
        ali_way_iv.setImageDrawable(getResources().getDrawable(R.mipmap.vip_way_unselect));
    }

    @OnClick(R.id.ali_way_layout)
    public void aliWayClick() {
        payWay = PAY_WAY_ALIPAY;
        ali_way_iv.setImageDrawable(getResources().getDrawable(R.mipmap.vip_way_selected));
        wechat_way_iv.setImageDrawable(getResources().getDrawable(R.mipmap.vip_way_unselect));
    }

    @OnClick(R.id.vip_proxy_iv)
    public void vipProxyClick() {
        vipProxyAgree = !vipProxyAgree;
        vip_proxy_iv.setImageDrawable(getResources().getDrawable(vipProxyAgree ? R.mipmap.vip_proxy_selected : R.mipmap.vip_proxy_unselect));
    }

    @OnClick(R.id.pay_iv)
    public void payClick() {
        // Not logged in: open LoginActivity for a result, and let onActivityResult continue the
        // payment when it returns.
        if (!SPUtils.getInstance(this).getLoginSuccess()) {
            startActivityForResult(new Intent(this, LoginActivity.class), 1114);
        } else {
            switch (payWay) {
                case PAY_WAY_WECHAT:
                    wxpay();
                    break;
                case PAY_WAY_ALIPAY:
                    alipay();
                    break;
            }
        }
    }

    private void wxpay() {
        // An id of 0 is treated as no package chosen: a toast is shown and no order request is
        // sent.
        long vip_id = adapter.getSelectVip();
        if (vip_id == 0) {
            Toast.makeText(VipActivity.this, "请选择套餐类型", Toast.LENGTH_SHORT).show();
        } else {
            Log.d("wechat_pay", "vip_id " + vip_id);
            wechatPay(vip_id);
        }
    }

    private void alipay() {
        // Same 0 check as wxpay, then the order request goes through the long overload
        // alipay(vip_id).
        long vip_id = adapter.getSelectVip();
        if (vip_id == 0) {
            Toast.makeText(VipActivity.this, "请选择套餐类型", Toast.LENGTH_SHORT).show();
        } else {
            Log.d("alipay_order", "vip_id " + vip_id);
            alipay(vip_id);
        }

    }

    private void vipList() {
        // vipListEvent is the subscriber that fills the adapter from a VipListEvent.
        HttpUtils.getInstance().vipList(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void vipListEvent(VipListEvent event) {
        // On failure the adapter keeps whatever list it already had, and a toast reports the
        // error.
        if (event.isSuccess()) {
            list = event.getList();
            adapter.setList(list);
        } else {
            Toast.makeText(this, "vip数据错误", Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wechatPayEvent(WechatPayEvent event) {
        // A null entity means parsing gave nothing, so a generic toast is shown; an entity without
        // data shows its own message from getMsg.
        if (wxPayInfoEntity == null || wxPayInfoEntity.getData() == null) {
            Toast.makeText(this, wxPayInfoEntity == null ? "下单失败" : wxPayInfoEntity.getMsg(), Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the order number from the response is passed on.
        payApp(wxPayInfoEntity.getData().getOrderNo());
    }

    /**
     * Hands the order to the payment app; its answer comes back as a WxPayResultEvent.
     */
    private void payApp(String order) {
        // Set to true before leaving for the payment app; wxPayResultEvent clears it when the
        // result arrives.
        SPUtils.getInstance(this).setPayBackground(true);
        // Posting the flag instead of acting on it here hands the result to wxPayResultEvent,
        // which EventBus delivers on the main thread.
        PayApp.pay(order, paid -> EventBus.getDefault().post(new WxPayResultEvent(paid)));
    }

    private void wechatPay(long vip_id) {
        HttpUtils.getInstance().wechatOrder(this, vip_id, new OnHttpListener() {
            @Override
            public void onSuccess(String data) {
                Log.d("wechat_pay", data);
                // The field is set before the post so that wechatPayEvent reads this response.
                wxPayInfoEntity = GsonUtil.stringToObject(data, WxPayInfoEntity.class);
                // Posting moves the follow-up to wechatPayEvent, which runs on the main thread.
                EventBus.getDefault().post(new WechatPayEvent());
            }

            @Override
            public void onError(Throwable e) {
                Log.e("wechat_pay", e.toString());
            }
        });
    }

    private void alipay(long vip_id) {
        HttpUtils.getInstance().alipayOrder(this, vip_id, new OnHttpListener() {
            @Override
            public void onSuccess(String data) {
                // A null parse result posts nothing, so no payment starts.
                AliPayResult aliPayResult = GsonUtil.stringToObject(data, AliPayResult.class);
                if (aliPayResult != null) {
                    // aliPayEvent passes getData() to payApp as the order info, the same path the
                    // wechat way ends in.
                    EventBus.getDefault().post(new AliPayEvent(aliPayResult.getData()));
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    private void timerTask() {
        // Any earlier timer and task are cancelled first, so two schedules never advance count at
        // the same time.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
        // Both checks are true at this point because the fields were just nulled. A fresh Timer is
        // needed because a cancelled Timer rejects new tasks.
        if (timer == null) {
            timer = new Timer();
        }
        if (task == null) {
            task = new TimerTask() {
                @Override
                public void run() {
                    // This runs on the Timer's own thread, not the main thread, so the views are
                    // updated through the posted event rather than here.
                    count++;
                    vipCountDown();
                }
            };
        }
        // With delay 0 and a period of 1000 ms, the first tick runs at once and the screen shows
        // 23:59:59 immediately.
        timer.schedule(task, 0, 1000);
    }

    private void stopTimerTask() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    /**
     * Splits the remaining seconds into two-digit strings. For count 1: time is 86399, hour 23,
     * hourTime 82800, minute 3599 / 60 = 59, and second 3599 - 3540 = 59.
     */
    private void vipCountDown() {
        if (vipCountDownEvent == null) {
            vipCountDownEvent = new VipCountDownEvent();
        }
        int time = MAX_TIME - count;
        // Clamped so that the display holds at zero instead of going negative once count passes
        // 86400.
        currentTime = time < 0 ? 0 : time;
        int hour = currentTime / 60 / 60;
        int hourTime = hour * 60 * 60;
        int minute = (currentTime - hourTime) / 60;
        int second = currentTime - hourTime - minute * 60;
        // Values below 10 get a leading zero, so 5 becomes "05".
        vipCountDownEvent.setHour((hour < 10 ? "0" : "") + hour);
        vipCountDownEvent.setMinute((minute < 10 ? "0" : "") + minute);
        vipCountDownEvent.setSecond((second < 10 ? "0" : "") + second);
        // EventBus delivers this to vipCountDownEvent on the main thread because that subscriber
        // uses ThreadMode.MAIN.
        EventBus.getDefault().post(vipCountDownEvent);
    }

    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:SS");

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void vipCountDownEvent(VipCountDownEvent event) {
        hour_tv.setText(event.getHour());
        minute_tv.setText(event.getMinute());
        second_Tv.setText(event.getSecond());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxPayResultEvent(WxPayResultEvent event) {
        // Cleared before the result is checked, so the flag resets on success and on failure
        // alike.
        SPUtils.getInstance(this).setPayBackground(false);
        if (event.isSuccess()) {
            Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
            // Success closes the screen; failure leaves it open so the user can pay again.
            finish();
        } else {
            Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void aliPayEvent(AliPayEvent event) {
        // The order string goes straight to payApp, and its result returns through
        // wxPayResultEvent just as it does for the wechat way.
        payApp(event.getOrderInfo());
    }

    @OnClick(R.id.pay_proxy_tv)
    public void payProxyClick() {
        payProxy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void proxyEvent(ProxyEvent event) {
        // Opens the URL carried by the event in WebActivity under the extra key "url".
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("url", event.getUrl());
        startActivity(intent);
    }

    private void payProxy() {
        // The argument 3 is passed as is; proxyEvent opens the url of any ProxyEvent this activity
        // receives.
        HttpUtils.getInstance().proxyConfig(this, 3);
    }

    @OnClick(R.id.back_iv)
    public void backClick() {
        finish();
    }
}
