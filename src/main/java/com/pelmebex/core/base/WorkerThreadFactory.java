/*
 * Names each pool thread with a count starting at 1 and its creation time; the atomic counter
 * gives concurrent calls distinct numbers.
 */
package com.pelmebex.core.base;

import java.util.Date;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class WorkerThreadFactory implements ThreadFactory {
    private final AtomicInteger threadCount = new AtomicInteger(1);

    public Thread newThread(Runnable r) {
        return new Thread(r, "Worker Thread " + threadCount.getAndIncrement() + " - " + new Date().toString());
    }
}
