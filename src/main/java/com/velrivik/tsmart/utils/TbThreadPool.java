/*
 * Holds shared fixed-size executors for socket, JSON-parsing and general tasks behind a lazily
 * created singleton. Each submit method rejects a null task by logging through MyLogger.commLog
 * and returning null instead of a Future, so callers must check for null.
 */
package com.velrivik.tsmart.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class TbThreadPool {

    private final ExecutorService mSocketExecutor;
    private final ExecutorService mReConnectSocketExecutor;
    private final ExecutorService mParseJsonExecutor;
    private final ExecutorService mCommonExecutor;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile TbThreadPool tbThreadPool;
    public TbThreadPool() {
        mSocketExecutor = Executors.newFixedThreadPool(5);
        mReConnectSocketExecutor = Executors.newFixedThreadPool(5);
        // A single thread runs JSON tasks one at a time in submission order.
        mParseJsonExecutor = Executors.newFixedThreadPool(1);
        // At most five tasks run at once. Extra tasks wait in the unbounded queue that
        // Executors.newFixedThreadPool provides.
        mCommonExecutor = Executors.newFixedThreadPool(5);
    }

    public static TbThreadPool getInstance() {
        if (tbThreadPool == null) {
            synchronized (TbThreadPool.class) {
                if (tbThreadPool == null) {
                    tbThreadPool = new TbThreadPool();
                }
            }
        }
        return tbThreadPool;
    }

    public Future<?> submitJsonTask(Runnable task) {
        if (task == null) {
            MyLogger.commLog().e("task is null.");
            return null;
        }
        return mParseJsonExecutor.submit(task);
    }

    public Future<?> submitSocketTask(Runnable task) {
        if (task == null) {
            MyLogger.commLog().e("task is null.");
            return null;
        }
        return mSocketExecutor.submit(task);
    }

    public Future<?> submitTask(Runnable task) {
        if (task == null) {
            MyLogger.commLog().e("task is null.");
            return null;
        }
        return mCommonExecutor.submit(task);
    }
}
