/* Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher), which no registry here serves: the backend a FirebaseJobDispatcher hands jobs to. */
package com.firebase.jobdispatcher;

/** Schedules and cancels jobs for a {@link FirebaseJobDispatcher}; {@link GooglePlayDriver} uses WorkManager. */
public interface Driver {
    /** Schedules the job; returns {@link FirebaseJobDispatcher#SCHEDULE_RESULT_SUCCESS} or an error code. */
    int schedule(Job job);

    /** Cancels the job with this tag; returns {@link FirebaseJobDispatcher#CANCEL_RESULT_SUCCESS} or an error code. */
    int cancel(String tag);

    /** Cancels every job scheduled through this driver; returns a cancel result code. */
    int cancelAll();
}
