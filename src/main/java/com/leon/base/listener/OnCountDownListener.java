/*
 * Receives one countdown value both as a string and in milliseconds.
 */
package com.leon.base.listener;

public interface OnCountDownListener {
    void onCountDownTime(String countDownTime, long countDownTimeMs);
}
