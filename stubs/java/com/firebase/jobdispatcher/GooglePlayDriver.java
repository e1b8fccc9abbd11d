/* Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher), which no registry here serves: the Driver that hands jobs on to WorkManager as unique work run by JobDispatcherWorker. */
package com.firebase.jobdispatcher;

import android.content.Context;
import android.os.Build;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import java.util.concurrent.TimeUnit;

/**
 * Schedules each job as WorkManager unique work named by the job's tag (REPLACE when the job
 * replaces current, else KEEP), tagged {@link #WORK_TAG}:
 * <ul>
 * <li>a one-time job is a OneTimeWorkRequest delayed by the window start (the window end is not
 * enforced);</li>
 * <li>a recurring job is a PeriodicWorkRequest with interval = window end and flex = window end -
 * window start, raised to WorkManager's minimums (15 min interval, 5 min flex);</li>
 * <li>constraints: ON_UNMETERED_NETWORK → UNMETERED, ON_ANY_NETWORK → CONNECTED, DEVICE_CHARGING →
 * requires charging, DEVICE_IDLE → requires device idle (API 23+);</li>
 * <li>retry strategy → exponential or linear backoff from WorkManager's default 30 s delay (not set
 * on work that requires device idle, where WorkManager refuses backoff criteria).</li>
 * </ul>
 * WorkManager must be initialised (the app's startup provider does it). The {@link Lifetime} is
 * not applied: WorkManager keeps all work across reboots.
 */
public final class GooglePlayDriver implements Driver {
    /** WorkManager tag on every request this driver enqueues; {@link #cancelAll()} cancels by it. */
    static final String WORK_TAG = "com.firebase.jobdispatcher";

    private final Context context;

    public GooglePlayDriver(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    @Override
    public int schedule(Job job) {
        WorkManager workManager = WorkManager.getInstance(context);
        JobTrigger trigger = job.getTrigger();
        long startMillis = TimeUnit.SECONDS.toMillis(trigger.getWindowStart());
        long endMillis = TimeUnit.SECONDS.toMillis(trigger.getWindowEnd());
        if (job.isRecurring()) {
            long interval = Math.max(endMillis, PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS);
            long flex = Math.min(Math.max(endMillis - startMillis,
                    PeriodicWorkRequest.MIN_PERIODIC_FLEX_MILLIS), interval);
            PeriodicWorkRequest request = configure(new PeriodicWorkRequest.Builder(JobDispatcherWorker.class,
                    interval, TimeUnit.MILLISECONDS, flex, TimeUnit.MILLISECONDS), job).build();
            workManager.enqueueUniquePeriodicWork(job.getTag(), job.shouldReplaceCurrent()
                    ? ExistingPeriodicWorkPolicy.REPLACE : ExistingPeriodicWorkPolicy.KEEP, request);
        } else {
            OneTimeWorkRequest request = configure(new OneTimeWorkRequest.Builder(JobDispatcherWorker.class)
                    .setInitialDelay(startMillis, TimeUnit.MILLISECONDS), job).build();
            workManager.enqueueUniqueWork(job.getTag(), job.shouldReplaceCurrent()
                    ? ExistingWorkPolicy.REPLACE : ExistingWorkPolicy.KEEP, request);
        }
        return FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS;
    }

    @Override
    public int cancel(String tag) {
        WorkManager.getInstance(context).cancelUniqueWork(tag);
        return FirebaseJobDispatcher.CANCEL_RESULT_SUCCESS;
    }

    @Override
    public int cancelAll() {
        WorkManager.getInstance(context).cancelAllWorkByTag(WORK_TAG);
        return FirebaseJobDispatcher.CANCEL_RESULT_SUCCESS;
    }

    /** Constraints, backoff, input data and {@link #WORK_TAG}, common to both kinds of request. */
    private static <B extends WorkRequest.Builder<B, ?>> B configure(B builder, Job job) {
        Constraints constraints = constraintsOf(job.getConstraints());
        builder.setConstraints(constraints)
                .setInputData(JobDispatcherWorker.inputData(job))
                .addTag(WORK_TAG);
        // WorkManager refuses backoff criteria on work that requires device idle.
        if (!constraints.requiresDeviceIdle()) {
            builder.setBackoffCriteria(job.getRetryStrategy().isExponential()
                            ? BackoffPolicy.EXPONENTIAL : BackoffPolicy.LINEAR,
                    WorkRequest.DEFAULT_BACKOFF_DELAY_MILLIS, TimeUnit.MILLISECONDS);
        }
        return builder;
    }

    private static Constraints constraintsOf(int[] flags) {
        int all = 0;
        for (int flag : flags) {
            all |= flag;
        }
        Constraints.Builder builder = new Constraints.Builder();
        if ((all & Constraint.ON_UNMETERED_NETWORK) != 0) {
            builder.setRequiredNetworkType(NetworkType.UNMETERED);
        } else if ((all & Constraint.ON_ANY_NETWORK) != 0) {
            builder.setRequiredNetworkType(NetworkType.CONNECTED);
        }
        if ((all & Constraint.DEVICE_CHARGING) != 0) {
            builder.setRequiresCharging(true);
        }
        if ((all & Constraint.DEVICE_IDLE) != 0 && Build.VERSION.SDK_INT >= 23) {
            builder.setRequiresDeviceIdle(true);
        }
        return builder.build();
    }
}
