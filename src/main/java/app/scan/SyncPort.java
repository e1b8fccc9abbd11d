package app.scan;

import android.content.Context;
import android.os.SystemClock;

import app.cell.Sample;

/**
 * The last sample that was queued for upload, and when (elapsed realtime): ScanTask queues a new sample only when
 * it differs enough from this one.
 */
public final class SyncPort {
    private static SyncPort instance;

    public final Context context;
    public Sample lastSample;
    public long time;

    private SyncPort(Context context) {
        this.context = context;
    }

    public static synchronized SyncPort getInstance(Context context) {
        if (instance == null) {
            instance = new SyncPort(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void put(Sample sample) {
        lastSample = sample;
        time = SystemClock.elapsedRealtime();
    }
}
