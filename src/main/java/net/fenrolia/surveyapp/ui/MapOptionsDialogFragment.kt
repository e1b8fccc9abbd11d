/*
 * Builds the map options dialog, where the user picks a date range and a network filter.
 * onCreateDialog loads MapOptions and reads the stored oldest time from preferences, in that
 * order, because the date-bound helpers read both. It then sets the calendar's selectable and
 * preselected dates. The first spinner picks the signal strength mode, and each change rebuilds
 * the second spinner with cell carriers or Wi-Fi APs. That rebuild runs again after loadNetworks
 * finishes on the IO dispatcher. Spinner choices change mapOptions in memory, and the OK button
 * turns the calendar selection into day boundaries and calls save.
 */
package net.fenrolia.surveyapp.ui

import android.app.Dialog
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.squareup.timessquare.CalendarPickerView
import app.coverage.AppUtils
import app.databinding.SpinnerPairBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.preference.PreferenceManager
import net.fenrolia.surveyapp.R
import net.fenrolia.surveyapp.data.models.stats.UniqueCellCarrier
import net.fenrolia.surveyapp.data.models.stats.UniqueWifiAP
import java.util.Calendar
import java.util.Collections
import java.util.Date

class MapOptionsDialogFragment : DialogFragment() {

    private var _binding: SpinnerPairBinding? = null

    /**
     * Throws a NullPointerException if read before onCreateDialog has inflated the layout.
     */
    private val binding get() = _binding!!
    private lateinit var preferences: SharedPreferences

    /**
     * Internal so the spinner listeners can write the chosen carrier or AP into it.
     */
    internal lateinit var mapOptions: MapOptions

    /**
     * Gives the upper bound of the calendar. By default this is the current time plus one day. A
     * stored end beyond that is used instead, moved to its midnight plus a day. Example: now is 10
     * Mar 14:00, so the default is 11 Mar 14:00. A stored end of 20 Mar 09:30 gives 21 Mar 00:00.
     */
    private fun getSelectableEndDate(): Date {
        val endDateDisplay = Calendar.getInstance()
        endDateDisplay.add(Calendar.DATE, 1)

        // An endTime of 0 means no end is stored, so the default bound applies.
        if (mapOptions.endTime != 0L) {
            if (mapOptions.endDate.after(endDateDisplay.time)) {
                val oldEnd = mapOptions.endDate
                val endDateInternal = Calendar.getInstance()
                val endDateTime = Calendar.getInstance()
                endDateTime.time = oldEnd
                endDateTime.set(Calendar.HOUR_OF_DAY, 0)
                endDateTime.set(Calendar.MINUTE, 0)
                endDateTime.set(Calendar.SECOND, 0)
                endDateTime.set(Calendar.MILLISECOND, 0)
                endDateInternal.time = endDateTime.time

                // A date past this one will be available- add a day,
                // but display with the date.
                endDateInternal.add(Calendar.DAY_OF_MONTH, 1)
                return endDateInternal.time
            }
        }
        return endDateDisplay.time
    }

    /**
     * Gives the lower bound of the calendar, based on the "oldest_time" preference, which reads as
     * 0 when it is absent. A stored start earlier than that time, or any stored start when there
     * is no oldest time, is used at its midnight. Example: with the oldest time at 5 Mar 08:00, a
     * stored start of 1 Mar 15:00 gives 1 Mar 00:00, and a stored start of 7 Mar gives 5 Mar
     * 08:00.
     */
    private fun getSelectableStartDate(): Date {
        val oldestDateInfo = preferences.getLong("oldest_time", 0)

        if (mapOptions.startTime != 0L) {
            if (mapOptions.startDate.before(Date(oldestDateInfo)) || oldestDateInfo == 0L) {
                val oldStart = mapOptions.startDate
                val startDate = Calendar.getInstance()
                startDate.time = oldStart
                startDate.set(Calendar.HOUR_OF_DAY, 0)
                startDate.set(Calendar.MINUTE, 0)
                startDate.set(Calendar.SECOND, 0)
                startDate.set(Calendar.MILLISECOND, 0)
                return startDate.time
            }
        }

        // The stored oldest time is returned as it is, without being moved to midnight.
        if (oldestDateInfo != 0L) return Date(oldestDateInfo)

        // No stored oldest time: start at the beginning of today.
        val displayOldestDate = Calendar.getInstance()
        displayOldestDate.time = Date()
        displayOldestDate.set(Calendar.HOUR_OF_DAY, 0)
        displayOldestDate.set(Calendar.MINUTE, 0)
        displayOldestDate.set(Calendar.SECOND, 0)
        displayOldestDate.set(Calendar.MILLISECOND, 0)
        return displayOldestDate.time
    }

    /**
     * Gives the dates to preselect, the overlap of the bounds with the stored range. It takes the
     * later of the two starts and the earlier of the two ends. Example: bounds 5 Mar to 21 Mar
     * with a stored range of 7 Mar to 20 Mar give [7 Mar, 20 Mar].
     */
    private fun getSelectedDates(
        start: Date,
        end: Date,
    ): List<Date> {
        val result = ArrayList<Date>()
        val selectedStart = if (start.before(mapOptions.startDate)) {
            mapOptions.startDate
        } else {
            start
        }
        val selectedEnd = if (end.after(mapOptions.endDate)) {
            mapOptions.endDate
        } else {
            end
        }
        result.add(selectedStart)
        // When both ends are the same date, one date is passed instead of a repeated pair.
        if (selectedStart != selectedEnd)
            result.add(selectedEnd)
        return result
    }

    /**
     * Rebuilds the second spinner for the current mode. It shows cell carriers when
     * isCellSignalStrengthEnabled is true and Wi-Fi APs otherwise. It runs at creation, after the
     * networks load, and on every change of the first spinner, and it replaces the adapter and
     * listener each time.
     */
    internal fun refreshNetworkOptions() {
        if (mapOptions.isCellSignalStrengthEnabled) {
            val list = mapOptions.getCellCarriers()
            // The entry with id 0 is the "all" choice. The comparator puts it at index 0, so when
            // no stored id matches, the default selectedIdx of 0 selects it.
            list.add(
                UniqueCellCarrier().apply {
                    uniqueId = 0L
                    displayName = getString(R.string.map_options_cell_carrier_all)
                }
            )
            Collections.sort(list, CellCarrierComparator())
            var selectedIdx = 0
            for ((index, item) in list.withIndex()) {
                if (item.uniqueId == mapOptions.selectedCarrier)
                    selectedIdx = index

                // Unknown carriers are shown under the localized unknown label, whatever name they
                // had.
                if (item.isUnknownCarrier)
                    item.displayName = getString(R.string.map_options_cell_carrier_unknown)
            }
            binding.signalModeSpinner.apply {
                adapter = ArrayAdapter<UniqueCellCarrier>(requireContext(), R.layout.spinner_custom, list)
                setSelection(selectedIdx)
                // The listener copies each later choice into mapOptions.selectedCarrier and its
                // display name.
                onItemSelectedListener = CellCarrierSpinnerListener(this, this@MapOptionsDialogFragment)
            }

        } else {
            // The Wi-Fi branch works the same way, keyed on selectedWifiAP.
            val list = mapOptions.getWifiAPs()
            list.add(
                UniqueWifiAP().apply {
                    uniqueId = 0L
                    displayName = getString(R.string.map_options_wifi_connected_ap_all)
                }
            )
            Collections.sort(list, WifiApComparator())
            var selectedIdx = 0
            for ((index, item) in list.withIndex()) {
                if (item.uniqueId == mapOptions.selectedWifiAP)
                    selectedIdx = index

                if (item.isUnknownWifiAP)
                    item.displayName = getString(R.string.map_options_wifi_connected_ap_unknown)
            }
            binding.signalModeSpinner.apply {
                adapter = ArrayAdapter<UniqueWifiAP>(requireContext(), R.layout.spinner_custom, list)
                setSelection(selectedIdx)
                onItemSelectedListener = WifiApSpinnerListener(this, this@MapOptionsDialogFragment)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated with no parent, because the view is handed to the AlertDialog below.
        _binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_map_options, null, false)

        mapOptions = MapOptions(requireContext())
        // Must run before the bounds are computed, since both helpers read the stored start and
        // end times.
        mapOptions.load()

        preferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        val startDate = getSelectableStartDate()
        val endDate = getSelectableEndDate()
        binding.calendarView
                .init(startDate, endDate)
                .inMode(CalendarPickerView.SelectionMode.RANGE)
                .withSelectedDates(getSelectedDates(startDate, endDate))
        binding.networkSpinner.apply {
            adapter = ArrayAdapter.createFromResource(requireContext(), R.array.map_options_signalstrength, R.layout.spinner_custom)
            // The position in map_options_signalstrength is stored directly as signalStrengthMode,
            // and read back here as the initial selection.
            setSelection(mapOptions.signalStrengthMode)
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        selectedIndex: Int,
                        id: Long
                ) {
                    mapOptions.signalStrengthMode = selectedIndex
                    refreshNetworkOptions()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}

            }
        }

        // The first fill uses whatever mapOptions holds before the networks are loaded.
        refreshNetworkOptions()
        // lifecycleScope cancels this coroutine when the fragment's lifecycle is destroyed.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                mapOptions.loadNetworks()
            }
            // Back on the main thread, which alone may change the spinner. Skipped once the
            // fragment is detached, since the refresh calls requireContext and getString.
            if (isAdded) refreshNetworkOptions()
        }

        return AlertDialog.Builder(requireContext(), R.style.DialogTheme)
                .run {
                    setView(binding.root)
                    setTitle(R.string.map_options_dialog_title)
                    setPositiveButton(R.string.okay) { _, _ ->
                        val endDateAdded = AppUtils.startOfTomorrow(Date())
                        val selectedDates = binding.calendarView.selectedDates

                        // Without a chosen date the stored range stays as it is.
                        if (selectedDates.isNotEmpty()) {
                            // One chosen day runs from its midnight to the next midnight. A range
                            // runs from the midnight of its first day to the midnight after its
                            // last. Example: picking 7 Mar to 9 Mar gives 7 Mar 00:00 to 10 Mar
                            // 00:00.
                            var selectedEnd: Date
                            val selectedStart: Date
                            if (selectedDates.size == 1) {
                                val chosenDate = selectedDates[0]
                                selectedStart = AppUtils.startOfDay(chosenDate)
                                selectedEnd = AppUtils.startOfTomorrow(chosenDate)
                            } else {
                                selectedStart = AppUtils.startOfDay(selectedDates[0])
                                selectedEnd = AppUtils.startOfTomorrow(selectedDates[selectedDates.size - 1])
                            }

                            // True when the computed end equals startOfTomorrow taken at the time
                            // of the click. Example: today is 10 Mar and the last chosen day is 10
                            // Mar, so both values are the start of 11 Mar.
                            mapOptions.todaySelected = selectedEnd == endDateAdded
                            mapOptions.startTime = selectedStart.time
                            mapOptions.endTime = selectedEnd.time
                        }

                        // save runs even when no date was chosen, so spinner changes are still
                        // stored.
                        mapOptions.save()
                    }
                    setNegativeButton(R.string.cancel) { dialog, _ ->
                        dialog.dismiss()
                    }
                    create()
                }.apply {
                    // A tap outside does not close the dialog. Only the OK button calls save, so
                    // Cancel leaves the spinner edits unsaved.
                    setCanceledOnTouchOutside(false)
                    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
    }
}
