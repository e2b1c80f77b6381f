/*
 * Single argument-free callback that carries no style value, only the notification.
 */
package com.bratevex.xkkspy.listener;

public interface OnCompassStyleListener {
    void onCompassStyleSelected();
}
