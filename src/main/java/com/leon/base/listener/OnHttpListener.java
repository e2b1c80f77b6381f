package com.leon.base.listener;

/**
 * Result of an HTTP request: success passes the server's reply, failure passes the exception.
 */
public interface OnHttpListener {
    void onSuccess(String result);

    void onError(Throwable ex);
}
