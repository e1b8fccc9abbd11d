/* Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher), which no registry here serves: when a job is to run, as an execution window in seconds from scheduling. */
package com.firebase.jobdispatcher;

/** An execution window; made by {@link Trigger}. */
public class JobTrigger {
    private final int windowStart;
    private final int windowEnd;

    JobTrigger(int windowStart, int windowEnd) {
        this.windowStart = windowStart;
        this.windowEnd = windowEnd;
    }

    /** Earliest start, in seconds after scheduling (for a recurring job: window end minus flex). */
    int getWindowStart() {
        return windowStart;
    }

    /** Latest start, in seconds after scheduling (for a recurring job: the period). */
    int getWindowEnd() {
        return windowEnd;
    }
}
