/*
 * Asks the user to allow or refuse a permission in a centered dialog. Each button calls the
 * matching listener method and then dismisses, so the dialog never stays open after a choice.
 */
package com.bratevex.xkkspy.dialog;

import android.content.Context;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratevex.xkkspy.R;
import com.bratevex.xkkspy.listener.OnPermissionCameraListener;
import com.leon.base.base.BaseCenterDialog;

public class PermissionCameraDialog extends BaseCenterDialog {

    /**
     * Null is allowed, in which case the buttons only close the dialog.
     */
    private OnPermissionCameraListener onPermissionCameraListener;

    public PermissionCameraDialog(Context context, OnPermissionCameraListener onPermissionCameraListener) {
        super(context);
        this.onPermissionCameraListener = onPermissionCameraListener;
    }

    @Override
    protected int getViewId() {
        return R.layout.dialog_permission_camera;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
    }

    @OnClick(R.id.refuse_tv)
    public void refuseClick() {
        if (onPermissionCameraListener != null) {
            onPermissionCameraListener.onRefuse();
        }
        // Dismissing after the callback means the listener runs while the dialog is still showing.
        dismiss();
    }

    @OnClick(R.id.agree_tv)
    public void agreeClick() {
        if (onPermissionCameraListener != null) {
            onPermissionCameraListener.onAgree();
        }
        dismiss();
    }
}
