package com.bratevex.xkkspy.listener;

/**
 * Passes a list position, not a size value.
 */
public interface OnDanMuSizeListener {
    void onDanMuSize(int position);
}
