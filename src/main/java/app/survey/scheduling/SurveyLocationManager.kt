/*
 * Starts and stops a signal survey through one shared instance that is built on the application
 * context. startSurvey may schedule a unique StopWorker, depending on the mode's ordinal. It then
 * takes a wake lock, sets the running flag, starts the "DataHandler" thread (stored on the shared
 * SignalScanner) and the "Surveys" thread, and posts the first TaskRunnable. stopSurvey undoes
 * this in order: it cancels the mode's notification, clears the mode and flag, and posts
 * HandlerTask to the data thread. Then it tears down the location, wifi and cell monitors and
 * releases the wake lock. StatsListeners live in the scanner's list and are guarded by that list's
 * monitor, while pending monitors kept here trigger a stop once the last one is removed.
 */
package app.survey.scheduling

import android.content.Context
import android.location.Location
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.PowerManager
import android.preference.PreferenceManager
import android.telephony.PhoneStateListener
import androidx.core.app.NotificationManagerCompat
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.google.android.gms.location.LocationServices

import app.log.trace
import app.scan.SignalScanner
import crash.HandlerException
import jobs.HandlerTask
import sensors.BaseMonitor
import sensors.CellMonitor
import sensors.LocationTracker
import sensors.StatsListener
import sensors.WifiMonitor
import app.tasks.TaskRunnable
import app.upload.SignalDataUploader

import java.util.ArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import net.fenrolia.surveyapp.StopWorker

class SurveyLocationManager(@JvmField val context: Context) {
    /**
     * Shared scanner from getInstance; startSurvey stores the data thread and its Handler on it,
     * and stopSurvey posts to that Handler.
     */
    @JvmField
    val backgroundHandlers: SignalScanner
    /**
     * Monitors still pending; unregisterAndStopIfIdle stops the survey once this list becomes
     * empty.
     */
    @JvmField
    val listeners = ArrayList<Any?>()
    /// SIGNALS ///
    @JvmField
    var wifiReceiver: WifiMonitor? = null
    @JvmField
    var phoneListener: CellMonitor? = null
    @JvmField
    var locationCallback: LocationTracker? = null
    /**
     * Set only after the wake lock is taken and cleared in stopSurvey, so it marks whether the
     * threads and lock of a survey are live.
     */
    @JvmField
    val running = AtomicBoolean(false)
    @JvmField
    val wakeLock: PowerManager.WakeLock
    /**
     * Kept so stopSurvey knows which notification to cancel; reset to NONE on stop.
     */
    @JvmField
    var mode = SurveyMode.NONE
    @JvmField
    var surveyThread: HandlerThread? = null
    @JvmField
    var surveyHandler: Handler? = null

    init {
        backgroundHandlers = SignalScanner.getInstance(context)
        val power = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        wakeLock = power.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "survey")
        // Not reference counted, so the single release in stopSurvey frees the lock however many
        // times it was acquired.
        wakeLock.setReferenceCounted(false)
    }

    companion object {
        @Volatile
        @JvmField
        var instance: SurveyLocationManager? = null

        @JvmStatic
        fun getInstance(context: Context): SurveyLocationManager =
            instance ?: synchronized(this) {
                // Double-checked under the companion's monitor; the application context keeps the
                // singleton from holding an Activity.
                instance ?: SurveyLocationManager(context.applicationContext).also { instance = it }
            }
    }

    fun addListener(l: StatsListener) {
        // Locks the same list object as removeListener, so adds and removes on the scanner's list
        // never interleave.
        synchronized(backgroundHandlers.listeners) {
            backgroundHandlers.listeners.add(l)
        }
    }

    fun startSurvey(loc: Location?, surveyMode: SurveyMode) {
        val r = running
        // A second start builds no new threads; it only asks an existing wifi monitor for another
        // scan, and does nothing if there is none.
        if (r.get()) {
            wifiReceiver?.requestScan()
            return
        }
        val ctx = context
        val workMgr = WorkManager.getInstance(ctx)
        mode = surveyMode
        // Branches follow the mode's ordinal
        when (surveyMode.ordinal) {
            // Ordinals 2 and 3 stop after a fixed delay; "minutes" holds 60000 milliseconds, not a
            // minute count.
            2, 3 -> {
                val minutes = TimeUnit.MINUTES.toMillis(1)
                String.format(
                    "Scheduling StopWorker. Any survey running %d milliseconds from now will be stopped.",
                    minutes
                )
                    .trace()
                val stopWorker = OneTimeWorkRequest.Builder(
                    StopWorker::class.java
                ).setInitialDelay(minutes, TimeUnit.MILLISECONDS)
                val oneTimeStop = stopWorker.addTag("COMMON")
                // REPLACE drops any StopWorker still pending under "TAG12", so the delay counts
                // from this call.
                workMgr.enqueueUniqueWork("TAG12", ExistingWorkPolicy.REPLACE, oneTimeStop.addTag("TAG12").build())
            }
            4 -> {
                val config = PreferenceManager.getDefaultSharedPreferences(ctx)
                // Length comes from the "timed_key" preference in milliseconds, defaulting to one
                // minute; durationMins truncates, e.g. 90000 ms gives 1.
                val selectedTime =
                    config.getLong("timed_key", TimeUnit.MINUTES.toMillis(1))
                val durationMins =
                    TimeUnit.MILLISECONDS.toMinutes(selectedTime)
                "Executing a continuous background survey at the user's request. Wifi/Cell/Location listeners will actively listen for $selectedTime milliseconds, or $durationMins minutes."
                    .trace()
                String.format(
                    "Scheduling StopWorker. Any survey running %d milliseconds from now will be stopped.",
                    selectedTime
                )
                    .trace()
                val stopWorker = OneTimeWorkRequest.Builder(
                    StopWorker::class.java
                ).setInitialDelay(selectedTime, TimeUnit.MILLISECONDS)
                val oneTimeStop3 = stopWorker.addTag("COMMON")
                workMgr.enqueueUniqueWork("TAG12", ExistingWorkPolicy.REPLACE, oneTimeStop3.addTag("TAG12").build())
                // Only this mode shows the uploader notification; stopSurvey cancels it for
                // ordinal 4.
                SignalDataUploader.showNotification(ctx)
            }
            else -> {
            }
        }
        // Acquired with no timeout, so it stays held until stopSurvey releases it.
        wakeLock.acquire()
        r.set(true)
        // The Handler is made only after start(), because the thread's looper exists only once the
        // thread runs.
        val dataThread = HandlerThread("DataHandler")
        backgroundHandlers.dataThread = dataThread
        dataThread.uncaughtExceptionHandler = HandlerException(Thread.getDefaultUncaughtExceptionHandler())
        dataThread.start()
        backgroundHandlers.dataHandler = Handler(dataThread.looper)
        surveyThread = HandlerThread("Surveys").apply {
            uncaughtExceptionHandler = HandlerException(Thread.getDefaultUncaughtExceptionHandler())
        }
        surveyThread?.start()
        surveyThread?.also {
            surveyHandler = Handler(it.looper)
            // The survey work begins on the "Surveys" thread, so the caller returns without
            // waiting for it.
            surveyHandler!!.post(TaskRunnable(this, loc, 3, false))
        }
    }

    fun stopSurvey() {
        running.get()
        if (running.get()) {
            // Ordinal 3 cancels notification 111111.
            when (mode.ordinal) {
                3 -> {
                    val notificationId = SurveyNotifications.id
                    NotificationManagerCompat.from(context).cancel(notificationId)
                }
                // Ordinal 2 has no notification to cancel, since startSurvey shows none for it.
                4 -> SignalDataUploader.cancelNotification(context)
            }
            mode = SurveyMode.NONE
            // Cleared before teardown, so a later startSurvey builds fresh threads and does not
            // only request a wifi scan.
            running.set(false)
            // running was true, so startSurvey has set dataHandler; the task queues behind any
            // work already posted to the data thread.
            backgroundHandlers.dataHandler!!.post(HandlerTask(backgroundHandlers.dataThread))
            try {
                val locationCb = locationCallback
                // Updates are removed only while the client is connected, and any failure here is
                // ignored so the wifi and cell teardown still runs.
                if (locationCb != null) {
                    val client = locationCb.apiClient
                    try {
                        if (client.isConnected) LocationServices.FusedLocationApi.removeLocationUpdates(
                            client,
                            locationCb
                        )
                        client.disconnect()
                    } catch (ignored: Exception) {
                    }
                }
                wifiReceiver?.apply {
                    // The receiver is unregistered at most once; the flag reset keeps a later stop
                    // from unregistering it again.
                    if (receiverRegistered) {
                        try {
                            context.unregisterReceiver(scanReceiver)
                        } catch (ignored: Exception) {
                        }
                        receiverRegistered = false
                    }
                    wifiLock.release()
                }
                phoneListener?.apply {
                    // Cleared first so the monitor stops accepting updates before the listener is
                    // switched to LISTEN_NONE and stopTask is posted.
                    wantsUpdates = false
                    if (listening) {
                        telephonyManager.listen(stateListener, PhoneStateListener.LISTEN_NONE)
                        listening = false
                    }
                    handler2.post(stopTask)
                }
                if (!running.get()) {
                    wakeLock.release()
                }
            } catch (e: Exception) {
            }
        }
    }

    fun unregisterAndStopIfIdle(listener: BaseMonitor) {
        val ls = listeners
        // If the listener is not in the list, nothing is removed, and an empty list while not
        // running leads to no stop.
        if (ls.contains(listener)) ls.remove(listener)
        if (ls.isEmpty() && running.get()) stopSurvey()
    }

    /** A one-shot monitor reported or timed out. */
    fun onMonitorFinished(monitor: BaseMonitor) {
        unregisterAndStopIfIdle(monitor)
    }

    fun removeListener(l: StatsListener) {
        // Synchronizes on the same list as addListener.
        synchronized(backgroundHandlers.listeners) {
            backgroundHandlers.listeners.remove(l)
        }
    }
}
