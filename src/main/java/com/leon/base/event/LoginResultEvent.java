/*
 * Holds the outcome as a flag plus a message; both fields are final and set only in the
 * constructor.
 */
package com.leon.base.event;

/**
 * Result of the sign-in call.
 */
public class LoginResultEvent {

    private final boolean success;
    private final String message;

    public LoginResultEvent(boolean success, String message) {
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
