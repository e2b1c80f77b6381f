/*
 * Lets a header view pass its back action to the code hosting it.
 */
package com.leon.base.listener;

public interface OnHeaderViewListener {
    void onBack();
}
