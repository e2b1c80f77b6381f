/*
 * One lazily created singleton holds a cached thread pool that callers share for background work.
 */
package com.leon.base.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared pool for background work.
 */
public class ThreadPoolUtils {

    private static ThreadPoolUtils instance;
    /**
     * A cached pool starts threads as they are needed and reuses idle ones, with no cap on their
     * number.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static synchronized ThreadPoolUtils getInstance() {
        if ( instance == null ) instance = new ThreadPoolUtils();
        return instance;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

}
