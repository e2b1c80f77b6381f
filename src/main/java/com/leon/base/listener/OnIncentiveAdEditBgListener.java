/*
 * Reports the ad closing, with a flag for whether its video completed.
 */
package com.leon.base.listener;

public interface OnIncentiveAdEditBgListener {
    void onIncentiveAdClose(boolean isVideoComplete);
}
