package com.bratevex.xkkspy.listener;

/**
 * Passes the raw progress value, not a converted size.
 */
public interface OnDanMuSizeListener {
    void onDanMuSize(int progress);
}
