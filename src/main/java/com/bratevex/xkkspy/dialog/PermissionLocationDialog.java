/*
 * Shows a centered consent dialog for a permission. The refuse and agree buttons each notify the
 * listener's matching method and then dismiss, so each press fires one callback and closes the
 * dialog.
 */
package com.bratevex.xkkspy.dialog;

import android.content.Context;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratevex.xkkspy.R;
import com.bratevex.xkkspy.listener.OnPermissionLocationListener;
import com.leon.base.base.BaseCenterDialog;

public class PermissionLocationDialog extends BaseCenterDialog {

    /**
     * Optional; without a listener, both buttons still dismiss the dialog.
     */
    private OnPermissionLocationListener onPermissionLocationListener;

    public PermissionLocationDialog(Context context, OnPermissionLocationListener onPermissionLocationListener) {
        super(context);
        this.onPermissionLocationListener = onPermissionLocationListener;
    }

    @Override
    protected int getViewId() {
        return R.layout.dialog_permission_location;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
    }

    @OnClick(R.id.refuse_tv)
    public void refuseClick() {
        if (onPermissionLocationListener != null) {
            onPermissionLocationListener.onRefuse();
        }
        dismiss();
    }

    @OnClick(R.id.agree_tv)
    public void agreeClick() {
        if (onPermissionLocationListener != null) {
            onPermissionLocationListener.onAgree();
        }
        // The callback comes before dismiss, so code in it runs while the dialog is still shown.
        dismiss();
    }
}
