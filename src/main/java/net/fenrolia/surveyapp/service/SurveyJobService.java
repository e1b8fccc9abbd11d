/*
 * Schedules a one-time job for the next 23:55 local time, and whenever the dispatcher starts this
 * service, passes a start reason to SurveyService.startSurvey. scheduleDayEndJob2 stores
 * REASON_DAY_END in the job extras under the key "reason", and onStartJob reads that key back. The
 * job survives reboots and replaces any pending day-end job.
 */
package net.fenrolia.surveyapp.service;

import android.content.Context;
import android.os.Bundle;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.firebase.jobdispatcher.RetryStrategy;
import com.firebase.jobdispatcher.Trigger;
import com.firebase.jobdispatcher.Lifetime;

import java.util.Calendar;

import net.fenrolia.surveyapp.analytics.AnalyticsHelper;
import net.fenrolia.surveyapp.util.Logger;

/**
 * Schedules the day end job for the survey and hands started jobs to SurveyService.
 */
public class SurveyJobService extends JobService {
    public static void scheduleDayEndJob2(Context context) {
        Logger.v("SurveyJobService scheduleDayEndJob()");
        try {
            // Only the hour and minute are set, so the target is 23:55 plus the current seconds.
            // At 22:00:30 the target is 23:55:30, startDif is negative and the window is 6900
            // seconds. At 23:58:10 the target has passed, so it moves to 23:55:10 tomorrow, 86220
            // seconds away.
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(System.currentTimeMillis());
            cal.set(Calendar.HOUR_OF_DAY, 23);
            cal.set(Calendar.MINUTE, 55);
            Logger.v("SurveyJobService current tz: " + cal.getTimeZone().getDisplayName());
            long now = System.currentTimeMillis();
            long startDif = now - cal.getTimeInMillis();
            // At exactly the target, startDif is zero and the job stays today with a window of 0
            // seconds.
            if(!(startDif <= 0)) {
                // schedule for next day
                Logger.v("SurveyJobService Already past day end alarm time. Scheduling for tomorrow.");
                cal.add(Calendar.DAY_OF_MONTH, 1);

            }
            int windowStart = (int) ((cal.getTimeInMillis() - now) / 1000L); // milli sec to sec
            // Start and end are equal, so the dispatcher gets a single target time rather than a
            // range.
            int windowEnd = windowStart;
            Logger.v("SurveyJobService scheduling day end job in "+ windowStart +
                    " sec");
            FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));
            Job.Builder builder = dispatcher.newJobBuilder().setService(SurveyJobService.class);
            builder.setTag("survey-day-end");
            builder.setTrigger(Trigger.executionWindow(windowStart, windowEnd));
            builder.setRecurring(false);
            builder.setLifetime(Lifetime.FOREVER);
            // Replacing by the survey-day-end tag keeps one pending day-end job, set to the most
            // recently computed time.
            builder.setReplaceCurrent(true);
            builder.setRetryStrategy(RetryStrategy.DEFAULT_LINEAR);
            builder.setExtras(setEndReason(AnalyticsHelper.REASON_DAY_END));
            Job endJob = builder.build();
            dispatcher.mustSchedule(endJob);
        } catch(Exception e) {
            Logger.e(e);
        }
    }

    private static Bundle setEndReason(int reason) {
        Bundle b = new Bundle();
        b.putInt("reason", reason);
        return b;
    }
    @Override
    public boolean onStartJob(JobParameters job) {
        int reason = AnalyticsHelper.REASON_DEFAULT;// default start
        // A job with no extras, or with extras lacking "reason", starts the survey with
        // REASON_DEFAULT.
        if(null != job.getExtras()) {
            reason = job.getExtras().getInt("reason", AnalyticsHelper.REASON_DEFAULT);
        }
        Logger.v("SurveyJobService onStartJob() reason: " + reason);
        SurveyService.startSurvey(this, reason);
        // Returning false tells the dispatcher this job is complete once startSurvey returns.
        return false;
    }

    /**
     * Called by the system when the job is stopped.
     */
    @Override
    public boolean onStopJob(JobParameters params) {
        Logger.v("SurveyJobService onStopJob()");
        return true;
    }
}
