/* Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher), which no registry here serves: the lifetime values a job can be given (kept on the Job; WorkManager keeps every job across reboots). */
package com.firebase.jobdispatcher;

/** Values passed to {@link Job.Builder#setLifetime(int)}. */
public final class Lifetime {
    /** The job is meant to be dropped when the device reboots. */
    public static final int UNTIL_NEXT_BOOT = 1;
    /** The job is meant to survive reboots. */
    public static final int FOREVER = 2;

    private Lifetime() {
    }
}
