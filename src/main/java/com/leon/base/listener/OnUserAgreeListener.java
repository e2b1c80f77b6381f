/*
 * Two-way callback: the user either agreed or refused.
 */
package com.leon.base.listener;

public interface OnUserAgreeListener {
    void onAgreen();

    void onRefuse();
}
