/*
 * Three ad callbacks: the ad was shown, hit an error, or closed.
 */
package com.leon.base.listener;

public interface OnAdChaPingListener {
    void onAdShow();

    void onAdError();

    void onAdClose();
}
