/* Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher), which no registry here serves: factory for job triggers (now, or an execution window). */
package com.firebase.jobdispatcher;

/** Makes {@link JobTrigger}s. */
public final class Trigger {
    /** Run as soon as the constraints allow (a window of 0 to 0 seconds). */
    public static final JobTrigger NOW = new JobTrigger(0, 0);

    private Trigger() {
    }

    /**
     * Run between {@code windowStart} and {@code windowEnd} seconds from now; for a recurring job,
     * every {@code windowEnd} seconds with a flex of {@code windowEnd - windowStart}.
     *
     * @throws IllegalArgumentException if the start is negative or the end is before the start
     */
    public static JobTrigger executionWindow(int windowStart, int windowEnd) {
        if (windowStart < 0) {
            throw new IllegalArgumentException("Window start can't be less than 0");
        }
        if (windowEnd < windowStart) {
            throw new IllegalArgumentException("Window end can't be less than window start");
        }
        return new JobTrigger(windowStart, windowEnd);
    }
}
