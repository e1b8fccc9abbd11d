package app.survey.scheduling

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.location.Location
import android.os.Build
import android.preference.PreferenceManager

import androidx.appcompat.widget.ConstraintsBuilder

import java.util.HashSet
import java.util.concurrent.TimeUnit.DAYS
import java.util.concurrent.TimeUnit.HOURS
import java.util.concurrent.TimeUnit.MILLISECONDS
import java.util.concurrent.TimeUnit.MINUTES
import java.util.concurrent.atomic.AtomicReference

import net.fenrolia.surveyapp.MainApplication
import net.fenrolia.surveyapp.R
import net.fenrolia.surveyapp.workers.WorkerA
import net.fenrolia.surveyapp.workers.WorkerB
import net.fenrolia.surveyapp.workers.WorkerC
import net.fenrolia.surveyapp.workers.WorkerD
import net.fenrolia.surveyapp.workers.WorkerE

import time.LocalDay
import time.Moment
import time.TimeUtils
import time.TimeZoneRules
import work.OneTimeRequest
import work.OneTimeRequestBuilder
import work.PeriodicRequest
import work.PeriodicRequestBuilder
import work.WorkConstraints
import workmanager.WorkScheduler

object SurveyScheduler {
    @JvmField
    val LOCK = Any()
        @JvmStatic
        fun dispatchLocation(ctx: Context, set: HashSet<*>, mode: ContinuousScannerUtil, loc: Location) {
            // Dispatch holds LOCK, so two location events never start a survey at the same time.
            synchronized(LOCK) {
                set.joinToString(",")
                SurveyLocationManager.sharedHelper.obtain(ctx.applicationContext).startSurvey(loc, mode)
            }
        }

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
                // A null sound makes the channel silent, which matches its low importance.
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
            val workMgr = WorkScheduler.getInstance(context)
            // Every request shares the COMMON tag plus its own TAG name, and each is enqueued
            // under that same unique name.
            val syncJob = PeriodicRequestBuilder(HOURS.toMillis(1), MILLISECONDS)
                .addTag("COMMON").addTag("TAG1").build()
            workMgr.enqueuePeriodic("TAG1", syncJob as PeriodicRequest)
            // Delay until the start of the next day
            val now = Moment()
            val tomorrowMillis = now.calendar.days().add(1, now.millis)
            // If adding a day returned the same instant, the existing moment is reused.
            val tomorrow = if (tomorrowMillis == now.millis) now else Moment(tomorrowMillis, now.calendar)
            val tomorrowDate = LocalDay(tomorrow.millis, tomorrow.calendar)
            var zone = tomorrow.calendar.getZone()
            val zoneNames: AtomicReference<*> = TimeUtils.zoneNames
            if (zone == null) {
                zone = TimeZoneRules.getDefault()
            }
            val zonedCalendar = tomorrowDate.calendar.withZone(zone)
            // Six hours past local midnight is certain to fall on that day
            val dayInstant = zone.convertLocalToUtc(tomorrowDate.localMillis + 21600000L)
            // The result is floored to the start of tomorrow in the resolved zone. With now at
            // 22:00 local time, the delay works out to 7200000 ms, or two hours.
            val startOfDay = zonedCalendar.dayOfMonth().roundFloor(dayInstant)
            val sparseMillis = Moment(startOfDay, zonedCalendar).millis - now.millis
            String.format("Scheduling the End of Day Survey worker for %d milliseconds from now", sparseMillis).trace()
            // This job repeats daily with a 30-minute flex window, and its first run is held back
            // until the next local midnight.
            val sparseJob = PeriodicRequestBuilder(
                WorkerA::class.java,
                DAYS.toMillis(1),
                MILLISECONDS,
                MINUTES.toMillis(30),
                MILLISECONDS
            ).setInitialDelay(sparseMillis, MILLISECONDS)
            workMgr.enqueuePeriodic("TAG2", sparseJob.addTag("COMMON").addTag("TAG2").build() as PeriodicRequest)
            // This job requires charging and network type 3, and repeats every 12 hours with a
            // 30-minute flex.
            val fullConstraints = ConstraintsBuilder()
            fullConstraints.requiresCharging = true
            fullConstraints.networkType = 3
            val fullConstraints2 = WorkConstraints(fullConstraints)
            val policy = PeriodicRequestBuilder(
                WorkerB::class.java,
                HOURS.toMillis(12),
                MILLISECONDS,
                MINUTES.toMillis(30),
                MILLISECONDS
            )
            policy.spec.constraints = fullConstraints2
            workMgr.enqueuePeriodic("TAG3", policy.addTag("COMMON").addTag("TAG3").build() as PeriodicRequest)
            val intervalConstraints = ConstraintsBuilder()
            intervalConstraints.networkType = 2
            val intervalConstraints2 = WorkConstraints(intervalConstraints)
            // This second WorkerB request runs every 2 days with a 4-hour flex and network type 2,
            // but no charging requirement.
            val interval = PeriodicRequestBuilder(
                WorkerB::class.java,
                DAYS.toMillis(2),
                MILLISECONDS,
                HOURS.toMillis(4),
                MILLISECONDS
            )
            interval.spec.constraints = intervalConstraints2
            workMgr.enqueuePeriodic("TAG4", interval.addTag("COMMON").addTag("TAG4").build() as PeriodicRequest)
            // 150 minutes is two and a half hours, with a 30-minute flex.
            workMgr.enqueuePeriodic(
                "TAG5", PeriodicRequestBuilder(
                    WorkerC::class.java,
                    MINUTES.toMillis(150),
                    MILLISECONDS,
                    MINUTES.toMillis(30),
                    MILLISECONDS
                ).addTag("COMMON").addTag("TAG5").build() as PeriodicRequest
            )
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            // The flag defaults to true and is cleared right after enqueueing, so this one-time
            // request is scheduled only on the first call.
            if (sharedPreferences.getBoolean("JWHDGVKAWV", true)) {
                val reportConstraints = ConstraintsBuilder()
                reportConstraints.networkType = 2
                val reportingConstraints = WorkConstraints(reportConstraints)
                val reportWork = OneTimeRequestBuilder(WorkerD::class.java)
                    .setInitialDelay(MINUTES.toMillis(15), MILLISECONDS)
                    .addTag("COMMON")
                    .addTag("TAG6")
                reportWork.spec.constraints = reportingConstraints
                workMgr.enqueueOneTime("TAG6", 2, reportWork.build() as OneTimeRequest)
                sharedPreferences.edit().putBoolean("JWHDGVKAWV", false).apply()
            }
            // This job runs every 2 days within a 1-day flex window.
            workMgr.enqueuePeriodic(
                "TAG7", PeriodicRequestBuilder(
                    WorkerE::class.java,
                    DAYS.toMillis(2),
                    MILLISECONDS,
                    DAYS.toMillis(1),
                    MILLISECONDS
                ).addTag("COMMON").addTag("TAG7").build() as PeriodicRequest
            )
        }
}
