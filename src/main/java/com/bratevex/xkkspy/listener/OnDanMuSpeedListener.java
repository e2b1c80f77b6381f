package com.bratevex.xkkspy.listener;

/**
 * Passes a list position, not a speed value.
 */
public interface OnDanMuSpeedListener {
    void onDanMuSpeed(int position);
}
