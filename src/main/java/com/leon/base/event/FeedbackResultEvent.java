/*
 * Immutable carrier of a success flag and a message; it is built once, and subscribers read it
 * through the two getters.
 */
package com.leon.base.event;

/**
 * Result of AppUtils.feedback.
 */
public class FeedbackResultEvent {

    private final boolean success;
    private final String message;

    public FeedbackResultEvent(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
