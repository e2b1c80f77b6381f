/*
 * Handles sign-in in two steps. A tap asks WechatAuth for a code, using the app id stored in
 * SPUtils. When a code arrives, the loading dialog is shown and the code goes to
 * HttpUtils.wechatLogin. The reply comes back as a LoginResultEvent on the main thread.
 * loadingDialog is created in initViews and must exist before either step, and a failed
 * authorisation only shows its message in a toast.
 */
package com.bratevex.xkkspy.activity;

import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratevex.xkkspy.R;
import com.leon.base.base.BaseActivity;
import com.leon.base.dialog.LoadingDialog;
import com.leon.base.event.LoginResultEvent;
import com.leon.base.utils.HttpUtils;
import com.leon.base.utils.SPUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import wechat.WechatAuth;

/**
 * WeChat sign-in: WeChat hands back an authorisation code, HttpUtils exchanges it for the user.
 * On success the screen closes with RESULT_OK (VipActivity resumes paying on that).
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView title_tv;
    private LoadingDialog loadingDialog;

    @Override
    protected int getViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        title_tv.setText("登录");
        loadingDialog = new LoadingDialog(this);
    }

    @OnClick(R.id.wechat_login_tv)
    public void wechatLoginClick() {
        WechatAuth.authorize(SPUtils.getInstance(this).getWxAppId(), new WechatAuth.OnAuthListener() {
            @Override
            public void onCode(String code) {
                loadingDialog.show();
                HttpUtils.getInstance().wechatLogin(LoginActivity.this, code);
            }

            @Override
            public void onError(String message) {
                Toast.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The settings tab shows the message; this screen closes only on success.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginResultEvent(LoginResultEvent event) {
        // Dismissed whatever the result, so after a failed login the user stays here and can try
        // again.
        loadingDialog.dismiss();
        if (event.isSuccess()) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @OnClick(R.id.back_iv)
    public void backClick() {
        finish();
    }
}
