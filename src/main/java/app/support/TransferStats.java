package app.support;

import android.os.SystemClock;

/**
 * Times one piece of work: start() notes the start, end() how long it took since (both on the
 * elapsed-realtime clock, in ms). Nothing checks that start came first.
 */
public final class TransferStats {
    public long elapsed;
    public long startTime;

    public TransferStats() {
    }

    public void start() {
        startTime = SystemClock.elapsedRealtime();
    }

    public void end() {
        elapsed = SystemClock.elapsedRealtime() - startTime;
    }
}
