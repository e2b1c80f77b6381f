/*
 * Callback interface with two argument-free notifications, one for close and one for error.
 */
package com.bratevex.xkkspy.listener;

public interface OnAdKaiPingToolListener {
    void onClose();

    void onError();
}
