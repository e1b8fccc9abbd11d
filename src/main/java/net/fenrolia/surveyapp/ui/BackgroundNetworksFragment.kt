/*
 * Shows networks collected by background discovery from the shared CoverageNotifier, with a
 * location dropdown and a network-type filter that narrow what appears in summary cards and a
 * three-column grid. onCreateView takes the notifier, the preferences and the grid adapter, and
 * onViewCreated and onResume then call refreshLayout, which picks the enabled or disabled layout
 * from a preference. The two spinner indexes feed refreshFilteredNetworks, whose filteredNetworks
 * list is read by both the summary and the grid, so it must be refilled before either of them. The
 * companion sets the tab badge from a seen flag and the collected groups, and onResume also
 * registers work that empties those groups.
 */
package net.fenrolia.surveyapp.ui

import android.content.SharedPreferences
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.GridLayoutManager
import app.cell.CellModelBase
import app.cell.CellSignal
import app.cell.WifiNetwork
import app.coverage.AppUtils
import app.coverage.CoverageNotifier
import app.coverage.LocationGroup
import app.databinding.DataPointCardsBinding
import geo.LocationSample
import net.fenrolia.surveyapp.MainApplication
import net.fenrolia.surveyapp.R
import net.fenrolia.surveyapp.ui.adapters.BackgroundNetworkAdapter
import net.fenrolia.surveyapp.ui.adapters.DialogInfo
import net.fenrolia.surveyapp.ui.adapters.LocationSpinnerAdapter
import app.scan.SignalScanner
import app.lifecycle.LifecycleWork

class BackgroundNetworksFragment : Fragment(), DialogInfo.DialogClickListener {
    private lateinit var backgroundNetworkDiscovery: CoverageNotifier
    private lateinit var preferences: SharedPreferences
    private var _binding: DataPointCardsBinding? = null
    /**
     * Throws IllegalStateException when read before onCreateView or after onDestroyView, because
     * _binding is null at those times.
     */
    private val binding get() = checkNotNull(_binding)
    private lateinit var dataPointGridAdapter: BackgroundNetworkAdapter
    /**
     * Wrapped in a LocationSample and placed at position 0 of the location dropdown, so that entry
     * selects every group rather than one.
     */
    private val dummyLocation: Location = Location("dummy")
    /**
     * Cleared and refilled in place by refreshFilteredNetworks, then read by the summary counts
     * and passed to the grid adapter.
     */
    private val filteredNetworks: MutableList<CellModelBase> = mutableListOf()
    /**
     * Position in the location dropdown: 0 means every group and n means groups[n - 1].
     */
    private var locationIndex: Int = 0
    /**
     * Position in the network filter dropdown; filterNetworks and getDataPointLabel both branch on
     * it.
     */
    private var networkFilterIndex: Int = 0

    // Functions
    private fun configureResetNotice() {
        binding.summaryCards.resetNotice.setOnClickListener {
            showResetNotice()
        }
    }

    /**
     * Gathers the entries that each group yields for the current filter index and returns them as
     * a set, so entries equal across groups count once. Index 2 joins every typed list except
     * pingEntries, and any index outside 0 to 7 falls back to allEntries().
     */
    private fun filterNetworks(groups: List<LocationGroup>): Set<CellModelBase> {
        val filtered = mutableListOf<CellModelBase>()
        
        for (group in groups) {
            val entries = when (networkFilterIndex) {
                0 -> group.allEntries()
                1 -> group.pingEntries
                // linkedSetOf keeps the order Wi-Fi, cell, BLE, sensor, GPS and drops duplicates
                // within the group.
                2 -> linkedSetOf<CellModelBase>().apply {
                    addAll(group.wifiEntries)
                    addAll(group.cellEntries)
                    addAll(group.bleEntries)
                    addAll(group.sensorEntries)
                    addAll(group.gpsEntries)
                }
                3 -> group.gpsEntries
                4 -> group.sensorEntries
                5 -> group.bleEntries
                6 -> group.cellEntries
                7 -> group.wifiEntries
                else -> group.allEntries()
            }
            
            filtered.addAll(entries)
        }
        
        return filtered.toSet()
    }

    /**
     * For the cell card, filter indexes 3 to 7 each map to one radio technology label and any
     * other index maps to the general cell label. The Wi-Fi card label never depends on the
     * filter.
     */
    private fun getDataPointLabel(isCell: Boolean): String {
        return if (isCell) {
            when (networkFilterIndex) {
                3 -> requireContext().getString(R.string.nr_networks)
                4 -> requireContext().getString(R.string.lte_networks)
                5 -> requireContext().getString(R.string.wcdma_networks)
                6 -> requireContext().getString(R.string.cdma_networks)
                7 -> requireContext().getString(R.string.gsm_networks)
                else -> requireContext().getString(R.string.cell_networks)
            }
        } else {
            requireContext().getString(R.string.wifi_networks)
        }
    }

    /**
     * Builds the dropdown from each group's area with an extra entry at position 0, so spinner
     * position p maps to groups[p - 1]. For example, with groups A and B, positions 0, 1 and 2
     * mean all, A and B.
     */
    private fun populateChooseLocationDropDown() {
        val areas = backgroundNetworkDiscovery.groups.map { it.area }
        val mutableAreas = areas.toMutableList()
        
        mutableAreas.add(0, LocationSample(dummyLocation))
        
        binding.chooseLocationSpinner.adapter = LocationSpinnerAdapter(requireContext(), mutableAreas)
        
        binding.chooseLocationSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                locationIndex = position
                // Returns the filter dropdown to its first option when the location changes;
                // networkFilterIndex itself changes only when that spinner's own listener runs.
                binding.networkFilterSpinner.setSelection(0)
                refreshDataAvailableLayout()
            }
            
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * Dropdowns and listeners are set up before the list is refilled, and the summary is drawn
     * only after refreshFilteredNetworks has run.
     */
    private fun populateDataEnabledLayout() {
        binding.emptyStateLayout.visibility = View.GONE
        binding.contentLayout.visibility = View.VISIBLE

        configureResetNotice()
        populateChooseLocationDropDown()
        populateNetworkFilterDropdown()
        refreshFilteredNetworks()
        populateDataPointSummary()
    }

    /**
     * Only WifiNetwork and CellSignal instances are counted, so other entry types in
     * filteredNetworks show in neither card.
     */
    private fun populateDataPointSummary() {
        binding.summaryCards.locationCard.visibility = View.VISIBLE
        binding.summaryCards.locationCount.apply {
            // Shows the number of all groups, whichever location is selected.
            text = backgroundNetworkDiscovery.groups.size.toString()
            setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        }
        binding.summaryCards.locationLabel.text = requireContext().getString(R.string.locations)

        val wifiCount = filteredNetworks.count { it is WifiNetwork }
        val cellCount = filteredNetworks.count { it is CellSignal }

        binding.summaryCards.wifiCount.apply {
            text = wifiCount.toString()
            setTextColor(ContextCompat.getColor(requireContext(), R.color.wifiColor))
        }
        binding.summaryCards.wifiLabel.text = getDataPointLabel(false)
        // Tapping the card has no action
        binding.summaryCards.wifiCard.setOnClickListener { }

        binding.summaryCards.cellCount.apply {
            text = cellCount.toString()
            setTextColor(ContextCompat.getColor(requireContext(), R.color.cellColor))
        }
        binding.summaryCards.cellLabel.text = getDataPointLabel(true)
        binding.summaryCards.cellCard.setOnClickListener { }
    }

    /**
     * Filter options come from bn_network_filter_options, so their positions must line up with the
     * indexes that filterNetworks and getDataPointLabel branch on.
     */
    private fun populateNetworkFilterDropdown() {
        binding.networkFilterSpinner.apply {
            adapter = ArrayAdapter.createFromResource(
                requireContext(),
                R.array.bn_network_filter_options,
                R.layout.network_filter_spinner_item
            ).apply {
                setDropDownViewResource(R.layout.network_filter_spinner_drop_down_item)
            }
        }
        
        binding.networkFilterSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                networkFilterIndex = position
                refreshDataAvailableLayout()
            }
            
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * Used when the discovery preference is off: hides the content and shows the empty state with
     * the disabled message and a button that opens the settings tab.
     */
    private fun populateNotEnabledLayout() {
        binding.goToSettingsButton.setOnClickListener {
            openSettingsTab()
        }

        binding.errorMessageText.text = requireContext().getString(R.string.bn_feature_disabled)

        binding.goToSettingsButton.visibility = View.VISIBLE
        binding.emptyStateLayout.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.GONE
    }

    /**
     * Index 0, or any index past the last group, selects every group; otherwise the single group
     * at locationIndex - 1 is used. For example, with 3 groups, index 2 reads groups[1] and index
     * 5 reads all three.
     */
    private fun refreshFilteredNetworks() {
        filteredNetworks.clear()
        
        if (locationIndex == 0 || locationIndex > backgroundNetworkDiscovery.groups.size) {
            filteredNetworks.addAll(filterNetworks(backgroundNetworkDiscovery.groups))
        } else {
            val selectedGroup = listOf(backgroundNetworkDiscovery.groups[locationIndex - 1])
            filteredNetworks.addAll(filterNetworks(selectedGroup))
        }
    }

    /**
     * Returns early until onCreateView has set the notifier; otherwise it clears the tab badge and
     * builds the layout that matches the discovery preference.
     */
    private fun refreshLayout() {
        if (!::backgroundNetworkDiscovery.isInitialized) {
            return
        }

        removeAlert()

        // If the preference was never written, the feature defaults to CoverageNotifier.legacyOs.
        if (preferences.getBoolean(
                "enable_feature_background_network_discovery",
                CoverageNotifier.legacyOs
            )
        ) {
            populateDataEnabledLayout()
        } else {
            populateNotEnabledLayout()
        }
    }

    private fun removeAlert() {
        (activity as MainActivity).binding.tabLayout.with(
            Screens.BACKGROUND_DISCOVERY
        ).noBadge().build()
    }

    /**
     * Puts one-time work into the application's stopWorkMap that empties the notifier's groups.
     * The map is keyed by backgroundWork.key, so a later onResume replaces the entry under that
     * key instead of adding another.
     */
    private fun resumeBackground() {
        val backgroundWork =
            object : LifecycleWork(CoverageNotifier::class.java.simpleName) {
                override val oneTimeWork: Boolean = true
                override fun work() {
                    // Reading the lateinit notifier before it is set would throw, so this check
                    // guards the clear.
                    if (::backgroundNetworkDiscovery.isInitialized) {
                        backgroundNetworkDiscovery.groups.clear()
                    }
                }
            }
        MainApplication.lifecycleEventHandler.stopWorkMap[backgroundWork.key] = backgroundWork
    }

    // Overrides
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the fragment framework attaches the returned root.
        _binding = DataPointCardsBinding.inflate(layoutInflater)
        // The notifier comes from the SignalScanner instance, the same source the companion reads
        // for the badge.
        backgroundNetworkDiscovery = SignalScanner.getInstance(
            requireContext().applicationContext
        ).sampleObserver
        preferences = PreferenceManager.getDefaultSharedPreferences(
            requireContext().applicationContext
        )

        // Starts with an empty list; refreshDataAvailableLayout fills it through update().
        dataPointGridAdapter = BackgroundNetworkAdapter(
            requireContext(),
            mutableListOf(),
            this
        )

        binding.dataPointGrid.apply {
            layoutManager = GridLayoutManager(activity, 3)
            adapter = dataPointGridAdapter
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, reading binding throws until onCreateView runs again.
        _binding = null
    }

    /**
     * Stores the tapped coordinates in MapFragment's shared fields first, then selects the map
     * tab.
     */
    override fun onMapClick(location: Location) {
        MapFragment.goToLatitude = location.latitude
        MapFragment.goToLongitude = location.longitude

        (activity as MainActivity).getTab(Screens.MAP)?.select()
    }

    override fun onResume() {
        super.onResume()

        // Sets the badge from the current state before refreshLayout, whose removeAlert then
        // clears it while this screen is showing.
        setAlertValueOnTab(activity as MainActivity)
        refreshLayout()
        resumeBackground()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Dismiss alert status
        preferences.edit().putBoolean(
            "background_networks_fragment_has_not_been_seen",
            false
        ).apply()
        // Runs after onCreateView, so the notifier is already set and refreshLayout does not
        // return early here.
        refreshLayout()
    }

    /**
     * Called from both spinner listeners; the list is refilled first because the summary and the
     * adapter both read filteredNetworks.
     */
    fun refreshDataAvailableLayout() {
        refreshFilteredNetworks()
        populateDataPointSummary()
        dataPointGridAdapter.update(filteredNetworks)
    }

    /**
     * Opened by tapping the reset notice; the width is set only after show().
     */
    private fun showResetNotice() {
        val dialog = AppUtils.createDialogWithMessage(
            requireContext(),
            requireContext().getString(R.string.background_network_discovery),
            requireContext().getString(
                R.string.bn_data_point_summary_networks_reset_notice
            ),
            false,
            requireContext().getString(R.string.okay)
        )
        dialog.show()
        AppUtils.setDialogWidth(dialog, 0.90)
    }

    private fun openSettingsTab() {
        (activity as MainActivity).getTab(Screens.SETTINGS)?.select()
    }

    companion object {
        /**
         * Badge order: if the seen flag was never written, it defaults to true and the badge shows
         * 1; otherwise, when groups exist, it shows countNetworks() plus every group's ping
         * entries; with no groups the badge is removed. For example, 7 networks and 4 pings give
         * 11, which the tab shows as 9+.
         */
        fun setAlertValueOnTab(activity: MainActivity) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(activity)
            val backgroundNetworkDiscovery = SignalScanner.getInstance(
                activity.applicationContext
            ).sampleObserver

            when {
                preferences.getBoolean(
                    "background_networks_fragment_has_not_been_seen", true
                ) -> {
                    activity.binding.tabLayout.with(Screens.BACKGROUND_DISCOVERY)
                        .hasBadge(1).build()
                }
                backgroundNetworkDiscovery.groups.isNotEmpty() -> {
                    val networkCount = backgroundNetworkDiscovery.countNetworks()
                    val pingCount = backgroundNetworkDiscovery.groups.sumOf { it.pingEntries.size }
                    activity.binding.tabLayout.with(Screens.BACKGROUND_DISCOVERY)
                        .hasBadge(networkCount + pingCount).build()
                }
                else -> {
                    activity.binding.tabLayout.with(Screens.BACKGROUND_DISCOVERY)
                        .noBadge().build()
                }
            }
        }
    }
}
