/*
 * Three argument-free callbacks for an implementer: onAd, onVip and onClose.
 */
package com.bratevex.xkkspy.listener;

public interface OnJieSuoDialogListener {
    void onAd();

    void onVip();

    void onClose();
}
