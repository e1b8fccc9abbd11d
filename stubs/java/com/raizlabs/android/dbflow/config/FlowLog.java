/* Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry here serves: the members the app calls, doing the work on android.database.sqlite. */
package com.raizlabs.android.dbflow.config;

import android.util.Log;

/** Logging of the database layer. */
public final class FlowLog {

    public enum Level {
        V, D, I, W, E
    }

    private FlowLog() {
    }

    public static void log(Level level, String message) {
        Log.println(level == Level.E ? Log.ERROR : level == Level.W ? Log.WARN : Log.DEBUG, "FlowLog", message);
    }

    public static void logError(Throwable throwable) {
        Log.e("FlowLog", "", throwable);
    }
}
