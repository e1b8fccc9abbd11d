/*
 * Schedules jobs with Firebase JobDispatcher through the Google Play driver: recurring send jobs
 * with windows of minutes or days, a one-time pair of survey and send jobs, a periodic survey job
 * and an immediate send. Each schedule method builds its own dispatcher from the given context,
 * fills a Job.Builder and calls mustSchedule. Any exception is logged and swallowed, so callers
 * never learn that scheduling failed. Send jobs target this class, and when one fires, onStartJob
 * schedules a SendService job to do the upload, so send timing is decided here while the network
 * work happens there.
 */
package net.fenrolia.surveyapp.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.firebase.jobdispatcher.RetryStrategy;
import com.firebase.jobdispatcher.Trigger;
import com.firebase.jobdispatcher.Lifetime;

import java.util.concurrent.TimeUnit;

import net.fenrolia.surveyapp.jobs.SurveyJob;
import net.fenrolia.surveyapp.util.Logger;

/**
 * Schedules the jobs that send collected survey data to the backend.
 *
 * When one of the send jobs runs, the actual sending is handed to SendService.
 */
public class SendJobService extends JobService {
    /**
     * The dispatcher identifies jobs by these tags, so scheduling a tag again with replaceCurrent
     * true swaps out the pending job of that tag instead of adding a second one.
     */
    public static final String TAG_PERIODIC = "survey-periodic";
    public static final String TAG_ONE_OFF_SEND = "send-oneoff";
    public static final String TAG_ONE_OFF_SURVEY = "survey-oneoff";
    public static final String TAG_SEND_SERVICE = "send-service";
    public static final String TAG_CONDITIONED = "send-conditioned";
    public static final String TAG_TEST = "send-test";
    public static final String TAG_UNCONDITIONED = "send-unconditioned";
    public static final String TAG_NOW = "send-now";
    /**
     * A missing key reads as true, so a fresh install schedules the one-off jobs, and clearing app
     * data removes the key so they are scheduled again.
     */
    private static final String FIRST_RUN = "JWHDGVKAWV";      // preference key, set once the one off jobs are scheduled
    /**
     * Windows are kept in seconds because Trigger.executionWindow takes seconds: test 120 to 240,
     * conditioned 86400 to 172800, unconditioned 259200 to 345600, one-off send 600 to 900,
     * one-off survey 240 to 420, periodic survey 9000 to 10800. The largest, 345600, fits easily
     * in an int, so the casts lose nothing.
     */
    private static final int TEST_WINDOW_MIN_SEC = (int) TimeUnit.MINUTES.toSeconds(2);
    private static final int TEST_WINDOW_MAX_SEC = (int) TimeUnit.MINUTES.toSeconds(4);
    /**
     * The added HOURS.toSeconds(0) contributes nothing, so the window is exactly one to two days.
     */
    private static final int CONDITIONED_WINDOW_MIN_SEC = (int) (TimeUnit.DAYS.toSeconds(1) + TimeUnit.HOURS.toSeconds(0));
    private static final int CONDITIONED_WINDOW_MAX_SEC = (int) (TimeUnit.DAYS.toSeconds(2) + TimeUnit.HOURS.toSeconds(0));
    private static final int UNCONDITIONED_WINDOW_MIN_SEC = (int) (TimeUnit.DAYS.toSeconds(3) + TimeUnit.HOURS.toSeconds(0));
    private static final int UNCONDITIONED_WINDOW_MAX_SEC = (int) (TimeUnit.DAYS.toSeconds(4) + TimeUnit.HOURS.toSeconds(0));
    private static final int ONE_OFF_SEND_WINDOW_MIN_SEC = (int) TimeUnit.MINUTES.toSeconds(10);
    private static final int ONE_OFF_SEND_WINDOW_MAX_SEC = (int) TimeUnit.MINUTES.toSeconds(15);
    private static final int ONE_OFF_SURVEY_WINDOW_MIN_SEC = (int) TimeUnit.MINUTES.toSeconds(4);
    private static final int ONE_OFF_SURVEY_WINDOW_MAX_SEC = (int) TimeUnit.MINUTES.toSeconds(7);
    private static final int PERIODIC_SURVEY_WINDOW_MIN_SEC = (int) TimeUnit.MINUTES.toSeconds(150);
    private static final int PERIODIC_SURVEY_WINDOW_MAX_SEC = (int) TimeUnit.MINUTES.toSeconds(180);

    /**
     * The system creates the service through this no-argument constructor.
     */
    public SendJobService() {}

    /**
     * Create a repeating test job that sends data within a few minutes.
     */
    public static void scheduleTestJob(Context context) {
        Logger.v("scheduleTestJob()");
        try {
            FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));
            Job.Builder builder = dispatcher.newJobBuilder().setService(SendJobService.class);
            builder.setTag(TAG_TEST);
            // These are the same constraint flags the conditioned job uses, but the window is
            // minutes instead of days and the job is dropped at reboot.
            builder.setConstraints(4, 1);
            builder.setTrigger(Trigger.executionWindow(TEST_WINDOW_MIN_SEC, TEST_WINDOW_MAX_SEC));
            builder.setRecurring(true);
            builder.setLifetime(Lifetime.UNTIL_NEXT_BOOT);
            // With false, calling this again while a test job is pending keeps the pending one and
            // its timing.
            builder.setReplaceCurrent(false);
            builder.setRetryStrategy(RetryStrategy.DEFAULT_LINEAR);
            Job myJob = builder.build();

            dispatcher.mustSchedule(myJob);
        } catch(Exception e) {
            Logger.e(e);
        }
    }

    /**
     * run a job outside the window of normal opportunity, with lowered constraints
     */
    public static void scheduleUnconditionedSendJob(Context context, boolean override) {
        Logger.v("scheduleUnconditionedSendJob()");
        try {
            FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));

            Job.Builder builder = dispatcher.newJobBuilder().setService(SendJobService.class);
            builder.setTag(TAG_UNCONDITIONED);
            // One flag is passed here against two for the conditioned job, so this job waits on
            // fewer constraints but only runs three to four days out.
            builder.setConstraints(2);
            builder.setTrigger(Trigger.executionWindow(UNCONDITIONED_WINDOW_MIN_SEC, UNCONDITIONED_WINDOW_MAX_SEC));
            builder.setRecurring(true);
            // FOREVER keeps the job scheduled across reboots.
            builder.setLifetime(Lifetime.FOREVER);
            // With override false, an already scheduled job is left as it is. SendService.doSend
            // passes true after each successful upload, which restarts the three to four day wait.
            builder.setReplaceCurrent(override);
            builder.setRetryStrategy(RetryStrategy.DEFAULT_LINEAR);
            Job myJob = builder.build();
            dispatcher.mustSchedule(myJob);
        } catch(Exception e) {
            Logger.e(e);
        }
    }

    /**
     * run the job constrained to a particular time window and to the stricter conditions
     */
    public static void scheduleConditionedSendJob(Context context, boolean override) {
        Logger.v("scheduleConditionedSendJob()");
        try {
            FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));
            Job.Builder builder = dispatcher.newJobBuilder().setService(SendJobService.class);
            builder.setTag(TAG_CONDITIONED);
            builder.setConstraints(4, 1);
            // The window is one to two days after scheduling, and because the job is recurring the
            // dispatcher applies the same window again after each run.
            builder.setTrigger(Trigger.executionWindow(CONDITIONED_WINDOW_MIN_SEC, CONDITIONED_WINDOW_MAX_SEC));
            builder.setRecurring(true);
            builder.setLifetime(Lifetime.FOREVER);
            builder.setReplaceCurrent(override);
            builder.setRetryStrategy(RetryStrategy.DEFAULT_LINEAR);
            Job myJob = builder.build();
            dispatcher.mustSchedule(myJob);
        } catch(Exception e) {
            Logger.e(e);
        }
    }

    /**
     * Schedules a one off survey job and a one off send job. This is only done on the
     * first run, afterwards a preference flag prevents scheduling them again.
     */
    public static void scheduleOneOffSendJob(Context context) {
        Logger.v("scheduleOneOffSendJob() called");
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor prefsEditor = prefs.edit();
            // Both jobs are scheduled before the flag is written, so if either mustSchedule
            // throws, the catch skips the write and the next call tries again.
            if(prefs.getBoolean(FIRST_RUN, true)) {
                FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));

                // The survey job goes to SurveyJob with no constraints, four to seven minutes out.
                // The send job below follows at ten to fifteen minutes, after the survey window
                // has ended.
                Job.Builder surveyBuilder = dispatcher.newJobBuilder().setService(SurveyJob.class);
                surveyBuilder.setTag(TAG_ONE_OFF_SURVEY);
                surveyBuilder.setTrigger(Trigger.executionWindow(ONE_OFF_SURVEY_WINDOW_MIN_SEC, ONE_OFF_SURVEY_WINDOW_MAX_SEC));
                surveyBuilder.setRecurring(false);
                surveyBuilder.setRetryStrategy(RetryStrategy.DEFAULT_LINEAR);
                Job checkSurveyJob = surveyBuilder.build();
                dispatcher.mustSchedule(checkSurveyJob);

                Job.Builder builder = dispatcher.newJobBuilder().setService(SendJobService.class);
                builder.setTag(TAG_ONE_OFF_SEND);
                builder.setConstraints(2);
                builder.setTrigger(Trigger.executionWindow(ONE_OFF_SEND_WINDOW_MIN_SEC, ONE_OFF_SEND_WINDOW_MAX_SEC));
                builder.setRecurring(false);
                builder.setRetryStrategy(RetryStrategy.DEFAULT_LINEAR);
                Job myJob = builder.build();
                dispatcher.mustSchedule(myJob);
                prefsEditor.putBoolean(FIRST_RUN, false);
                // apply writes to disk asynchronously but updates the in-memory value at once, so
                // a second call in the same process already reads false and skips scheduling.
                prefsEditor.apply();
            }
        } catch(Exception e) {
            Logger.e(e);
        }
    }

    /**
     * Schedules a recurring SurveyJob every 150 to 180 minutes with no constraints, kept across
     * reboots. override decides whether an existing periodic job is replaced.
     */
    public static void schedulePeriodicSurveyJob(Context context, boolean override) {
        Logger.v("schedulePeriodicSurveyJob() called");
        try {
            FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));
            Job.Builder builder = dispatcher.newJobBuilder().setService(SurveyJob.class);
            builder.setTag(TAG_PERIODIC);
            builder.setTrigger(Trigger.executionWindow(PERIODIC_SURVEY_WINDOW_MIN_SEC, PERIODIC_SURVEY_WINDOW_MAX_SEC));
            builder.setRecurring(true);
            builder.setLifetime(Lifetime.FOREVER);
            builder.setReplaceCurrent(override);
            builder.setRetryStrategy(RetryStrategy.DEFAULT_LINEAR);
            Job checkSurveyJob = builder.build();
            dispatcher.mustSchedule(checkSurveyJob);
        } catch(Exception e) {
            Logger.e(e);
        }
    }

    /**
     * Sends as soon as possible through the same path as the other send jobs, so the upload still
     * happens in a second, SendService, job. replaceCurrent true replaces a pending TAG_NOW job
     * instead of queuing another.
     */
    public static void runJobNow(Context context) {
        Logger.v("runJobNow()");
        try {
            FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));
            Job.Builder builder = dispatcher.newJobBuilder().setService(SendJobService.class);
            builder.setTag(TAG_NOW);
            builder.setTrigger(Trigger.NOW);
            builder.setRecurring(false);
            builder.setLifetime(Lifetime.UNTIL_NEXT_BOOT);
            builder.setReplaceCurrent(true);
            builder.setRetryStrategy(RetryStrategy.DEFAULT_LINEAR);
            Job myJob = builder.build();
            dispatcher.mustSchedule(myJob);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * System calls this when it's time to run this job. The sending itself is
     * handed to SendService as an immediate job.
     */
    @Override
    public boolean onStartJob(final JobParameters job) {
        Logger.v("SendJobService onStartJob()");
        try {
            FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(this));
            Job.Builder builder = dispatcher.newJobBuilder().setService(SendService.class);
            builder.setTag(TAG_SEND_SERVICE);
            // A zero-to-zero window asks for the SendService job to run as soon as possible.
            // replaceCurrent true makes send triggers that fire close together collapse into one
            // pending SendService job.
            builder.setTrigger(Trigger.executionWindow(0,0));
            builder.setRecurring(false);
            builder.setLifetime(Lifetime.UNTIL_NEXT_BOOT);
            builder.setReplaceCurrent(true);
            builder.setRetryStrategy(RetryStrategy.DEFAULT_LINEAR);
            Job myJob = builder.build();
            dispatcher.mustSchedule(myJob);
        } catch(Exception e) {
            Logger.e("SendJobService failed to start job:");
            Logger.e(e);
        }
        // The exception is swallowed. The send itself was handed to SendService, so this job is done.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        // Returning true asks the dispatcher to retry this job if the system stops it while it
        // runs.
        Logger.v("onStopJob()");
        return true;
    }
}
