/*
 * Reports the ad closing, with a video-completed flag, or an error.
 */
package com.leon.base.listener;

public interface OnIncentiveAdListener {
    void onIncentiveAdClose(boolean isVideoComplete);

    void onError();
}
