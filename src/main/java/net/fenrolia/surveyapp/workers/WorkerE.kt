package net.fenrolia.surveyapp.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import net.fenrolia.surveyapp.service.DataJobService

/**
 * Compacts the stored events every 2 days (TAG7); the optimisation runs as DataService's job.
 */
class WorkerE(context: Context, parameters: WorkerParameters) : Worker(context, parameters) {
    override fun doWork(): Result {
        DataJobService.runOptimizeJobNow(applicationContext)
        return Result.success()
    }
}
