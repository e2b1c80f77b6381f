/*
 * Callback for a yes or no choice, as confirm or cancel.
 */
package com.leon.base.listener;

public interface OnYesNoListener {
    void onConfirm();

    void onCancel();
}
