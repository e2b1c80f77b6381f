/*
 * Immutable pair of a success flag and a text message, which subscribers read back through
 * isSuccess() and getMessage().
 */
package com.leon.base.event;

/**
 * Result of HttpUtils.logout and logoff.
 */
public class LogoutResultEvent {

    private final boolean success;
    private final String message;

    public LogoutResultEvent(boolean success, String message) {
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
