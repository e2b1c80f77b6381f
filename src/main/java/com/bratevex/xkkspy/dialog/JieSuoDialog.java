/*
 * Shows a full-width, centered dialog on a transparent background with three image buttons, each
 * of whose clicks goes only to the listener. The dialog never dismisses itself, so the listener
 * decides whether and when it closes. Tapping outside does not close it.
 */
package com.bratevex.xkkspy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratevex.xkkspy.R;
import com.bratevex.xkkspy.listener.OnJieSuoDialogListener;
import com.bratevex.xkkspy.utils.ScreenUtils;

public class JieSuoDialog extends Dialog {

    private OnJieSuoDialogListener onJieSuoDialogListener;

    public JieSuoDialog(Context context, int themeResId, OnJieSuoDialogListener onJieSuoDialogListener) {
        super(context, themeResId);
        this.onJieSuoDialogListener = onJieSuoDialogListener;
        // Only outside touches are blocked; the back key can still cancel under Dialog's default
        // cancelable setting.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_jiesuo);
        // Binding must follow setContentView, because the click views are looked up in the window
        // and do not exist there before the content is set.
        ButterKnife.bind(this);
        initParams();
    }

    private void initParams() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Full screen width plus a transparent window background lets the layout's own drawables
        // define the visible area.
        params.width = ScreenUtils.getInstance().getScreenWidth();
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @OnClick(R.id.close_iv)
    public void closeClick() {
        if (onJieSuoDialogListener != null) {
            onJieSuoDialogListener.onClose();
        }
    }

    @OnClick(R.id.ad_iv)
    public void adClick() {
        if (onJieSuoDialogListener != null) {
            onJieSuoDialogListener.onAd();
        }
    }

    @OnClick(R.id.vip_iv)
    public void vipClick() {
        if (onJieSuoDialogListener != null) {
            onJieSuoDialogListener.onVip();
        }
    }
}
