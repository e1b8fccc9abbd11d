/* Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher), which no registry here serves: entry point that makes job builders and schedules or cancels jobs through its Driver. */
package com.firebase.jobdispatcher;

import android.util.Log;

/** Schedules and cancels {@link Job}s through a {@link Driver}. */
public final class FirebaseJobDispatcher {
    /** {@link #schedule(Job)} result: the job was handed on. */
    public static final int SCHEDULE_RESULT_SUCCESS = 0;
    /** {@link #schedule(Job)} result: the driver failed (the cause is logged). */
    public static final int SCHEDULE_RESULT_UNKNOWN_ERROR = 1;
    /** {@link #cancel(String)} / {@link #cancelAll()} result: the cancel was handed on. */
    public static final int CANCEL_RESULT_SUCCESS = 0;

    private static final String LOG_TAG = "FJD.Dispatcher";

    private final Driver driver;

    public FirebaseJobDispatcher(Driver driver) {
        if (driver == null) {
            throw new NullPointerException("driver");
        }
        this.driver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    /** Schedules the job; returns {@link #SCHEDULE_RESULT_SUCCESS} or an error code. */
    public int schedule(Job job) {
        try {
            return driver.schedule(job);
        } catch (RuntimeException e) {
            Log.e(LOG_TAG, "Scheduling job " + job.getTag() + " failed", e);
            return SCHEDULE_RESULT_UNKNOWN_ERROR;
        }
    }

    /** Schedules the job; throws {@link ScheduleFailedException} if that fails. */
    public void mustSchedule(Job job) {
        int result;
        try {
            result = driver.schedule(job);
        } catch (RuntimeException e) {
            throw new ScheduleFailedException("Scheduling job " + job.getTag() + " failed", e);
        }
        if (result != SCHEDULE_RESULT_SUCCESS) {
            throw new ScheduleFailedException("Scheduling job " + job.getTag() + " failed: " + result, null);
        }
    }

    /** Cancels the job with this tag, pending or running. */
    public int cancel(String tag) {
        return driver.cancel(tag);
    }

    /** Cancels every job scheduled through this dispatcher's driver. */
    public int cancelAll() {
        return driver.cancelAll();
    }

    /** Thrown by {@link #mustSchedule(Job)} when the job could not be scheduled. */
    public static final class ScheduleFailedException extends RuntimeException {
        ScheduleFailedException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
