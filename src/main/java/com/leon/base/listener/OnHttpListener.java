package com.leon.base.listener;

/**
 * Result of an HTTP request: success passes a URL, failure passes the exception.
 */
public interface OnHttpListener {
    void onSuccess(String url);

    void onError(Throwable ex);
}
