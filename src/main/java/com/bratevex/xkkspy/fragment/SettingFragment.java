/*
 * Profile tab. On each resume it shows the stored avatar and nickname when SPUtils reports a
 * successful login, or a default avatar and prompt texts otherwise. It refreshes the same views
 * when a LoginResultEvent arrives over EventBus. Taps open the VIP, feedback, about, login or
 * account screens, or the app market through MarketUtils. The market row is hidden for one
 * distribution channel.
 */
package com.bratevex.xkkspy.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bratevex.xkkspy.R;
import com.bratevex.xkkspy.activity.AboutActivity;
import com.bratevex.xkkspy.activity.AccountActivity;
import com.bratevex.xkkspy.activity.LoginActivity;
import com.bratevex.xkkspy.activity.VipActivity;
import com.leon.base.activity.FeedbackActivity;
import com.leon.base.base.BaseFragment;
import com.leon.base.event.LoginResultEvent;
import com.leon.base.utils.MarketUtils;
import com.leon.base.utils.SPUtils;
import com.leon.base.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingFragment extends BaseFragment {

    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.avatar_iv)
    CircleImageView avatar_iv;
    @BindView(R.id.ad_layout)
    FrameLayout ad_layout;
    @BindView(R.id.vip_time_tv)
    TextView vip_time_tv;
    @BindView(R.id.hp_layout)
    LinearLayout hp_layout;

    @Override
    protected int getViewId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this, getFragmentView());

        // The market row is removed as GONE when the channel name equals one fixed value and shown
        // for every other channel. getChannelName must not return null, since equals is called on
        // its result.
        hp_layout.setVisibility(Utils.getInstance().getChannelName(getContext()).equals("rongyao") ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so coming back from LoginActivity or AccountActivity redraws the
        // header from the stored values.
        if (SPUtils.getInstance(getContext()).getLoginSuccess()) {
            // 显示头像、昵称
            Glide.with(getContext()).load(SPUtils.getInstance(getContext()).getUserAvatar()).into(avatar_iv);
            name_tv.setText(SPUtils.getInstance(getContext()).getUserName());
        }
        else {
            // 显示默认头像和登录提示
            avatar_iv.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.default_avatar));
            name_tv.setText("\u7acb\u5373\u767b\u5f55");
            vip_time_tv.setText("\u7545\u4eab\u7eaf\u51c0\u65e0\u5e7f\u544a \u4f53\u9a8c\u66f4\u591a\u529f\u80fd");
        }
    }

    /**
     * Delivered on the main thread so it can touch views, and only while this fragment is
     * registered with EventBus. The toast shows the event's message whether or not login
     * succeeded. A failed login leaves the header unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginResultEvent event) {
        if (event.isSuccess()) {
            // 显示头像、昵称
            Glide.with(getContext()).load(SPUtils.getInstance(getContext()).getUserAvatar()).into(avatar_iv);
            name_tv.setText(SPUtils.getInstance(getContext()).getUserName());
        }

        Toast.makeText(getContext(), event.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.mine_vip_iv)
    public void vipClick() {
        startActivity(VipActivity.class);
    }

    @OnClick(R.id.hp_layout)
    public void hpClick() {
        MarketUtils.getTools().startMarket(getContext());
    }

    @OnClick(R.id.fk_layout)
    public void fkClick() {
        startActivity(FeedbackActivity.class);
    }

    @OnClick(R.id.gy_layout)
    public void gyClick() {
        startActivity(AboutActivity.class);
    }

    /**
     * Both the avatar and the name lead here. The stored login flag picks LoginActivity when false
     * and AccountActivity when true.
     */
    @OnClick({R.id.avatar_iv, R.id.name_tv})
    public void loginClick() {
        if (!SPUtils.getInstance(getContext()).getLoginSuccess()) {
            startActivity(LoginActivity.class);
        }
        else {
            startActivity(AccountActivity.class);
        }
    }

    /**
     * ad_layout is null before the views are bound and after unbind, so this can be called at
     * those times without a crash.
     */
    public void hideAdLayout() {
        if (ad_layout != null) {
            ad_layout.setVisibility(View.GONE);
        }
    }

    private void openAppRating() {
        try {
            String packageName = getActivity().getPackageName();
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
            if (goMarket.resolveActivity(getActivity().getPackageManager()) != null) {
                startActivity(goMarket);
            } else {
                // Google Play 应用程序未安装，可以在浏览器中打开应用程序的链接
                Uri webUri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, webUri);
                startActivity(browserIntent);
            }
        }
        catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
