/*
 * Asks the user to agree to or refuse a permission in a centered dialog. Either button reports the
 * choice to the listener and then closes the dialog.
 */
package com.bratevex.xkkspy.dialog;

import android.content.Context;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratevex.xkkspy.R;
import com.bratevex.xkkspy.listener.OnPermissionARListener;
import com.leon.base.base.BaseCenterDialog;

public class PermissionARDialog extends BaseCenterDialog {

    private OnPermissionARListener onPermissionARListener;

    public PermissionARDialog(Context context, OnPermissionARListener onPermissionARListener) {
        super(context);
        // May be null, in which case either button only closes the dialog.
        this.onPermissionARListener = onPermissionARListener;
    }

    @Override
    protected int getViewId() {
        return R.layout.dialog_permission_ar;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
    }

    @OnClick(R.id.refuse_tv)
    public void refuseClick() {
        if (onPermissionARListener != null) {
            onPermissionARListener.onRefuse();
        }
        // The listener runs before dismiss, so it sees the dialog still showing.
        dismiss();
    }

    @OnClick(R.id.agree_tv)
    public void agreeClick() {
        if (onPermissionARListener != null) {
            onPermissionARListener.onAgree();
        }
        dismiss();
    }
}
