/*
 * Single callback that an implementer receives when this ad closes.
 */
package com.leon.base.listener;

public interface OnAdKaiPingSecondListener {
    void onAdClose();
}
