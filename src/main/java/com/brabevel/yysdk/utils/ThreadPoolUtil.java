package com.brabevel.yysdk.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs delayed work off the main thread.
 */
public class ThreadPoolUtil {
    private static final ScheduledExecutorService SCHEDULER = Executors.newScheduledThreadPool(2);

    /** Runs the task once after the given number of seconds. */
    public static void schedule(Runnable runnable, long seconds) {
        SCHEDULER.schedule(runnable, seconds, TimeUnit.SECONDS);
    }
}
