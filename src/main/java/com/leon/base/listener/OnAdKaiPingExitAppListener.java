/*
 * Single callback that an implementer receives when the ad closes.
 */
package com.leon.base.listener;

public interface OnAdKaiPingExitAppListener {
    void onAdClose();
}
