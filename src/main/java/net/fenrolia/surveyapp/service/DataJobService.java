/*
 * Schedules database optimization work as dispatcher jobs that run DataService. One call schedules
 * a recurring job that runs while charging, another schedules a one-off job that runs at once, and
 * a third cancels every pending job. Both schedulers build a fresh dispatcher over the Google Play
 * driver and log failures instead of throwing them. The job callbacks here only log and return
 * true.
 */
package net.fenrolia.surveyapp.service;

import android.content.Context;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.firebase.jobdispatcher.RetryStrategy;
import com.firebase.jobdispatcher.Trigger;
import com.firebase.jobdispatcher.Lifetime;
import com.firebase.jobdispatcher.Constraint;

import net.fenrolia.surveyapp.util.Logger;

public class DataJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        Logger.v("onStartJob()");
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Logger.v("onStopJob()");
        return true;
    }

    public static void scheduleOptimizeJob(Context context) {
        Logger.v("scheduleJob()");
        // mustSchedule throws when scheduling fails; the catch logs the error so callers never see
        // the exception.
        try {
            FirebaseJobDispatcher jobDispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));
            // The tag keeps this recurring job apart from the one-off job. With replace-current
            // off, calling this while the job is pending leaves the existing schedule in place.
            // FOREVER keeps the job across reboots.
            Job myJob = jobDispatcher.newJobBuilder()
                    .setService(DataService.class)
                    .setTag("db-optimize-bg")
                    .setConstraints(new int[]{Constraint.DEVICE_CHARGING})
                    .setTrigger(Trigger.executionWindow(86400, 172800))// run between 24 and 48 hours from now
                    .setRecurring(true) // recurring
                    .setLifetime(Lifetime.FOREVER)
                    .setReplaceCurrent(false) // don't replace current job
                    .setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL)
                    .build();

            jobDispatcher.mustSchedule(myJob);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    public static void runOptimizeJobNow(Context context) {
        Logger.v("runJobNow()");
        try {
            FirebaseJobDispatcher jobDispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));
            // With replace-current on, a repeated call swaps out a pending one-off job under this
            // tag instead of adding a second one. Its distinct tag leaves the recurring job alone.
            Job myJob = jobDispatcher.newJobBuilder()
                    .setService(DataService.class)
                    .setTag("db-optimize-now")
                    .setTrigger(Trigger.NOW)
                    .setRecurring(false) // non- recurring
                    .setLifetime(Lifetime.UNTIL_NEXT_BOOT)
                    .setReplaceCurrent(true) // replace current job
                    .setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL)
                    .build();

            jobDispatcher.mustSchedule(myJob);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    public static void cancelAll(Context context) {
        new FirebaseJobDispatcher(new GooglePlayDriver(context))
                .cancelAll();
    }

}
