/*
 * Shows a consent prompt that cannot be cancelled, with two tappable text ranges and refuse and
 * agree buttons. Tapping a range bumps a shared counter, shows a LoadingDialog and calls an
 * AppUtils method. A page opens only when a ProxyEvent later reaches proxyEvent on the default
 * EventBus, which starts WebActivity with its URL. The buttons report to the OnUserAgreeListener,
 * then dismiss the dialog.
 */
package com.leon.base.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.bratevex.xkkspy.R;
import com.leon.base.activity.WebActivity;
import com.leon.base.event.ProxyEvent;
import com.leon.base.listener.OnUserAgreeListener;
import com.leon.base.utils.AppUtils;
import com.leon.base.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserAgreeDialog extends AlertDialog implements View.OnClickListener {

    private OnUserAgreeListener onProxyListener;
    private TextView tvContent;// 文字内容
    private TextView tvCancel;// 拒绝
    private TextView tvAgree;// 同意
    String appName = getContext().getResources().getString(R.string.app_name);
    /**
     * The span offsets set in onCreate index into this exact string, so any edit to the string
     * must shift them too.
     */
    String text = "欢迎使用本款产品！\n我们根据最新的法律条款及监管要求，向您\n说明本软件的《用户协议》和《隐私政策》\n，请您阅读并充分理解相关条例。\n我们非常重视用户的隐私，隐私权是您重要\n的权利。您在使用我们的服务时，我们可能\n会收集和使用您的相关信息。我们希望通过\n该《隐私政策》向您说明，您在使用本软件\n过程中，我们收集、使用这些信息的方式。\n如您同意并接受全部条款，请点击“同意并\n使用”。";
    /**
     * Shared by both link spans and never reset while this instance lives.
     */
    private int proxyClickCount = 0;
    private Context context;
    private LoadingDialog loadingDialog;

    public UserAgreeDialog(Context context, OnUserAgreeListener onProxyListener) {
        super(context);
        // With setCanceledOnTouchOutside(false) below, neither the back key nor an outside tap
        // closes it; only the buttons do.
        setCancelable(false);
        this.onProxyListener = onProxyListener;
        this.context = context;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_user_agree);
        EventBus.getDefault().register(this);
        tvContent = findViewById(R.id.tv_content);
        tvCancel = findViewById(R.id.tv_cancel);
        tvAgree = findViewById(R.id.tv_agree);
        tvAgree.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvContent.setMaxHeight(dipToPx(325));
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Replaces the scrolling method just set; LinkMovementMethod extends
        // ScrollingMovementMethod, so the view still scrolls and also dispatches span clicks.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setHighlightColor(Color.TRANSPARENT);
        SpannableString spannableString = new SpannableString(text);
        //用户协议点击事件
        ClickableSpan spanUserAgreement = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                proxyClickCount++;
                // Equality fires once: the second tap on either link, in any mix, makes it 2 and
                // writes the flag; the third makes it 3 and skips.
                if (proxyClickCount == 2){
                    SPUtils.getInstance(getContext()).setShuangDianHttp(true);
                }
                // Assigned at the end of onCreate, before the text can be tapped, so it is
                // non-null by now.
                loadingDialog.show();
                AppUtils.getInstance().yongHuXieYi(getContext());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#EC652D"));
                ds.setUnderlineText(false);
            }
        };
        //隐私政策点击事件
        ClickableSpan spanPrivacyPolicy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                proxyClickCount++;
                if (proxyClickCount == 2){
                    SPUtils.getInstance(getContext()).setShuangDianHttp(true);
                }
                loadingDialog.show();
                AppUtils.getInstance().yinSiZhengCe(getContext());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#EC652D"));
                ds.setUnderlineText(false);
            }
        };
        // Links characters 36 up to but not including 42; the privacy span covers 43 to 49 the
        // same way.
        spannableString.setSpan(spanUserAgreement, 36, 42, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(spanPrivacyPolicy, 43, 49, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvContent.setText(spannableString);
        loadingDialog = new LoadingDialog(context);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            // The listener runs before dismiss; a null listener still lets the button close the
            // dialog.
            if (onProxyListener != null) {
                onProxyListener.onRefuse();
            }
            dismiss();

        } else if (id == R.id.tv_agree) {
            // 同意并使用
            if (onProxyListener != null) {
                onProxyListener.onAgreen();
            }
            dismiss();

        }
    }

    private int dipToPx(int dip) {
        // Uses system display metrics, not the dialog's context: 325 dp at density 2.0 gives
        // 650.0, cast down to 650 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                Resources.getSystem().getDisplayMetrics());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void proxyEvent(ProxyEvent event) {
        // Events arriving while the dialog is not showing are ignored and leave the loading dialog
        // untouched.
        if (!isShowing()) return;
        loadingDialog.dismiss();
        Log.d("leon_log", "url " + event.getUrl());
        Intent intent = new Intent(getContext(), WebActivity.class);
        intent.putExtra("url", event.getUrl());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    /**
     * Balances the register call in onCreate; dismissing alone does not unregister, so without
     * this the bus keeps a reference to the dialog.
     */
    public void onDestory() {
        EventBus.getDefault().unregister(this);
    }
}
