/*
 * Shows a consent text with two tappable titles and cancel/agree buttons, and reports the button
 * choice to an OnProxyListener. Tapping a title calls HttpUtils.proxyConfig with type 1 or 2. The
 * dialog then handles any ProxyEvent delivered by EventBus by opening WebActivity with the event's
 * title and url. It registers with EventBus in onCreate and unregisters only when the owner calls
 * onDestory, so that call must come after use. Both titles share one tap counter, and the second
 * tap overall sets a flag through SPUtils.
 */
package com.bratevex.xkkspy.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.bratevex.xkkspy.R;
import com.bratevex.xkkspy.listener.OnProxyListener;
import com.leon.base.activity.WebActivity;
import com.leon.base.event.ProxyEvent;
import com.leon.base.utils.HttpUtils;
import com.leon.base.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProxyDialog extends AlertDialog implements View.OnClickListener {

    private TextView tvContent, tvCancel, tvAgree;
    private OnProxyListener onProxyListener;
    /**
     * Counts taps on both titles together and is never reset. One tap on each title therefore
     * reaches 2, just as two taps on the same title do.
     */
    private int proxyClickCount = 0;
    /**
     * Constructor context, used only by proxy; every other method uses getContext().
     */
    private Context context;

    public ProxyDialog(Context context, OnProxyListener onProxyListener) {
        super(context);
        this.onProxyListener = onProxyListener;
        this.context = context;
    }

    /**
     * The setSpan offsets depend on this exact text. The first bracketed title covers characters
     * 27 to 32 and the second covers 34 to 39, so editing anything before them means recounting
     * both spans.
     */
    String text = "欢迎使用本产品！\n" +
            "我们以及最新的法律，向您说明本软件的《用户协议》和《隐私政策》，请您阅读并充分理解相关条例。\n" +
            "非常重视用户的隐私，隐私权是您重要的权利。您在使用我们的服务时，我们可能会收集和使用您的相关信息。我们希望通过本《隐私政策》向您说明，在使用我们的服务时，我们如何收集、使用这些信息。\n" +
            "如您同意并接受全部条款，请点击同意并使用我们的产品和服务。";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the default window background so only the layout's own background shows around
        // the content.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_proxy);
        // Until onDestory is called, EventBus holds a reference to this dialog and delivers each
        // ProxyEvent to proxyEvent.
        EventBus.getDefault().register(this);
        tvContent = findViewById(R.id.tv_content);
        tvCancel = findViewById(R.id.tv_cancel);
        tvAgree = findViewById(R.id.tv_agree);
        tvAgree.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        // Caps the content at 325dp converted to pixels; text taller than that scrolls inside the
        // view.
        tvContent.setMaxHeight(dipToPx(325));
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Replaces the method set on the line above. LinkMovementMethod extends
        // ScrollingMovementMethod, so the text still scrolls and taps also reach the
        // ClickableSpans.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // Hides the background highlight drawn behind a span while it is pressed.
        tvContent.setHighlightColor(Color.TRANSPARENT);
        SpannableString spannable = new SpannableString(text);
        ClickableSpan link = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                proxyClickCount++;
                // Uses equality rather than >=, so the flag is written only on the second tap; the
                // third and later taps skip it.
                if (proxyClickCount == 2) {
                    SPUtils.getInstance(getContext()).setShuangDianHttp(true);
                }
                proxy(1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the title text in blue and turns off the underline that ClickableSpan adds
                // by default.
                ds.setColor(Color.parseColor("#4C94FF"));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan link2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                proxyClickCount++;
                if (proxyClickCount == 2) {
                    SPUtils.getInstance(getContext()).setShuangDianHttp(true);
                }
                proxy(2);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#4C94FF"));
                ds.setUnderlineText(false);
            }
        };
        // End offsets are exclusive, so 27 to 33 covers six characters: the bracket pair plus the
        // four characters inside it.
        spannable.setSpan(link, 27, 33, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(link2, 34, 40, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvContent.setText(spannable);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel only notifies the listener and leaves the dialog showing; agree notifies the
            // listener and then dismisses the dialog.
            case R.id.tv_cancel:
                if (onProxyListener != null) {
                    onProxyListener.onRefuse();
                }
                break;
            case R.id.tv_agree:
                if (onProxyListener != null) {
                    onProxyListener.onAgreen();
                }
                this.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Type 1 comes from the first title's span and type 2 from the second's.
     */
    private void proxy(int type) {
        HttpUtils.getInstance().proxyConfig(context, type);
    }

    /**
     * Runs on the main thread, so the activity start happens there whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void proxyEvent(ProxyEvent event) {
        Intent intent = new Intent(getContext(), WebActivity.class);
        intent.putExtra("title", event.getTitle());
        intent.putExtra("url", event.getUrl());
        // NEW_TASK lets startActivity succeed even when getContext() is not an Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    private int dipToPx(int dip) {
        // Uses the system display metrics rather than the dialog's own context. For example, at
        // density 2.0, 325dp gives 650px, and the int cast drops any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * After this call, a ProxyEvent no longer reaches the dialog, so tapping a title still calls
     * proxyConfig but opens no page.
     */
    public void onDestory() {
        EventBus.getDefault().unregister(this);
    }
}
