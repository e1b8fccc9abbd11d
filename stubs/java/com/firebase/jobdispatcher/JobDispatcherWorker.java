/* Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher), which no registry here serves: the WorkManager worker that runs a scheduled job by creating its JobService and calling onStartJob. */
package com.firebase.jobdispatcher;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs one job enqueued by {@link GooglePlayDriver}. Its input data holds the service class name,
 * the tag and the extras. The worker creates the {@link JobService} by reflection, attaches the
 * application context to it and calls {@link JobService#onStartJob} on the main thread. If that
 * returns true it waits, at most {@link #MAX_RUN_MILLIS}, for {@link JobService#jobFinished}; the
 * result is retry when jobFinished asked for a reschedule, else success. When WorkManager stops
 * the work, or the wait times out, {@link JobService#onStopJob} is called and its answer decides
 * between retry and failure (WorkManager ignores the result of work it stopped itself).
 */
public final class JobDispatcherWorker extends Worker {
    static final String KEY_SERVICE = "com.firebase.jobdispatcher.service";
    static final String KEY_TAG = "com.firebase.jobdispatcher.tag";
    static final String KEY_HAS_EXTRAS = "com.firebase.jobdispatcher.has_extras";
    static final String EXTRA_PREFIX = "com.firebase.jobdispatcher.extra.";
    /** Longest wait for jobFinished after onStartJob returned true. */
    static final long MAX_RUN_MILLIS = TimeUnit.MINUTES.toMillis(10);

    private static final String LOG_TAG = "FJD.Worker";

    private volatile Run run;

    public JobDispatcherWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Result doWork() {
        Data input = getInputData();
        String serviceName = input.getString(KEY_SERVICE);
        final JobService service;
        try {
            service = (JobService) Class.forName(serviceName, true,
                    getApplicationContext().getClassLoader()).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.e(LOG_TAG, "Can't create job service " + serviceName, e);
            return Result.failure();
        }
        service.attachContext(getApplicationContext());
        final Run job = new Run(serviceName, input.getString(KEY_TAG), extrasOf(input));
        run = job;
        if (isStopped()) {
            return Result.retry();
        }

        boolean goesOn;
        try {
            goesOn = onMainThread(() -> service.onStartJob(job));
        } catch (Exception e) {
            Log.e(LOG_TAG, "Job " + job.getTag() + " failed to start", e);
            return Result.failure();
        }
        if (!goesOn) {
            job.finish(false);
        }
        if (!job.await(MAX_RUN_MILLIS)) {
            Log.w(LOG_TAG, "Job " + job.getTag() + " did not finish in time");
            job.stop();
        }
        if (job.wasStopped()) {
            boolean again;
            try {
                again = onMainThread(() -> service.onStopJob(job));
            } catch (Exception e) {
                Log.e(LOG_TAG, "Job " + job.getTag() + " failed to stop", e);
                again = false;
            }
            return again ? Result.retry() : Result.failure();
        }
        return job.needsReschedule() ? Result.retry() : Result.success();
    }

    /** WorkManager stops the work (cancelled, or a constraint no longer holds): doWork calls onStopJob. */
    @Override
    public void onStopped() {
        Run job = run;
        if (job != null) {
            job.stop();
        }
    }

    /** Input data for a job: service class name, tag, and each extra under {@link #EXTRA_PREFIX}. */
    static Data inputData(Job job) {
        Data.Builder data = new Data.Builder()
                .putString(KEY_SERVICE, job.getService())
                .putString(KEY_TAG, job.getTag());
        Bundle extras = job.getExtras();
        if (extras != null) {
            data.putBoolean(KEY_HAS_EXTRAS, true);
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value == null || value instanceof Boolean || value instanceof Byte
                        || value instanceof Integer || value instanceof Long || value instanceof Float
                        || value instanceof Double || value instanceof String) {
                    data.put(EXTRA_PREFIX + key, value);
                } else {
                    throw new IllegalArgumentException("Extra " + key + " of type "
                            + value.getClass().getName() + " can't be handed to WorkManager");
                }
            }
        }
        return data.build();
    }

    /** The extras Bundle back from input data, or null if the job had none. */
    static Bundle extrasOf(Data input) {
        if (!input.getBoolean(KEY_HAS_EXTRAS, false)) {
            return null;
        }
        Bundle extras = new Bundle();
        for (Map.Entry<String, Object> entry : input.getKeyValueMap().entrySet()) {
            if (!entry.getKey().startsWith(EXTRA_PREFIX)) {
                continue;
            }
            String key = entry.getKey().substring(EXTRA_PREFIX.length());
            Object value = entry.getValue();
            if (value instanceof Boolean) {
                extras.putBoolean(key, (Boolean) value);
            } else if (value instanceof Byte) {
                extras.putByte(key, (Byte) value);
            } else if (value instanceof Integer) {
                extras.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                extras.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                extras.putFloat(key, (Float) value);
            } else if (value instanceof Double) {
                extras.putDouble(key, (Double) value);
            } else {
                extras.putString(key, (String) value);
            }
        }
        return extras;
    }

    /** Runs the task on the main thread (directly if already there) and waits, bounded, for its result. */
    private static <T> T onMainThread(Callable<T> task) throws Exception {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return task.call();
        }
        FutureTask<T> future = new FutureTask<>(task);
        new Handler(Looper.getMainLooper()).post(future);
        try {
            return future.get(MAX_RUN_MILLIS, TimeUnit.MILLISECONDS);
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            throw cause instanceof Exception ? (Exception) cause : e;
        }
    }

    /** The JobParameters of one run; also tracks how the run ended. */
    static final class Run implements JobParameters {
        private static final int RUNNING = 0;
        private static final int FINISHED = 1;
        private static final int STOPPED = 2;

        private final String service;
        private final String tag;
        private final Bundle extras;
        private final AtomicInteger state = new AtomicInteger(RUNNING);
        private final CountDownLatch ended = new CountDownLatch(1);
        private volatile boolean needsReschedule;

        Run(String service, String tag, Bundle extras) {
            this.service = service;
            this.tag = tag;
            this.extras = extras;
        }

        @Override
        public String getService() {
            return service;
        }

        @Override
        public String getTag() {
            return tag;
        }

        @Override
        public Bundle getExtras() {
            return extras;
        }

        /** From jobFinished, or when onStartJob returned false; only the first end counts. */
        void finish(boolean reschedule) {
            if (state.compareAndSet(RUNNING, FINISHED)) {
                needsReschedule = reschedule;
                ended.countDown();
            }
        }

        /** From WorkManager stopping the work, or the wait timing out; only the first end counts. */
        void stop() {
            if (state.compareAndSet(RUNNING, STOPPED)) {
                ended.countDown();
            }
        }

        /** True once the run ended, false if the wait timed out or was interrupted. */
        boolean await(long millis) {
            try {
                return ended.await(millis, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }

        boolean wasStopped() {
            return state.get() == STOPPED;
        }

        boolean needsReschedule() {
            return needsReschedule;
        }
    }
}
