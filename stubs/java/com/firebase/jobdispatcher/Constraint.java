/* Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher), which no registry here serves: the constraint flags a job can require, mapped to WorkManager constraints by GooglePlayDriver. */
package com.firebase.jobdispatcher;

/** Flags passed to {@link Job.Builder#setConstraints(int...)}. */
public final class Constraint {
    /** Runs only on an unmetered network (WorkManager NetworkType.UNMETERED). */
    public static final int ON_UNMETERED_NETWORK = 1;
    /** Runs only with a network connection (WorkManager NetworkType.CONNECTED). */
    public static final int ON_ANY_NETWORK = 2;
    /** Runs only while the device is charging. */
    public static final int DEVICE_CHARGING = 4;
    /** Runs only while the device is idle (honoured from API 23 on). */
    public static final int DEVICE_IDLE = 8;

    private Constraint() {
    }
}
