/*
 * Two argument-free callbacks that report agreement or refusal.
 */
package com.bratevex.xkkspy.listener;

public interface OnPermissionARListener {
    void onAgree();

    void onRefuse();
}
