package app.tasks

import android.app.Application
import android.graphics.Typeface
import android.location.Location
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Looper
import android.text.format.Formatter
import android.view.inputmethod.InputMethodManager
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.google.common.util.concurrent.ListenableFuture
import app.collections.CollectionHelpers
import app.compat.ActivityCallbacks
import app.compat.RecreationHelper
import app.coverage.AppUtils
import app.eventloop.ArityFunction
import app.eventloop.BindableStatement
import app.fonts.FontRetrievedListener
import app.payload.makeTextPaint
import app.storage.Dispatcher
import app.storage.Properties
import app.storage.Storage
import app.support.PermissionHelper
import app.survey.scheduling.IScheduler
import app.ui.FocusTarget
import app.ui.TextHolder
import app.work.RetryResult
import app.work.WorkLogger
import app.work.WorkResult
import app.work.constraints.ConditionController
import app.work.delay.InjectorHolder
import app.work.execution.WorkRunner
import app.work.executors.Stopper
import app.work.futures.ResultFuture
import app.work.model.WorkRecord
import app.work.trackers.ConditionTracker
import sensors.BaseMonitor
import sensors.BluetoothSnapshots
import sensors.CellMonitor
import sensors.CellScanResult
import sensors.LocationFix
import sensors.LocationTracker
import sensors.NetworkDevices
import sensors.WifiMonitor
import sensors.WifiScanResult
import java.net.InetAddress
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import net.fenrolia.surveyapp.R

/**
 * One Runnable serves fourteen jobs: run() switches on stage and casts type and token to what that
 * stage expects, so a mismatched pair fails with ClassCastException only when run. Any stage
 * outside 0 to 13 takes the keyboard branch.
 */
class TaskRunnable(
    @JvmField val type: Any?,
    @JvmField val token: Any?,
    @JvmField val stage: Int
) : Runnable {

    // Takes the two objects in reverse order; the flag only selects this overload.
    constructor(token: Any?, type: Any?, stage: Int, swapped: Boolean) : this(type, token, stage)

    /**
     * This is the work-result form for stage 4. The future becomes type and the runner becomes
     * token, and workerName is not kept.
     */
    constructor(runner: WorkRunner, future: ResultFuture, workerName: String) : this(future, runner, 4)

    /**
     * The result is published under state.lock before any callback runs, so listeners see it
     * first. In one-shot mode the pending timeout is removed before onMonitorFinished, which stops
     * a late timeout from firing after completion.
     */
    private fun checkLocationState() {
        val state = (token as CellMonitor).state
        val result = type as CellScanResult
        synchronized(state.lock) {
            state.cellResult = result
            state.notifyListeners()
        }
        val monitor: BaseMonitor = token as CellMonitor
        if (monitor.enabled && monitor.callback != null) {
            val timeoutTask = monitor.timeoutTask
            monitor.handler.removeCallbacks(timeoutTask)
            monitor.callback!!.onMonitorFinished(monitor)
        }
        if (!monitor.enabled) {
            val cellMonitor = token as CellMonitor
            cellMonitor.updateHandler.removeCallbacks(cellMonitor.updateTask)
            // Removing the task before reposting keeps at most one update pending. The next update
            // follows 15000 ms later.
            cellMonitor.updateHandler.postDelayed(cellMonitor.updateTask, 15000L)
        }
    }

    private fun checkWifiState() {
        val state = (token as WifiMonitor).state
        val result = type as WifiScanResult
        synchronized(state.lock) {
            state.wifiResult = result
            val connectionInfo = result.connectionInfo
            if (connectionInfo != null) {
                val ssid = connectionInfo.ssid
                if (ssid == null || ssid.length == 0) {
                    state.context.getString(R.string.no_ssid)
                }
            }
            val scanResults = result.scanResults
            if (scanResults != null) {
                scanResults.size
            }
            state.notifyListeners()
        }
        val monitor: BaseMonitor = token as WifiMonitor
        if (monitor.enabled && monitor.callback != null) {
            val timeoutTask = monitor.timeoutTask
            monitor.handler.removeCallbacks(timeoutTask)
            monitor.callback!!.onMonitorFinished(monitor)
        }
        if (!monitor.enabled) {
            val wifiMonitor = token as WifiMonitor
            // This happens only in continuous mode, where the next scan is posted 2000 ms after
            // this result.
            wifiMonitor.scanHandler.postDelayed(wifiMonitor.scanTask, 2000L)
        }
    }

    /**
     * Holding mLock makes the unmet check and the future set one step for other holders of that
     * lock. Unmet constraints resolve the worker's future to a retry; otherwise it follows the
     * delegate future.
     */
    @Suppress("UNCHECKED_CAST")
    private fun checkConstraints() {
        val worker = token as ConstraintTrackingWorker
        synchronized(worker.mLock) {
            if (worker.mAreConstraintsUnmet) {
                worker.mFuture.set(RetryResult())
            } else {
                worker.mFuture.setFuture(type as ListenableFuture<WorkResult>)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (stage) {
            0 -> {
                // The typeface is delivered only when a listener is attached; otherwise it is
                // dropped.
                val listener = (type as BindableStatement).listener as FontRetrievedListener?
                if (listener != null) {
                    listener.onFontRetrieved(token as Typeface)
                }
                return
            }
            1 -> {
                (type as PermissionResultListener).onResult(token)
                return
            }
            // Both flag values must be a Properties or a Map, or the !! calls throw. For flags
            // {a=true, b="v"}, this adds $feature/a=true, $feature/b="v" and
            // $active_feature_flags=[a, b], then captures an event named by type.
            2 -> {
                val dispatcher = token as Dispatcher
                val bindable = dispatcher.bindable
                val properties = Dispatcher.sharedProperties
                val enabledValue = ((dispatcher.flagStore.argument as Dispatcher).storage.get() as Storage)
                    .values.get("\$enabled_feature_flags")
                val enabledFlags: Properties? = if (enabledValue is Properties) {
                    enabledValue
                } else if (enabledValue is Map<*, *>) {
                    Properties(enabledValue as Map<String, Any?>)
                } else {
                    null
                }
                val flagStore = dispatcher.flagStore
                val activeValue = ((flagStore.argument as Dispatcher).storage.get() as Storage)
                    .values.get("\$enabled_feature_flags")
                var activeFlags: Properties? = null
                if (activeValue is Properties) {
                    activeFlags = activeValue
                } else if (activeValue is Map<*, *>) {
                    activeFlags = Properties(activeValue as Map<String, Any?>)
                }
                val activeList = ArrayList(activeFlags!!.delegate.keys)
                for (entry in enabledFlags!!.delegate.entries) {
                    val key = entry.key as String
                    val value = entry.value
                    properties.putValue(value, "\$feature/$key")
                }
                properties.putValue(activeList, "\$active_feature_flags")
                val builder = makeTextPaint(1)
                builder.name = type as String
                if (properties == null) {
                    throw NullPointerException("properties == null")
                }
                // Copying into a LinkedHashMap snapshots the shared properties in insertion order,
                // so later puts to them do not alter the captured event.
                builder.properties = Collections.unmodifiableMap(LinkedHashMap(properties))
                dispatcher.capture(builder, bindable)
                return
            }
            // Fresh wifi and cell monitors are created on every run. Their enabled flag picks
            // one-shot mode (true, with callback and timeout) or continuous mode (false).
            3 -> {
                val scheduler = token as IScheduler
                scheduler.wifiReceiver = WifiMonitor(scheduler.context, scheduler.surveyHandler, scheduler.backgroundHandlers)
                scheduler.phoneListener = CellMonitor(scheduler.context, scheduler.surveyHandler, scheduler.backgroundHandlers)
                val location = type as Location?
                if (location == null) {
                    // No fix given: track location and keep the monitors running continuously
                    scheduler.locationCallback = LocationTracker(scheduler.context, scheduler.backgroundHandlers)
                    val tracker = scheduler.locationCallback
                    if (tracker != null) {
                        // A failure to connect the tracker is ignored so that the monitors below
                        // still start.
                        try {
                            tracker.looper = Looper.myLooper()
                            tracker.apiClient.connect()
                        } catch (e: Exception) {
                        }
                    }
                    val wifiMonitor = scheduler.wifiReceiver
                    if (wifiMonitor != null) {
                        wifiMonitor.enabled = false
                        wifiMonitor.start()
                    }
                    val cellMonitor = scheduler.phoneListener
                    if (cellMonitor != null) {
                        cellMonitor.enabled = false
                        cellMonitor.start()
                    }
                } else {
                    // Fix given: run each monitor once, reporting back or timing out after 30 s
                    scheduler.backgroundHandlers.put(LocationFix(location, true))
                    val wifiMonitor = scheduler.wifiReceiver
                    if (wifiMonitor != null) {
                        wifiMonitor.enabled = true
                        wifiMonitor.callback = scheduler
                        val timeoutTask = wifiMonitor.timeoutTask
                        // The timeout is posted before start, so a monitor that never reports is
                        // still ended after 30000 ms.
                        wifiMonitor.handler.postDelayed(timeoutTask, 30000L)
                        wifiMonitor.start()
                    }
                    val cellMonitor = scheduler.phoneListener
                    if (cellMonitor != null) {
                        cellMonitor.enabled = true
                        cellMonitor.callback = scheduler
                        val timeoutTask = cellMonitor.timeoutTask
                        cellMonitor.handler.postDelayed(timeoutTask, 30000L)
                        cellMonitor.start()
                    }
                    scheduler.listeners.add(scheduler.wifiReceiver)
                    scheduler.listeners.add(scheduler.phoneListener)
                }
                val context = scheduler.context
                val bluetoothPermissions = arrayOf("android.permission.BLUETOOTH")
                // The Bluetooth snapshot is taken only below API 31 and only when the legacy
                // BLUETOOTH permission is granted.
                if (Build.VERSION.SDK_INT < 31 && PermissionHelper.hasPermissions(context, bluetoothPermissions, true)) {
                    val state = scheduler.backgroundHandlers
                    val snapshot = BluetoothSnapshots.getBluetoothStateOrEmpty()
                    synchronized(state.lock) {
                        state.bluetoothSnapshot = snapshot
                        state.notifyListeners()
                    }
                }
                if (PermissionHelper.hasPermissions(scheduler.context, arrayOf("android.permission.CHANGE_WIFI_MULTICAST_STATE"), true)) {
                    val appContext = scheduler.context
                    val startTime = System.currentTimeMillis()
                    val wifiManager = appContext.applicationContext.getSystemService("wifi") as? WifiManager
                    val connectivityManager = appContext.getSystemService("connectivity") as ConnectivityManager
                    val activeNetworkInfo = connectivityManager.activeNetworkInfo
                    val result: Result<List<*>>
                    // Discovery needs a connected active network and a WifiManager. Without them,
                    // the result is a failure and no devices are stored.
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected && wifiManager != null) {
                        val multicastLock = wifiManager.createMulticastLock("WIFI_LOCK")
                        // Without reference counting, a single release frees the lock however many
                        // times it was acquired.
                        multicastLock.setReferenceCounted(false)
                        multicastLock.acquire()
                        val ipAddress = Formatter.formatIpAddress(wifiManager.connectionInfo.ipAddress)
                        val inetAddress = InetAddress.getByName(ipAddress)
                        val arity = ArityFunction(inetAddress)
                        // A discovery failure becomes a failed Result instead of an exception, so
                        // the lock is still released below.
                        result = runCatching {
                            CollectionHelpers.toList(
                                AppUtils.removeDuplicates(
                                    AppUtils.parseResponses(
                                        AppUtils.queryServices(arity, AppUtils.listServiceTypes(arity), startTime)
                                    )
                                )
                            )
                        }
                        try {
                            multicastLock.release()
                            arity.close()
                        } catch (e: Throwable) {
                        }
                    } else {
                        result = Result.failure(IllegalStateException("missing required services"))
                    }
                    // On failure nothing is stored, and devices stored earlier stay as they were.
                    val devices = result.getOrNull()
                    if (devices != null) {
                        scheduler.backgroundHandlers.putNetworkDevices(NetworkDevices(devices))
                    }
                }
                return
            }
            4 -> {
                val runner = token as WorkRunner
                try {
                    val failure: Exception = try {
                        // get() blocks until the future completes. Cancellation is logged at info
                        // level, while interruption and execution failures are logged as errors.
                        val result = (type as ResultFuture).get() as WorkResult?
                        if (result == null) {
                            val logger = WorkLogger.get()
                            runner.spec.workerClassName
                            logger.error()
                            return
                        }
                        val logger = WorkLogger.get()
                        String.format("%s returned a %s result.", runner.spec.workerClassName, result)
                        logger.debug()
                        runner.result = result
                        return
                    } catch (e: CancellationException) {
                        WorkLogger.get().info(e)
                        return
                    } catch (e: InterruptedException) {
                        e
                    } catch (e: ExecutionException) {
                        e
                    }
                    WorkLogger.get().error(failure)
                } finally {
                    // onWorkFinished runs on every path, including the early returns for a null
                    // result and for cancellation.
                    runner.onWorkFinished()
                }
                return
            }
            5 -> {
                val logger = WorkLogger.get()
                val record = type as WorkRecord
                logger.debug()
                (token as InjectorHolder).scheduler.schedule(record)
                return
            }
            6 -> {
                // Every controller receives the tracker's current state, which is read again for
                // each controller.
                for (controller in type as ArrayList<ConditionController>) {
                    val value = (token as ConditionTracker).currentState
                    controller.currentValue = value
                    controller.updateCallback(controller.callback, value)
                }
                return
            }
            7 -> {
                val executor = type as Stopper
                try {
                    (token as Runnable).run()
                } finally {
                    // scheduleNext runs in finally, so the executor keeps moving to the next task
                    // even when this one throws.
                    executor.scheduleNext()
                }
                return
            }
            8 -> {
                (type as ActivityCallbacks).token = token
                return
            }
            9 -> {
                (type as Application).unregisterActivityLifecycleCallbacks(token as ActivityCallbacks)
                return
            }
            10 -> {
                try {
                    // The variant that takes a reason string is used when it was found. Otherwise
                    // the three-argument performStop is used.
                    val method = RecreationHelper.performStopWithReason
                    if (method != null) {
                        method.invoke(type, token, false, "AppCompat recreation")
                        return
                    }
                    RecreationHelper.performStop.invoke(type, token, false)
                    return
                } catch (e: RuntimeException) {
                    // Only a plain failure to stop the activity is passed on
                    if (e.javaClass == RuntimeException::class.java && e.message != null &&
                        e.message!!.startsWith("Unable to stop")
                    ) {
                        throw e
                    }
                } catch (e: Throwable) {
                }
                return
            }
            11 -> {
                checkLocationState()
                return
            }
            12 -> {
                checkWifiState()
                return
            }
            13 -> {
                checkConstraints()
                return
            }
            else -> {
                // The input view takes focus before the keyboard is requested for it. Flag 1 is
                // SHOW_IMPLICIT.
                val holder = type as TextHolder
                holder.inputView.requestFocus()
                val inputMethodManager = (token as FocusTarget).context
                    .getSystemService("input_method") as InputMethodManager?
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(holder.inputView, 1)
                }
                return
            }
        }
    }
}
