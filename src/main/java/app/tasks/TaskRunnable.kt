/*
 * Runs the survey's handler jobs, chosen by stage. Stage 3 takes a SurveyLocationManager and
 * builds new Wi-Fi and cell monitors on it. With no Location it starts a tracker and runs both
 * monitors continuously. With a Location it runs each monitor once, with a 30 s timeout and the
 * scheduler as callback. It then stores a Bluetooth snapshot and any devices found over mDNS in
 * the scheduler's backgroundHandlers. Stages 11 and 12 store a monitor's snapshot, notify
 * listeners, and then either finish a one-shot pass or queue the next continuous update.
 */
package app.tasks

import android.location.Location
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Looper
import android.text.format.Formatter
import app.coverage.AppUtils
import app.support.PermissionHelper
import app.survey.scheduling.SurveyLocationManager
import sensors.BaseMonitor
import sensors.BluetoothSnapshots
import sensors.CellMonitor
import sensors.CellSnapshot
import sensors.LocationFix
import sensors.LocationTracker
import sensors.NetworkDevices
import sensors.WifiMonitor
import sensors.WifiSnapshot
import java.net.InetAddress
import javax.jmdns.JmDNS
import net.fenrolia.surveyapp.R

/**
 * One Runnable serves the survey's jobs: run() switches on stage and casts type and token to what
 * that stage expects, so a mismatched pair fails with ClassCastException only when run. Stage 3
 * starts a survey, 11 and 12 deliver the cell and Wi-Fi monitors' results.
 */
class TaskRunnable(
    @JvmField val type: Any?,
    @JvmField val token: Any?,
    @JvmField val stage: Int
) : Runnable {

    // Takes the two objects in reverse order; the flag only selects this overload.
    constructor(token: Any?, type: Any?, stage: Int, swapped: Boolean) : this(type, token, stage)
    /**
     * Stage 11: the cell snapshot replaces cellResult while holding the state's lock, and
     * listeners are notified inside that block, so they see the new value.
     */
    private fun checkLocationState() {
        val state = (token as CellMonitor).state
        val result = type as CellSnapshot
        synchronized(state.lock) {
            state.cellResult = result
            state.notifyListeners()
        }
        // enabled marks a one-shot pass started with a fix: removing the pending timeoutTask
        // before calling back stops the 30 s timeout from also running for this monitor.
        val monitor: BaseMonitor = token as CellMonitor
        if (monitor.enabled && monitor.callback != null) {
            val timeoutTask = monitor.timeoutTask
            monitor.handler.removeCallbacks(timeoutTask)
            monitor.callback!!.onMonitorFinished(monitor)
        }
        // In continuous mode the next cell update is queued 15000 ms out; removing any pending
        // updateTask first leaves exactly one queued.
        if (!monitor.enabled) {
            val cellMonitor = token as CellMonitor
            cellMonitor.updateHandler.removeCallbacks(cellMonitor.updateTask)
            cellMonitor.updateHandler.postDelayed(cellMonitor.updateTask, 15000L)
        }
    }

    /**
     * Stage 12 follows the stage-11 pattern for the Wi-Fi snapshot, which is stored as wifiResult
     * under the shared lock before listeners are notified.
     */
    private fun checkWifiState() {
        val state = (token as WifiMonitor).state
        val result = type as WifiSnapshot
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
        // Continuous mode queues the next scanTask 2000 ms later; unlike the cell path, nothing
        // already queued is removed first.
        if (!monitor.enabled) {
            val wifiMonitor = token as WifiMonitor
            wifiMonitor.scanHandler.postDelayed(wifiMonitor.scanTask, 2000L)
        }
    }


    /**
     * Any stage other than 3, 11 and 12 does nothing.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (stage) {
            3 -> {
                // Both monitors are created anew on each stage-3 run and replace any earlier ones
                // on the scheduler; each gets its context, surveyHandler and backgroundHandlers.
                val scheduler = token as SurveyLocationManager
                scheduler.wifiReceiver = WifiMonitor(scheduler.context, scheduler.surveyHandler, scheduler.backgroundHandlers)
                scheduler.phoneListener = CellMonitor(scheduler.context, scheduler.surveyHandler, scheduler.backgroundHandlers)
                val location = type as Location?
                if (location == null) {
                    // No fix given: track location and keep the monitors running continuously
                    scheduler.locationCallback = LocationTracker(scheduler.context, scheduler.backgroundHandlers)
                    // Looper.myLooper() is null on a thread without a looper, so the tracker then
                    // gets null; any exception while connecting is ignored and the monitors still
                    // start.
                    val tracker = scheduler.locationCallback
                    if (tracker != null) {
                        try {
                            tracker.looper = Looper.myLooper()
                            tracker.apiClient.connect()
                        } catch (e: Exception) {
                        }
                    }
                    val wifiMonitor = scheduler.wifiReceiver
                    if (wifiMonitor != null) {
                        // enabled = false selects continuous mode, so stages 11 and 12 reschedule
                        // updates for these monitors instead of calling back.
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
                        // Callback and timeout are set before start(), so a result that comes back
                        // at once already finds them; timeoutTask runs after 30000 ms unless stage
                        // 12 removes it first.
                        wifiMonitor.enabled = true
                        wifiMonitor.callback = scheduler
                        val timeoutTask = wifiMonitor.timeoutTask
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
                    // Both monitors are added to listeners only in the fix branch.
                    scheduler.listeners.add(scheduler.wifiReceiver)
                    scheduler.listeners.add(scheduler.phoneListener)
                }
                val context = scheduler.context
                // Bluetooth state is read only below API 31 (Build.VERSION_CODES.S) and only when
                // the BLUETOOTH permission check passes.
                val bluetoothPermissions = arrayOf("android.permission.BLUETOOTH")
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && PermissionHelper.checkPermissions(context, bluetoothPermissions, true)) {
                    val state = scheduler.backgroundHandlers
                    val snapshot = BluetoothSnapshots.getBluetoothStateOrEmpty()
                    synchronized(state.lock) {
                        state.bluetoothSnapshot = snapshot
                        state.notifyListeners()
                    }
                }
                // mDNS discovery needs the multicast permission, a connected active network and a
                // WifiManager; if the last two are missing, the result is a failure and nothing is
                // stored.
                if (PermissionHelper.checkPermissions(scheduler.context, arrayOf("android.permission.CHANGE_WIFI_MULTICAST_STATE"), true)) {
                    val appContext = scheduler.context
                    val startTime = System.currentTimeMillis()
                    val wifiManager = appContext.applicationContext.getSystemService("wifi") as? WifiManager
                    val connectivityManager = appContext.getSystemService("connectivity") as ConnectivityManager
                    val activeNetworkInfo = connectivityManager.activeNetworkInfo
                    val result: Result<List<*>>
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected && wifiManager != null) {
                        // The lock is not reference-counted, so the single release below frees it.
                        // If building JmDNS throws, the lock is released and the error is rethrown
                        // out of run().
                        val multicastLock = wifiManager.createMulticastLock("WIFI_LOCK")
                        multicastLock.setReferenceCounted(false)
                        multicastLock.acquire()
                        val jmdns = try {
                            // formatIpAddress turns the Wi-Fi connection's int address into dotted
                            // form, so that JmDNS.create gets an InetAddress for it.
                            val ipAddress = Formatter.formatIpAddress(wifiManager.connectionInfo.ipAddress)
                            val inetAddress = InetAddress.getByName(ipAddress)
                            JmDNS.create(inetAddress)
                        } catch (e: Throwable) {
                            multicastLock.release()
                            throw e
                        }
                        // runCatching turns any failure in the discovery chain into a failed
                        // Result, so the lock release and JmDNS close below still run; the chain
                        // passes the collected names and startTime to the parallel resolver and
                        // then converts the filtered hosts to a list.
                        result = runCatching {
                            AppUtils.convertToProtoSet(
                                AppUtils.dedupeByAddress(
                                    AppUtils.resolveHostsInParallel(jmdns, AppUtils.collectServiceNames(jmdns), startTime)
                                )
                            ).toList()
                        }
                        try {
                            multicastLock.release()
                            jmdns.close()
                        } catch (e: Throwable) {
                        }
                    } else {
                        result = Result.failure(IllegalStateException("missing required services"))
                    }
                    // getOrNull is null only on failure, so a successful discovery is stored even
                    // when its list is empty.
                    val devices = result.getOrNull()
                    if (devices != null) {
                        scheduler.backgroundHandlers.putNetworkDevices(NetworkDevices(devices))
                    }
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
        }
    }
}
