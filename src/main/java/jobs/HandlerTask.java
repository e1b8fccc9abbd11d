package jobs;

import android.os.HandlerThread;

/**
 * Posted last to a HandlerThread's own handler: quits the thread once the work queued before it is done.
 */
public final class HandlerTask implements Runnable {
    private final HandlerThread thread;
    public HandlerTask(HandlerThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        thread.quitSafely();
    }
}
