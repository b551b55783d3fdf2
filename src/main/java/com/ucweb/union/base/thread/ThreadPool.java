/*
 * One shared cached pool of daemon threads named union-pool-1, union-pool-2 and so on; it grows on
 * demand and reuses idle threads.
 */
package com.ucweb.union.base.thread;

import com.ucweb.union.ads.AdRequest$1;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ThreadPool {
    private static final Executor executor = Executors.newCachedThreadPool(AdRequest$1.create("union-pool-%d", true));

    public static Executor getExecutor() {
        return executor;
    }
}
