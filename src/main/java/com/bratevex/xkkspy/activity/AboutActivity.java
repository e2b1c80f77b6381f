/*
 * Shows the app's version and a registration label, and sends each link row to
 * HttpUtils.proxyConfig with its own type code. The reply comes back as a ProxyEvent, which opens
 * WebActivity with the title and URL it carries. The registration label opens its own target
 * through Utils.beiAnHaoJump.
 */
package com.bratevex.xkkspy.activity;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratevex.xkkspy.R;
import com.leon.base.activity.WebActivity;
import com.leon.base.base.BaseActivity;
import com.leon.base.event.ProxyEvent;
import com.leon.base.utils.HttpUtils;
import com.leon.base.utils.SPUtils;
import com.leon.base.utils.Utils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.version_tv)
    TextView version_tv;
    @BindView(R.id.bei_an_hao_tv)
    TextView bei_an_hao_tv;

    @OnClick(R.id.back_iv)
    public void backClick(){
        finish();
    }
    /**
     * Each link row sends a different fixed code (1, 2, 6 or 5), and proxyEvent handles the
     * result.
     */
    @OnClick(R.id.yonghuxieyi_layout)
    public void yonghuxieyiClick(){
        proxyConfig(1);
    }

    @OnClick(R.id.yinsizhengce_layout)
    public void yinsizhengceClick(){
        proxyConfig(2);
    }

    @OnClick(R.id.sdk_layout)
    public void sdkClick(){
        proxyConfig(6);
    }

    @OnClick(R.id.shouji_layout)
    public void shoujiClick(){
        proxyConfig(5);
    }

    @OnClick(R.id.bei_an_hao_tv)
    public void beiAnHaoClick(){
        Utils.getInstance().beiAnHaoJump(this);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        // Both labels are filled once, when the views are created, so later changes in storage are
        // not shown until the screen is opened again.
        version_tv.setText(Utils.getInstance().getVersion(this));
        bei_an_hao_tv.setText(SPUtils.getInstance(this).getBeiAnHao());
        setAppCodeColorBlack();
    }

    /**
     * Only sends the request; this activity does not wait for the reply here.
     */
    private void proxyConfig(int type){
        HttpUtils.getInstance().proxyConfig(this,type);
    }

    /**
     * Runs on the main thread, so the new activity is started from the UI thread, using the title
     * and URL held in the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void proxyEvent(ProxyEvent proxyEvent){
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("title",proxyEvent.getTitle());
        intent.putExtra("url",proxyEvent.getUrl());
        startActivityIntent(intent);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_about;
    }
}
