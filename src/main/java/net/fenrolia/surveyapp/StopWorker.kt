/*
 * A WorkManager worker that stops the running survey through the location manager singleton and
 * reports success once stopSurvey returns, so WorkManager does not retry it.
 */
package net.fenrolia.surveyapp

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.survey.scheduling.SurveyLocationManager

class StopWorker(context: Context, parameters: WorkerParameters) :
    Worker(context, parameters) {
    override fun doWork(): Result {
        String.format(
            "StopWorker started by {%s}.",
            this.tags.joinToString()
        )
        SurveyLocationManager.getInstance(applicationContext).stopSurvey()
        return Result.success()
    }
}
