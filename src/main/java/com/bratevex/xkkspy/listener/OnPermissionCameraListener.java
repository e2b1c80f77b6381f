/*
 * Two argument-free callbacks that report agreement or refusal.
 */
package com.bratevex.xkkspy.listener;

public interface OnPermissionCameraListener {
    void onAgree();

    void onRefuse();
}
