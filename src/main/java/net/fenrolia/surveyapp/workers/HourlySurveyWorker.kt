/*
 * Hands this work's tags to WorkerA.survey in PERIODIC mode, which starts from the newest known
 * position or tracks one when there is none, then reports success.
 */
package net.fenrolia.surveyapp.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.survey.scheduling.SurveyMode

/**
 * The hourly background survey (TAG1).
 */
class HourlySurveyWorker(context: Context, parameters: WorkerParameters) : Worker(context, parameters) {
    override fun doWork(): Result {
        WorkerA.survey(applicationContext, tags, SurveyMode.PERIODIC)
        return Result.success()
    }
}
