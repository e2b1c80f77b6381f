package com.bratevex.xkkspy.event;

/**
 * The payment app's answer to an order: paid or not.
 */
public class WxPayResultEvent {

    private final boolean success;

    /**
     * Carries only the outcome, no order or error detail.
     */
    public WxPayResultEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
