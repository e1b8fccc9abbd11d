/*
 * Holds the map's filter settings (signal mode, date window, carrier and Wi-Fi AP selection, event
 * visibility), persists them in default shared preferences and decides which location events pass
 * the filter. load() reads the stored values and reports whether any filter changed; save() writes
 * them back. selectToday() builds a window running from midnight today to the next midnight, which
 * startDate, endDate and windowText turn into the summary lines for display. loadNetworks() fills
 * the connected carrier and AP lists that getCellCarriers() and getWifiAPs() copy under
 * networkLock.
 */
package net.fenrolia.surveyapp.ui

import androidx.preference.PreferenceManager
import app.init.AppInitializer
import com.raizlabs.android.dbflow.sql.language.SQLite
import app.coverage.AppUtils
import net.fenrolia.surveyapp.R
import net.fenrolia.surveyapp.data.models.events.CellSignalStrengthEvent
import net.fenrolia.surveyapp.data.models.events.CellTypeChangeEvent
import net.fenrolia.surveyapp.data.models.events.LocationEvent
import net.fenrolia.surveyapp.data.models.events.SignalStrengthEvent
import net.fenrolia.surveyapp.data.models.events.WifiChangeEvent
import net.fenrolia.surveyapp.data.models.events.WifiSignalStrengthEvent
import net.fenrolia.surveyapp.data.models.stats.UniqueCellCarrier
import net.fenrolia.surveyapp.data.models.stats.UniqueCellCarrier_Table
import net.fenrolia.surveyapp.data.models.stats.UniqueWifiAP
import net.fenrolia.surveyapp.data.models.stats.UniqueWifiAP_Table
import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences
import android.os.SystemClock
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class MapOptions(private val context: Context) {
    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * Guards reads of cellCarriers and wifiAPs in the two getters; loadNetworks() replaces the
     * lists by assignment without taking it.
     */
    private var networkLock: Any = Any()

    /**
     * Mode values used across this class: 0 all cell, 1 Wi-Fi, 2 5G, 3 4G, 4 3G, 5 2G, 6 none.
     */
    var signalStrengthMode: Int = 0
    var startTime: Long = 0
    var endTime: Long = 0
    /**
     * Zero means no carrier filter, so every carrier's cell events pass; selectedWifiAP uses zero
     * the same way for APs.
     */
    var selectedCarrier: Long = 0
    var selectedWifiAP: Long = 0
    var selectedCarrierDisplayName: String? = null
    var selectedWifiAPDisplayName: String? = null
    var todaySelected: Boolean = true

    private var eventsEnabled = false
    private var cellCarriers: List<UniqueCellCarrier> = ArrayList()
    private var wifiAPs: List<UniqueWifiAP> = ArrayList()

    /**
     * Treats endTime as an exclusive bound: it steps back one day and truncates to midnight, so an
     * endTime of midnight on the 11th gives the 10th at 00:00, the last day shown.
     */
    val endDate: Date
        get() {
            val cal = Calendar.getInstance()
            cal.time = Date(this.endTime)
            cal.add(Calendar.DAY_OF_MONTH, -1)

            val d = cal.time
            val normalized = Calendar.getInstance()
            normalized.time = d
            normalized[Calendar.HOUR_OF_DAY] = 0
            normalized[Calendar.MINUTE] = 0
            normalized[Calendar.SECOND] = 0
            normalized[Calendar.MILLISECOND] = 0
            return normalized.time
        }

    /**
     * Truncates startTime to local midnight of its day.
     */
    val startDate: Date
        get() {
            val date = Date(this.startTime)
            val normalized = Calendar.getInstance()
            normalized.time = date
            normalized[Calendar.HOUR_OF_DAY] = 0
            normalized[Calendar.MINUTE] = 0
            normalized[Calendar.SECOND] = 0
            normalized[Calendar.MILLISECOND] = 0
            return normalized.time
        }

    /**
     * Returns a new list holding the current entries, so callers can change it without touching
     * the stored list.
     */
    fun getCellCarriers(): ArrayList<UniqueCellCarrier> {
        val carriers = ArrayList<UniqueCellCarrier>()
        synchronized(this.networkLock) {
            carriers.addAll(this.cellCarriers)
        }
        return carriers
    }

    fun getWifiAPs(): ArrayList<UniqueWifiAP> {
        val carriers = ArrayList<UniqueWifiAP>()
        synchronized(this.networkLock) {
            carriers.addAll(this.wifiAPs)
        }
        return carriers
    }

    val windowText: ArrayList<String>
        get() {
            val windowText = ArrayList<String>()
            // Any value outside 0 to 6 falls back to the same "none" label as mode 6.
            val strength: String = when (this.signalStrengthMode) {
                0 -> context.getString(R.string.map_options_signalstrength_all_cell)
                1 -> context.getString(R.string.network_type_wifi)
                2 -> context.getString(R.string.network_type_5g)
                3 -> context.getString(R.string.network_type_4g)
                4 -> context.getString(R.string.network_type_3g)
                5 -> context.getString(R.string.network_type_2g)
                6 -> context.getString(R.string.map_options_signalstrength_none)
                else -> {
                    context.getString(R.string.map_options_signalstrength_none)
                }
            }
            val now = Date()
            val nowNormalized = Calendar.getInstance()
            nowNormalized.time = now
            nowNormalized[Calendar.HOUR_OF_DAY] = 0
            nowNormalized[Calendar.MINUTE] = 0
            nowNormalized[Calendar.SECOND] = 0
            nowNormalized[Calendar.MILLISECOND] = 0
            val nowDate = nowNormalized.time

            val dateFmt = SimpleDateFormat("MMM dd", Locale.getDefault())
            val start = startDate
            val end = endDate
            val startDateStr = dateFmt.format(start)
            // Compared with today's midnight, so a window whose last day is today shows the
            // "today" string instead of a date.
            val endDateStr = if (end == nowDate) {
                context.getString(R.string.map_options_date_today)
            } else {
                dateFmt.format(end)
            }
            val fullDateRange: String
            // A one-day window, for example start and end both on the 10th, gives a single date
            // rather than a range.
            fullDateRange = if (start == end) {
                String.format(
                    Locale.getDefault(),
                    "%s",
                    endDateStr
                )
            } else {
                String.format(
                    Locale.getDefault(),
                    "%s - %s",
                    startDateStr,
                    endDateStr
                )
            }
            windowText.add(fullDateRange)
            windowText.add(
                context.getString(R.string.map_options_signalstrength_selection, strength)
            )

            // Modes 1 and 6 use the Wi-Fi AP name; a null display name adds no third line.
            if (isCellSignalStrengthEnabled) {
                selectedCarrierDisplayName?.let { windowText.add(it) }
            } else {
                selectedWifiAPDisplayName?.let { windowText.add(it) }
            }
            return windowText
        }

    /**
     * True for modes 0, 2, 3, 4 and 5; false for Wi-Fi (1), none (6) and any other value.
     */
    val isCellSignalStrengthEnabled: Boolean
        get() = signalStrengths.contains(this.signalStrengthMode)

    fun load(): Boolean {
        // Previous values are kept so the return value can tell the caller whether the map must be
        // redrawn.
        val oldSignalStrengthMode = signalStrengthMode
        val oldEventsEnabled = eventsEnabled
        val oldStartTime = startTime
        val oldEndTime = endTime
        val oldTodaySelected = todaySelected
        val oldSelectedCarrier = selectedCarrier
        val oldSelectedWifiAP = selectedWifiAP

        signalStrengthMode = preferences.getInt("map_options_signal_mode", 0)
        selectedCarrier = preferences.getLong("map_options_selected_carrier", 0L)
        selectedWifiAP = preferences.getLong("map_options_selected_wifi_ap", 0L)

        // The stored display names can be stale or missing, so the checks below force the "all"
        // labels whenever the matching id is zero.
        selectedCarrierDisplayName = preferences.getString("map_options_selected_carrier_display", context.getString(R.string.map_options_cell_carrier_all))
        selectedWifiAPDisplayName = preferences.getString("map_options_selected_wifi_ap_display", context.getString(R.string.map_options_wifi_connected_ap_all))

        eventsEnabled = preferences.getBoolean("map_options_events", true)
        startTime = preferences.getLong("map_options_start", 0L)
        endTime = preferences.getLong("map_options_stop", 0L)
        todaySelected = preferences.getBoolean("map_options_today_selected", true)

        if (selectedCarrier == 0L) {
            selectedCarrierDisplayName = context.getString(R.string.map_options_cell_carrier_all)
        }

        if (selectedWifiAP == 0L) {
            selectedWifiAPDisplayName = context.getString(R.string.map_options_wifi_connected_ap_all)
        }

        // Computed before the defaulting below, so a window filled in on first load does not
        // itself count as a change.
        val requireReload = oldSignalStrengthMode != this.signalStrengthMode || oldEventsEnabled != this.eventsEnabled || oldStartTime != this.startTime || oldEndTime != this.endTime || oldTodaySelected != this.todaySelected || oldSelectedCarrier != this.selectedCarrier || oldSelectedWifiAP != this.selectedWifiAP
        // A zero start or end means no window has been stored. selectToday() keeps a non-zero
        // startTime, sets it to today's midnight when it is zero, and always sets endTime to the
        // next midnight, which replaces the value set here. The result is then saved.
        if (this.startTime == 0L || this.endTime == 0L) {
            // one day in milliseconds
            endTime = 86400000L
            todaySelected = true
            selectToday()
            save()
        }

        return requireReload
    }

    fun loadNetworks() {
        val startMs = SystemClock.elapsedRealtime()
        // Only carriers and APs flagged as having been connected are loaded, which limits the
        // lists the user can filter by.
        cellCarriers = SQLite.select().from(UniqueCellCarrier::class.java).where(UniqueCellCarrier_Table.hasBeenConnected.eq(true)).queryList()
        wifiAPs = SQLite.select().from(UniqueWifiAP::class.java).where(UniqueWifiAP_Table.hasBeenConnected.eq(true)).queryList()

        // The caller's class and method are read but not used
        val stackTrace = Thread.currentThread().stackTrace
        if(stackTrace != null && stackTrace.size >= 4) {
            val element = stackTrace[3]
            element.className
            element.methodName
        }

        val elapsedTime = SystemClock.elapsedRealtime() - startMs
        // Elapsed time is sent in seconds, so 1500 ms is reported as 1.5.
        val eventDetails = hashMapOf<String, Any>(
            Pair("Cell Carrier Count", cellCarriers.size),
            Pair("WiFi AP Count", wifiAPs.size),
            Pair("Elapsed Seconds", elapsedTime / 1000.0f),
        )
        // Get and log memory information
        val memoryInfo = ActivityManager.MemoryInfo()
        // When activityManager is null the call is skipped and the memory fields are sent with
        // their defaults.
        AppInitializer.activityManager?.getMemoryInfo(memoryInfo)

        eventDetails.put("Total Memory", memoryInfo.totalMem)
        eventDetails.put("Available Memory", memoryInfo.availMem)
        eventDetails.put("Memory Threshold", memoryInfo.threshold)
        eventDetails.put("Low Memory", memoryInfo.lowMemory)

        AppUtils.captureAnalyticsEvent(context, "Connected Networks Loaded", eventDetails)
    }

    fun save() {
        val editor = preferences.edit()
        editor.putInt("map_options_signal_mode", signalStrengthMode)
        editor.putBoolean("map_options_events", eventsEnabled)
        editor.putLong("map_options_start", startTime)
        editor.putLong("map_options_stop", endTime)
        editor.putBoolean("map_options_today_selected", todaySelected)
        editor.putLong("map_options_selected_wifi_ap", selectedWifiAP)
        editor.putLong("map_options_selected_carrier", selectedCarrier)
        editor.putString("map_options_selected_carrier_display", selectedCarrierDisplayName)
        editor.putString("map_options_selected_wifi_ap_display", selectedWifiAPDisplayName)
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background.
        editor.apply()
    }

    /**
     * Sets the window to whole days: startTime becomes local midnight today only when it is zero,
     * and endTime is the following midnight, the exclusive end that endDate steps back from.
     */
    fun selectToday() {
        val isEmpty = startTime == 0L
        val now = Date()
        if (isEmpty) {
            val startTimeCal = Calendar.getInstance()
            startTimeCal.time = now
            startTimeCal[Calendar.HOUR_OF_DAY] = 0
            startTimeCal[Calendar.MINUTE] = 0
            startTimeCal[Calendar.SECOND] = 0
            startTimeCal[Calendar.MILLISECOND] = 0
            startTime = startTimeCal.time.time
        }

        val endTimeCal = Calendar.getInstance()
        val nowDate = Calendar.getInstance()
        nowDate.time = now
        nowDate[Calendar.HOUR_OF_DAY] = 0
        nowDate[Calendar.MINUTE] = 0
        nowDate[Calendar.SECOND] = 0
        nowDate[Calendar.MILLISECOND] = 0
        endTimeCal.time = nowDate.time
        endTimeCal.add(Calendar.DAY_OF_MONTH, 1)
        endTime = endTimeCal.time.time
    }

    fun shouldDisplayEvent(event: LocationEvent): Boolean {
        val timestamp = event.timestamp

        // Both bounds are inclusive, so an event stamped exactly at endTime, the next midnight, is
        // still shown.
        if(timestamp < startTime || timestamp > endTime) {
            return false
        }

        // Wi-Fi and cell type change events are shown whenever events are enabled, whatever the
        // signal mode and network filters are.
        if(eventsEnabled && (event is WifiChangeEvent || event is CellTypeChangeEvent)) {
            return true
        }

        if(event is SignalStrengthEvent) {
            //User has opted to not display any signal strengths
            if(signalStrengthMode == 6) {
                return false
            }

            if(event is CellSignalStrengthEvent) {
                //Check the carrier filter
                if(selectedCarrier != 0L && (event.cellCarrier == null || event.cellCarrier!!.uniqueId != selectedCarrier)) {
                    return false
                }

                //Specific detail
                if(signalStrengthMode == 0) {
                    return true
                }

                // Each cell mode matches one generalNetworkType: mode 5 matches 1 or 2, mode 4
                // matches 3, mode 3 matches 4 and mode 2 matches 5. A mode/type pair that matches
                // none of these, such as mode 1 with a cell event, falls through and the event is
                // hidden.
                if(signalStrengthMode == 5 && (event.generalNetworkType == 1 || event.generalNetworkType == 2)) {
                    return true
                }

                if(signalStrengthMode == 4 && event.generalNetworkType == 3) {
                    return true
                }

                if(signalStrengthMode == 3 && event.generalNetworkType == 4) {
                    return true
                }

                if(signalStrengthMode == 2 && event.generalNetworkType == 5) {
                    return true
                }
            } else if(event is WifiSignalStrengthEvent) {
                //Check AP filter
                if(selectedWifiAP != 0L && event.wifiAP.uniqueId != selectedWifiAP) {
                    return false
                }

                //Specific detail
                if(signalStrengthMode == 1) {
                    return true
                }
            }
        }
        // Reached by change events when events are disabled, by other event types, and by signal
        // events that match no mode.
        return false
    }

    companion object {
        /**
         * Keys whose change affects which events are shown. The today flag and the display-name
         * keys are not listed, so changing only those reports no reload.
         */
        private val reloadRequired: List<String> = listOf(
            "map_options_start",
            "map_options_stop",
            "map_options_signal_mode",
            "map_options_events",
            "map_options_selected_carrier",
            "map_options_selected_wifi_ap"
        )

        @JvmStatic
        fun reloadRequiredForPrefChange(preference: String): Boolean {
            return reloadRequired.contains(preference)
        }

        /**
         * The modes that filter cell signal strength; isCellSignalStrengthEnabled checks the
         * current mode against this list.
         */
        private val signalStrengths: List<Int> = listOf(0, 5, 4, 3, 2)
    }
}
