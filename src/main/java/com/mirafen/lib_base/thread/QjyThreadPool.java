package com.mirafen.lib_base.thread;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's shared pool for background work. Runnables wait in a queue when every worker is busy;
 * remove takes a runnable out of that queue if it has not started yet. Idle workers end after a
 * minute.
 */
public class QjyThreadPool {

    private static final int POOL_SIZE = Runtime.getRuntime().availableProcessors() * 2 + 1;

    private static final ThreadPoolExecutor EXECUTOR;

    static {
        AtomicInteger count = new AtomicInteger();
        ThreadFactory factory = r -> new Thread(r, "QjyThreadPool-" + count.incrementAndGet());
        EXECUTOR = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, 60, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), factory);
        EXECUTOR.allowCoreThreadTimeOut(true);
    }

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    public static void remove(Runnable runnable) {
        EXECUTOR.remove(runnable);
    }
}
