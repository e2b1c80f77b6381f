/*
 * Two argument-free callbacks, onAgreen and onRefuse, for an agree-or-refuse choice.
 */
package com.bratevex.xkkspy.listener;

public interface OnProxyListener {
    void onAgreen();

    void onRefuse();
}
