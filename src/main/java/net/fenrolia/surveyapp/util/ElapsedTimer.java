package net.fenrolia.surveyapp.util;

import android.os.SystemClock;

/**
 * Measures the milliseconds between start and stop on the elapsed-realtime clock.
 */
public final class ElapsedTimer {
    private long startTime;
    public long elapsed;

    public ElapsedTimer start() {
        startTime = SystemClock.elapsedRealtime();
        return this;
    }

    public void stop() {
        elapsed = SystemClock.elapsedRealtime() - startTime;
    }
}
