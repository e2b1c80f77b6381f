/*
 * Callback that passes the int position of the chosen menu entry to the implementer.
 */
package com.bratevex.xkkspy.listener;

public interface OnHomeBottomMenuListener {
    void onMenu(int position);
}
