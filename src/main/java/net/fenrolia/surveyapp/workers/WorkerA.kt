package net.fenrolia.surveyapp.workers

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.preference.PreferenceManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.survey.scheduling.SurveyMode
import app.survey.scheduling.SurveyScheduler
import java.util.concurrent.TimeUnit

/**
 * Runs a survey in the mode its tag names: TAG8 a foreground survey while a screen shows it, TAG9 a timed survey
 * for the timed_key milliseconds of its input, TAG2 the end-of-day survey.
 */
class WorkerA(context: Context, parameters: WorkerParameters) : Worker(context, parameters) {
    override fun doWork(): Result {
        val mode = when {
            tags.contains("TAG8") -> SurveyMode.FOREGROUND
            tags.contains("TAG9") -> SurveyMode.TIMED
            else -> SurveyMode.DAY_END
        }
        if (mode == SurveyMode.TIMED) {
            // The survey reads its duration from the default preferences.
            val duration = inputData.getLong("timed_key", TimeUnit.MINUTES.toMillis(1))
            PreferenceManager.getDefaultSharedPreferences(applicationContext).edit().putLong("timed_key", duration).apply()
        }
        survey(applicationContext, tags, mode)
        return Result.success()
    }

    companion object {
        /**
         * Foreground and timed surveys track the position themselves; the others start from the newest known
         * position, or track it when there is none.
         */
        @JvmStatic
        fun survey(context: Context, tags: Set<String>, mode: SurveyMode) {
            val location = if (mode == SurveyMode.FOREGROUND || mode == SurveyMode.TIMED) null else lastKnownLocation(context)
            SurveyScheduler.dispatchLocation(context, tags, mode, location)
        }

        private fun lastKnownLocation(context: Context): Location? {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            return try {
                locationManager.getProviders(true)
                    .mapNotNull { locationManager.getLastKnownLocation(it) }
                    .maxByOrNull { it.elapsedRealtimeNanos }
            } catch (e: SecurityException) {
                null
            }
        }
    }
}
