package com.bratevex.xkkspy.listener;

/**
 * Passes the raw progress value, not a converted speed.
 */
public interface OnDanMuSpeedListener {
    void onDanMuSpeed(int progress);
}
