package net.fenrolia.surveyapp.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import net.fenrolia.surveyapp.service.SendJobService

/**
 * Sends the queued survey data (TAG3 every 12 hours while charging on an unmetered network, TAG4 every 2 days on any network); the upload runs as SendService's job.
 */
class WorkerB(context: Context, parameters: WorkerParameters) : Worker(context, parameters) {
    override fun doWork(): Result {
        SendJobService.runJobNow(applicationContext)
        return Result.success()
    }
}
