/*
 * Shows the stored user's avatar, name and ID, and sends logout or logoff requests through
 * HttpUtils. A LogoutResultEvent always shows its message, but it closes the screen only when it
 * reports success. The profile values are read once, in initViews.
 */
package com.bratevex.xkkspy.activity;

import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bratevex.xkkspy.R;
import com.leon.base.base.BaseActivity;
import com.leon.base.event.LogoutResultEvent;
import com.leon.base.utils.HttpUtils;
import com.leon.base.utils.SPUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.avatar_iv)
    CircleImageView avatar_iv;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.account_tv)
    TextView account_tv;

    @OnClick(R.id.back_iv)
    public void backClick(){
        finish();
    }

    @OnClick(R.id.logout_layout)
    public void logoutClick(){
        logout();
    }

    @OnClick(R.id.logoff_layout)
    public void logoffClick(){
        logoff();
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);

        // Sets the screen title shown in the header.
        title_tv.setText("账号与安全");
        // Glide loads the avatar from the stored value in the background and places the image into
        // the circular view when it is ready.
        Glide.with(this).load(SPUtils.getInstance(this).getUserAvatar()).into(avatar_iv);
        name_tv.setText(SPUtils.getInstance(this).getUserName());
        // The label is filled from the value stored by getUserId.
        account_tv.setText(SPUtils.getInstance(this).getUserId());

    }

    /**
     * A toast appears for every result, but finish runs only on success, so a failed logout leaves
     * the user on this screen to try again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logoutEvent(LogoutResultEvent logoutResultEvent){
        Toast.makeText(this,logoutResultEvent.getMessage(),Toast.LENGTH_SHORT).show();
        if(logoutResultEvent.isSuccess()){
            finish();
        }
    }

    /**
     * Only starts the request; its result is handled in logoutEvent.
     */
    private void logout(){
        HttpUtils.getInstance().logout(this);
    }

    /**
     * Calls a separate method on HttpUtils from logout; this activity reacts only to the event
     * type handled in logoutEvent.
     */
    private void logoff(){
        HttpUtils.getInstance().logoff(this);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_account;
    }
}
