/*
 * Each broadcast may carry an activity result and also rechecks the charger. A result updates the
 * stored driving flag and its time in the default preferences. The decision uses that flag only
 * while it is at most ten minutes old, together with the plug state read from the sticky battery
 * broadcast. driving_survey_active links a start made here to the delayed stop, which runs as
 * unique work so that later broadcasts can cancel or restart it.
 */
package app.survey.scheduling

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.SystemClock
import android.preference.PreferenceManager
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.android.gms.location.ActivityRecognitionResult
import com.google.android.gms.location.DetectedActivity
import java.util.concurrent.TimeUnit
import net.fenrolia.surveyapp.StopWorker

/**
 * Receives the activity updates that MainActivity requests. Driving (in a vehicle with at least 50% confidence,
 * remembered for ten minutes) while charging on USB or AC starts a survey; when either ends, the survey stops 45
 * seconds later.
 */
class ActivityRecognitionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val result = ActivityRecognitionResult.extractResult(intent)
        if (result != null) {
            val activity = result.mostProbableActivity
            // Confidence runs from 0 to 100, so IN_VEHICLE at 49 counts as not driving.
            val driving = activity != null && activity.confidence >= 50 && activity.type == DetectedActivity.IN_VEHICLE
            // Written even when not driving, so a newer non-vehicle result replaces an older
            // vehicle one.
            prefs.edit().putBoolean("driving_state", driving).putLong("driving_state_time", SystemClock.elapsedRealtime()).apply()
        }
        // With a null receiver this returns the sticky battery intent without registering
        // anything.
        val battery = context.applicationContext.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        val plugged = battery?.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) ?: -1
        // Wireless charging, or no battery intent at all (plugged -1), counts as not charging.
        val charging = plugged == BatteryManager.BATTERY_PLUGGED_USB || plugged == BatteryManager.BATTERY_PLUGGED_AC
        // Example: a vehicle result stored eleven minutes ago no longer counts, even though the
        // flag is still true.
        val driving = prefs.getBoolean("driving_state", false) &&
            SystemClock.elapsedRealtime() - prefs.getLong("driving_state_time", 0L) <= TimeUnit.MINUTES.toMillis(10)
        val manager = SurveyLocationManager.getInstance(context)
        val workManager = WorkManager.getInstance(context)
        if (driving && charging) {
            prefs.edit().putBoolean("driving_survey_active", true).apply()
            // Cancelling the pending stop keeps the survey running when driving or charging
            // resumes within 45 seconds.
            workManager.cancelUniqueWork(STOP_DRIVING_SURVEY)
            manager.startSurvey(null, SurveyMode.PERIODIC)
        } else if (prefs.getBoolean("driving_survey_active", false)) {
            prefs.edit().putBoolean("driving_survey_active", false).apply()
            val stop = OneTimeWorkRequest.Builder(StopWorker::class.java).setInitialDelay(45, TimeUnit.SECONDS)
                .addTag("COMMON").addTag(STOP_DRIVING_SURVEY).build()
            // REPLACE restarts the 45-second delay if a stop is already queued.
            workManager.enqueueUniqueWork(STOP_DRIVING_SURVEY, ExistingWorkPolicy.REPLACE, stop)
        }
    }

    companion object {
        private const val STOP_DRIVING_SURVEY = "STOP_DRIVING_SURVEY"
    }
}
