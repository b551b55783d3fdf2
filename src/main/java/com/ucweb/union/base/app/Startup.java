/*
 * One step that StartupRunner runs with a context; NetworkStartup is one such step.
 */
package com.ucweb.union.base.app;

import android.content.Context;

public interface Startup {
    void run(Context context);
}
