/*
 * Single callback that hands the implementer one int position.
 */
package com.bratevex.xkkspy.listener;

public interface OnDanMuCommonListener {
    void onDanMuCommon(int position);
}
