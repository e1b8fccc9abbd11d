/*
 * Starts a survey off the main thread when the job dispatcher fires this job. onStartJob hands the
 * work to a new thread, and that thread reports completion to the dispatcher itself.
 */
package net.fenrolia.surveyapp.jobs;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

import net.fenrolia.surveyapp.analytics.AnalyticsHelper;
import net.fenrolia.surveyapp.service.SurveyService;
import net.fenrolia.surveyapp.util.Logger;

/** Job that starts a survey on a background thread.
 */
public class SurveyJob extends JobService {

    @Override public boolean onStartJob(final JobParameters params) {
        Logger.v("SurveyJob is starting...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    SurveyService.startSurvey(SurveyJob.this, AnalyticsHelper.SOURCE_SURVEY_JOB);
                } catch (Exception e) {
                    Logger.e("Unable to start SurveyJob:", e);
                } finally {
                    // This runs on success and failure alike, so the dispatcher always learns the
                    // job ended; false asks it not to reschedule.
                    jobFinished(params, false);
                }
            }
        }).start();

        // True tells the dispatcher the work is still going on the thread above.
        return true;
    }


    @Override public boolean onStopJob(JobParameters params) {
        Logger.v("SurveyJob is stopping...");
        return true;
    }
}
