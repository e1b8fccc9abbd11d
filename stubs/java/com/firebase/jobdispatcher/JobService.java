/* Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher), which no registry here serves: base class of the app's job services, created and started by JobDispatcherWorker. */
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Runs a scheduled job. The stand-in does not bind or start this as an Android service:
 * {@link JobDispatcherWorker} creates an instance through its public no-argument constructor,
 * attaches the application context as its base context, and calls {@link #onStartJob} and, if the
 * job is stopped or times out, {@link #onStopJob} on the main thread.
 */
public abstract class JobService extends Service {

    /**
     * Starts the job. Return false if the work is done, true if it goes on elsewhere; then call
     * {@link #jobFinished} when it ends.
     */
    public abstract boolean onStartJob(JobParameters job);

    /** The job is stopped before it finished; return true to have it run again later. */
    public abstract boolean onStopJob(JobParameters job);

    /** Reports that the job started with {@link #onStartJob} returning true has ended. */
    public final void jobFinished(JobParameters job, boolean needsReschedule) {
        if (job instanceof JobDispatcherWorker.Run) {
            ((JobDispatcherWorker.Run) job).finish(needsReschedule);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Hook for JobDispatcherWorker: gives this service its context. */
    final void attachContext(Context base) {
        attachBaseContext(base);
    }
}
