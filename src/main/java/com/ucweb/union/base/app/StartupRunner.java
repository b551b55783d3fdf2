/*
 * Runs its added steps in the order they were added and only then marks itself started, so a step
 * that throws leaves started false. instance is a public static slot that callers manage;
 * startsUpOnce clears it before initializing.
 */
package com.ucweb.union.base.app;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class StartupRunner {
    public static StartupRunner instance;
    private final List<Startup> startups = new ArrayList<>();
    private boolean started;

    public boolean isStarted() {
        return this.started;
    }

    public StartupRunner add(Startup startup) {
        this.startups.add(startup);
        return this;
    }

    public StartupRunner start(Context context) {
        for (Startup startup : this.startups) {
            startup.run(context);
        }
        this.started = true;
        return this;
    }
}
