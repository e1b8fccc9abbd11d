/*
 * Runs the periodic survey by passing this work's tags to WorkerA.survey in PERIODIC mode, which
 * starts from the newest known position, then reports success.
 */
package net.fenrolia.surveyapp.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.survey.scheduling.SurveyMode

/**
 * The periodic background survey (TAG5, every 150 minutes).
 */
class WorkerC(context: Context, parameters: WorkerParameters) : Worker(context, parameters) {
    override fun doWork(): Result {
        WorkerA.survey(applicationContext, tags, SurveyMode.PERIODIC)
        return Result.success()
    }
}
