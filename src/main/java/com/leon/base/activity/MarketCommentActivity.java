/*
 * Shows a prompt offering an ad-free reward for leaving a review in the app market, and checks the
 * reward when the user comes back. Tapping the image copies a stored praise text, opens the market
 * through MarketCommentUtils and sets isJumpMarketComment. The next onResume, or an
 * onActivityResult with code 1001 or 1002, then runs marketCommentCallback, which may call
 * sceneSave. The HTTP result is posted to MyHandler, which calls sceneSaveSuccess or
 * sceneSaveError. Both of those close the page. The market-comment "showing" flag is raised in
 * initViews and lowered in onDestroy and in both outcome methods.
 */
package com.leon.base.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratevex.xkkspy.R;
import com.leon.base.ad.AdChaPingUtils;
import com.leon.base.base.BaseActivity;
import com.leon.base.base.BaseApp;
import com.leon.base.base.BaseResult;
import com.leon.base.event.MarketCommentAdConfigEvent;
import com.leon.base.event.MarketCommentRemoveAdEvent;
import com.leon.base.listener.OnHttpListener;
import com.leon.base.utils.GsonUtil;
import com.leon.base.utils.HttpUtils;
import com.leon.base.utils.MarketCommentUtils;
import com.leon.base.utils.SPUtils;
import com.leon.base.utils.Utils;
import com.leon.base.widget.MyToast;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 应用市场好评获取福利界面，获取到了给广告场景结果
 */
public class MarketCommentActivity extends BaseActivity implements View.OnClickListener {
    private ImageView comment_iv;
    private TextView refuse_tv;
    /**
     * Set just before leaving for the market and cleared by marketCommentCallback, so only the
     * first return after a jump starts the reward check; ordinary resumes do nothing.
     */
    private boolean isJumpMarketComment;

    /**
     * Created with the activity, so it uses the main looper; the HTTP callbacks in sceneSave reach
     * the UI only by posting messages to it.
     */
    private MyHandler myHandler = new MyHandler(this);

    @Override
    protected int getViewId() {
        return R.layout.activity_market_comment;
    }

    @Override
    protected void initViews() {
        // Registration with BaseApp here is undone in onDestroy.
        SPUtils.getInstance(this).setMarketCommentShowing(true);
        BaseApp.app.addMarketCommentActivity(this);
        comment_iv = findViewById(R.id.comment_iv);
        comment_iv.setOnClickListener(this);
        refuse_tv = findViewById(R.id.refuse_tv);
        refuse_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.comment_iv) {
            // The praise text is copied, with a toast, only when it is non-empty; the market is
            // opened either way.
            if (!TextUtils.isEmpty(SPUtils.getInstance(this).getMarketCommentPraise())) {//复制好评内容
                Utils.getInstance().copy(SPUtils.getInstance(this).getMarketCommentPraise(), this);
                MyToast.show(this, "已为您复制简便评论，粘贴即可使用");
            }
            // Must be set before opening the market so the return to this page triggers the
            // callback.
            isJumpMarketComment = true;
            MarketCommentUtils.getInstance().marketComment(this);
        } else if (v.getId() == R.id.refuse_tv) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void marketCommentAdConfigEvent(MarketCommentAdConfigEvent event) {
        Log.d("market_comment_aty", "评论去广告成功，再次请求广告配置成功，关闭页面");
        // Relays the result as MarketCommentRemoveAdEvent before closing this page.
        EventBus.getDefault().post(new MarketCommentRemoveAdEvent());
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApp.app.removeMarketCommentActivity();
        SPUtils.getInstance(this).setMarketCommentShowing(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("market_comment_aty", "onResume");
        // Runs on every resume, including the first show, but is a no-op unless a market jump is
        // pending.
        marketCommentCallback();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("market_comment_aty", "onActivityResult requestCode " + requestCode);
        // Both this and onResume can fire for one return; because the flag is cleared on the first
        // call, the scene is saved at most once per jump.
        if (requestCode == 1001 || requestCode == 1002) {
            marketCommentCallback();
        }
    }

    private void marketCommentCallback() {
        if (isJumpMarketComment) {
            isJumpMarketComment = false;
            // Lowercasing with Locale.ROOT keeps the brand comparison independent of the device
            // language.
            String lowerCase = Build.BRAND.toLowerCase(Locale.ROOT);
            Log.d("market_comment_aty", "lowerCase " + lowerCase);
            // For these four brands the reward depends on a stored flag: if it is false, a toast
            // says no review was given, nothing is saved and the page stays open; all other brands
            // save directly.
            if (lowerCase.equals("xiaomi") || lowerCase.equals("redmi") || lowerCase.equals("huawei") || lowerCase.equals("honor")) {
                Log.d("market_comment_aty", "time " + SPUtils.getInstance(this).getMarketCommentTime());
                if (SPUtils.getInstance(this).getMarketCommentTime()) {
                    // The benefit value is inserted as hours, e.g. a stored 24 gives "…去除广告24小时~".
                    MyToast.show(this, "领取成功，已为您去除广告" + SPUtils.getInstance(this).getMarketCommentBenefit() + "小时~");
                    sceneSave();//直接请求场景保存接口
                } else {
                    MyToast.show(this, "还没有给好评哦!");
                }
            } else {
                sceneSave();//直接请求场景保存接口
            }
        }
    }

    private void sceneSave() {
        // Sends the stored ad scene config id. Results are routed as message 1 on success, or as
        // message 0 with the text to show in obj.
        HttpUtils.getInstance().sceneSave(this, SPUtils.getInstance(this).getAdSceneConfigId(), new OnHttpListener() {
            @Override
            public void onSuccess(String result) {
                BaseResult baseResult = GsonUtil.stringToObject(result, BaseResult.class);
                if (baseResult != null) {
                    // Code 0 marks the reward as claimed and requests the ad config again; a
                    // non-zero code shows the server's msg, and an unparsable body shows a fixed
                    // server-error text.
                    if (baseResult.getCode() == 0) {
                        SPUtils.getInstance(MarketCommentActivity.this).setMarketCommented(true);//已领取好评奖励
                        HttpUtils.getInstance().adConfig(MarketCommentActivity.this);//再次请求广告配置
                        myHandler.obtainMessage(1).sendToTarget();
                    } else {
                        Message message = myHandler.obtainMessage(0);
                        message.obj = baseResult.getMsg();
                        message.sendToTarget();
                    }
                } else {
                    Message message = myHandler.obtainMessage(0);
                    message.obj = "服务器错误";
                    message.sendToTarget();
                }
            }

            @Override
            public void onError(Throwable e) {
                Message message = myHandler.obtainMessage(0);
                // The exception's toString becomes the toast text.
                message.obj = e.toString();
                message.sendToTarget();
            }
        });
    }

    private void sceneSaveSuccess() {
        // On success, the interstitial helper and any ad activities held by BaseApp are torn down
        // before this page closes.
        AdChaPingUtils.getInstance().onDestory();
        BaseApp.app.finishAdActivity();
        SPUtils.getInstance(this).setMarketCommentShowing(false);
        finish();
    }

    private void sceneSaveError(String msg) {
        MyToast.show(this, msg);
        SPUtils.getInstance(this).setMarketCommentShowing(false);
        finish();
    }

    private static class MyHandler extends Handler {
        WeakReference<MarketCommentActivity> weakReference;

        public MyHandler(MarketCommentActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MarketCommentActivity activity = weakReference.get();
            // what 1 leads to success and what 0 leads to an error with obj cast to String; other
            // values are ignored.
            switch (msg.what) {
                case 1:
                    activity.sceneSaveSuccess();
                    break;
                case 0:
                    activity.sceneSaveError((String) msg.obj);
                    break;
            }
        }
    }
}
