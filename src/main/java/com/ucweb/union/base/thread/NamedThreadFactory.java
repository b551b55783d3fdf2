/*
 * Creates threads named by formatting the pattern with a counter that starts at 1 and is shared by
 * all threads of this factory; each thread is made a daemon or not, as configured.
 */
package com.ucweb.union.base.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names each thread from the pattern and a counter, e.g. "union-%d" gives union-1, union-2.
 */
public class NamedThreadFactory implements ThreadFactory {
    /**
     * AtomicInteger lets several threads ask for new threads at once without any number repeating.
     */
    private final AtomicInteger counter = new AtomicInteger(0);
    private final String namePattern;
    private final boolean asDaemon;

    public NamedThreadFactory(String namePattern, boolean asDaemon) {
        this.namePattern = namePattern;
        this.asDaemon = asDaemon;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // incrementAndGet returns the new value, so the first thread gets 1. A pattern without %d
        // ignores the extra argument, and every thread then gets the same name.
        Thread thread = new Thread(runnable, String.format(this.namePattern, this.counter.incrementAndGet()));
        // Daemon threads do not keep the JVM alive.
        thread.setDaemon(this.asDaemon);
        return thread;
    }
}
