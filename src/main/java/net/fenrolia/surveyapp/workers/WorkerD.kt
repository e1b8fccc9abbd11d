package net.fenrolia.surveyapp.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import net.fenrolia.surveyapp.service.SendJobService

/**
 * Sends the queued survey data once, 15 minutes after the first start (TAG6); the upload runs as SendService's job.
 */
class WorkerD(context: Context, parameters: WorkerParameters) : Worker(context, parameters) {
    override fun doWork(): Result {
        SendJobService.runJobNow(applicationContext)
        return Result.success()
    }
}
