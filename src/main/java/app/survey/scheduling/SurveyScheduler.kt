/*
 * Starts surveys one at a time, creates the silent notification channel, and registers the app's
 * background work with WorkManager. scheduleWorkers enqueues named periodic requests with KEEP, so
 * calling it again leaves existing schedules and their timing unchanged. Among them is a daily job
 * whose first run is delayed to the next local midnight. A one-time report job is enqueued only
 * while a stored preference flag is still true, and the flag is cleared once the job is queued.
 */
package app.survey.scheduling

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.location.Location
import android.os.Build
import android.preference.PreferenceManager

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import java.util.HashSet
import java.util.concurrent.TimeUnit.DAYS
import java.util.concurrent.TimeUnit.HOURS
import java.util.concurrent.TimeUnit.MILLISECONDS
import java.util.concurrent.TimeUnit.MINUTES

import net.fenrolia.surveyapp.MainApplication
import net.fenrolia.surveyapp.R
import net.fenrolia.surveyapp.workers.WorkerA
import net.fenrolia.surveyapp.workers.WorkerB
import net.fenrolia.surveyapp.workers.WorkerC
import net.fenrolia.surveyapp.workers.WorkerD
import net.fenrolia.surveyapp.workers.WorkerE
import net.fenrolia.surveyapp.workers.HourlySurveyWorker

import app.log.trace
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate

object SurveyScheduler {
    /**
     * Serializes dispatchLocation, so two callers cannot both pass startSurvey's running check
     * before either sets it.
     */
    @JvmField
    val LOCK = Any()
        @JvmStatic
        fun dispatchLocation(ctx: Context, set: Set<*>, mode: SurveyMode, loc: Location?) {
            synchronized(LOCK) {
                set.joinToString(",")
                SurveyLocationManager.getInstance(ctx.applicationContext).startSurvey(loc, mode)
            }
        }

        /**
         * Errors are swallowed, so a failed channel setup never stops app start; a null sound and
         * low importance make the channel silent.
         */
        @JvmStatic
        fun createCoverageNotificationChannel(application: MainApplication) {
            // Notification channels exist only on API 26+
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return
            }
            try {
                val name: CharSequence = application.resources.getString(R.string.app_name)
                val description = String.format(
                    "Displays general notifications for %s.",
                    application.resources.getString(
                        R.string.app_name
                    )
                )
                val importance = NotificationManager.IMPORTANCE_LOW
                val channel = NotificationChannel(
                    "Coverage Notifications", name, importance
                )
                channel.description = description
                channel.setSound(null, null)
                val notificationManager = application.getSystemService(
                    Context.NOTIFICATION_SERVICE
                ) as NotificationManager
                notificationManager.createNotificationChannel(channel)
            } catch (e: Exception) {
            }
        }

        @JvmStatic
        fun scheduleWorkers(context: Context) {
            val workMgr = WorkManager.getInstance(context)
            // Hourly work under the unique name "TAG1".
            val syncJob = PeriodicWorkRequest.Builder(HourlySurveyWorker::class.java, HOURS.toMillis(1), MILLISECONDS)
                .addTag("COMMON").addTag("TAG1").build()
            // With KEEP, an existing "TAG1" request is kept and this one is dropped, so each app
            // start does not restart the hour.
            workMgr.enqueueUniquePeriodicWork("TAG1", ExistingPeriodicWorkPolicy.KEEP, syncJob)
            // Delay until the start of the next day
            val now = DateTime()
            // Adds one calendar day in now's chronology; if the millis come back unchanged, now
            // itself is used.
            val tomorrowMillis = now.chronology.days().add(now.millis, 1)
            val tomorrow = if (tomorrowMillis == now.millis) now else DateTime(tomorrowMillis, now.chronology)
            val tomorrowDate = LocalDate(tomorrow.millis, tomorrow.chronology)
            var zone = tomorrow.chronology.getZone()
            // If the chronology has no zone, the device default zone is used.
            if (zone == null) {
                zone = DateTimeZone.getDefault()
            }
            val zonedCalendar = tomorrowDate.chronology.withZone(zone)
            // Six hours past local midnight is certain to fall on that day
            val dayInstant = zone.convertLocalToUTC(tomorrowDate.toDateTimeAtStartOfDay(DateTimeZone.UTC).millis + 21600000L, false)
            // Floors to local midnight of that day; e.g. now 22:00 on day D gives D+1 at 06:00
            // local, flooring to D+1 00:00, so sparseMillis is 7200000.
            val startOfDay = zonedCalendar.dayOfMonth().roundFloor(dayInstant)
            val sparseMillis = DateTime(startOfDay, zonedCalendar).millis - now.millis
            String.format("Scheduling the End of Day Survey worker for %d milliseconds from now", sparseMillis).trace()
            // WorkerA repeats daily with a 30-minute flex window at the end of each period, after
            // waiting out the delay to midnight.
            val sparseJob = PeriodicWorkRequest.Builder(
                WorkerA::class.java,
                DAYS.toMillis(1),
                MILLISECONDS,
                MINUTES.toMillis(30),
                MILLISECONDS
            ).setInitialDelay(sparseMillis, MILLISECONDS)
            workMgr.enqueueUniquePeriodicWork("TAG2", ExistingPeriodicWorkPolicy.KEEP, sparseJob.addTag("COMMON").addTag("TAG2").build())
            val fullConstraints = Constraints.Builder()
            // This WorkerB schedule runs every 12 hours, but only while charging on an unmetered
            // network.
            fullConstraints.setRequiresCharging(true)
            fullConstraints.setRequiredNetworkType(NetworkType.UNMETERED)
            val fullConstraints2 = fullConstraints.build()
            val policy = PeriodicWorkRequest.Builder(
                WorkerB::class.java,
                HOURS.toMillis(12),
                MILLISECONDS,
                MINUTES.toMillis(30),
                MILLISECONDS
            )
            policy.setConstraints(fullConstraints2)
            workMgr.enqueueUniquePeriodicWork("TAG3", ExistingPeriodicWorkPolicy.KEEP, policy.addTag("COMMON").addTag("TAG3").build())
            val intervalConstraints = Constraints.Builder()
            intervalConstraints.setRequiredNetworkType(NetworkType.CONNECTED)
            val intervalConstraints2 = intervalConstraints.build()
            // The same worker class runs again under the separate name "TAG4", every two days on
            // any connected network with a four-hour flex, independent of "TAG3".
            val interval = PeriodicWorkRequest.Builder(
                WorkerB::class.java,
                DAYS.toMillis(2),
                MILLISECONDS,
                HOURS.toMillis(4),
                MILLISECONDS
            )
            interval.setConstraints(intervalConstraints2)
            workMgr.enqueueUniquePeriodicWork("TAG4", ExistingPeriodicWorkPolicy.KEEP, interval.addTag("COMMON").addTag("TAG4").build())
            // WorkerC runs every 150 minutes, within the last 30 minutes of each period.
            workMgr.enqueueUniquePeriodicWork(
                "TAG5", ExistingPeriodicWorkPolicy.KEEP, PeriodicWorkRequest.Builder(
                    WorkerC::class.java,
                    MINUTES.toMillis(150),
                    MILLISECONDS,
                    MINUTES.toMillis(30),
                    MILLISECONDS
                ).addTag("COMMON").addTag("TAG5").build()
            )
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            // The flag defaults to true and is cleared right after enqueueing, so WorkerD is
            // queued on the first call only, 15 minutes later once a network is connected.
            if (sharedPreferences.getBoolean("JWHDGVKAWV", true)) {
                val reportConstraints = Constraints.Builder()
                reportConstraints.setRequiredNetworkType(NetworkType.CONNECTED)
                val reportingConstraints = reportConstraints.build()
                val reportWork = OneTimeWorkRequest.Builder(WorkerD::class.java)
                    .setInitialDelay(MINUTES.toMillis(15), MILLISECONDS)
                    .addTag("COMMON")
                    .addTag("TAG6")
                reportWork.setConstraints(reportingConstraints)
                workMgr.enqueueUniqueWork("TAG6", ExistingWorkPolicy.KEEP, reportWork.build())
                sharedPreferences.edit().putBoolean("JWHDGVKAWV", false).apply()
            }
            // WorkerE runs every two days with a one-day flex, so it may run at any time in the
            // second day.
            workMgr.enqueueUniquePeriodicWork(
                "TAG7", ExistingPeriodicWorkPolicy.KEEP, PeriodicWorkRequest.Builder(
                    WorkerE::class.java,
                    DAYS.toMillis(2),
                    MILLISECONDS,
                    DAYS.toMillis(1),
                    MILLISECONDS
                ).addTag("COMMON").addTag("TAG7").build()
            )
        }
}
