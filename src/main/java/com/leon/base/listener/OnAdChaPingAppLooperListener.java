/*
 * Single callback an implementer receives when the ad is closed.
 */
package com.leon.base.listener;

public interface OnAdChaPingAppLooperListener {

    void onAdClose();
}
