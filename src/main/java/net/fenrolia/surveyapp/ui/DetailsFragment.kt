/*
 * Shows statistics for a chosen period as a grid of summary items and a bar chart of how many cell
 * and Wi-Fi nodes of each network type were seen, with both fed by StatsViewModel. onCreateView
 * inflates the binding and creates the view model and grid adapter. It then wires the spinner,
 * refresh and share buttons, requests a first refresh, and finally sets up the chart and attaches
 * the LiveData observers that fill the grid and rebuild the chart. As a StatsListener the fragment
 * keeps the latest sample and stats, and the first complete stats delivery triggers a refresh.
 * Grid clicks open NodeListActivity with node lists taken from the latest chart data, and the
 * companion sets or clears the tab badge on MainActivity.
 */
package net.fenrolia.surveyapp.ui

import android.graphics.Paint
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.cell.Sample
import androidx.core.content.ContextCompat
import app.databinding.StatsBinding
import app.graphstats.StatsViewModel
import app.graphstats.UniqueGraphStats
import app.scan.SignalScanner
import sensors.StatsListener
import app.support.ShareScreenshotTask
import app.support.TransferStats
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import java.util.concurrent.Executors
import net.fenrolia.surveyapp.R
import net.fenrolia.surveyapp.data.models.events.LocationEvent
import net.fenrolia.surveyapp.data.models.stats.DailyStats
import net.fenrolia.surveyapp.data.models.stats.TotalStats
import net.fenrolia.surveyapp.ui.adapters.DetailsStatsAdapter
import net.fenrolia.surveyapp.ui.custom.GridDivider
import net.fenrolia.surveyapp.ui.custom.IntValueFormatter
import net.fenrolia.surveyapp.ui.custom.SeenValue
import net.fenrolia.surveyapp.ui.custom.XAxisTypeFormatter

class DetailsFragment : Fragment(), StatsListener, DetailsStatsAdapter.OnStatClickListener {

    /**
     * Set in onCreateView and cleared in onDestroy, so reading binding outside that span throws.
     */
    private var _binding: StatsBinding? = null
    private val binding get() = _binding!!

    private lateinit var detailsStatsAdapter: DetailsStatsAdapter

    /**
     * Stays null until the first newState call; its serving cell or connected Wi-Fi is passed to
     * NodeListActivity on click.
     */
    private var lastSample: Sample? = null
    /**
     * Besides holding data, a null value here marks that no complete stats have arrived yet, which
     * newStats relies on.
     */
    private var lastDailyStats: DailyStats? = null
    private var lastTotalStats: TotalStats? = null

    private lateinit var viewModel: StatsViewModel
    /**
     * Starts at DAILY and changes only when the spinner position maps to a StatType.
     */
    private var statType: StatType = StatType.DAILY

    /**
     * The values match spinner positions, so position 2 selects MONTH.
     */
    enum class StatType(val value: Int) {
        DAILY(0), WEEK(1), MONTH(2), YEAR(3), TOTAL(4);

        companion object {
            /**
             * Returns null for any value outside 0..4, which lets the caller keep its current
             * type.
             */
            fun getByValue(value: Int): StatType? {
                return values().firstOrNull { it.value == value }
            }
        }
    }



    /**
     * Each bar's x is the SeenValue value of its network type and its height is the size of that
     * type's list, so 3 LTE nodes give a bar of height 3 at the LTE slot; x values, not insertion
     * order, place the bars.
     */
    private fun getEntries(barStats: UniqueGraphStats): List<BarEntry> {
        val entries = ArrayList<BarEntry>()
        entries.add(BarEntry(SeenValue.CDMA.value.toFloat(), barStats.cdma.size.toFloat()))
        entries.add(BarEntry(SeenValue.GSM.value.toFloat(), barStats.gsm.size.toFloat()))
        entries.add(BarEntry(SeenValue.LTE.value.toFloat(), barStats.lte.size.toFloat()))
        entries.add(BarEntry(SeenValue.WCDMA.value.toFloat(), barStats.wcdma.size.toFloat()))
        entries.add(BarEntry(SeenValue.NR.value.toFloat(), barStats.nr.size.toFloat()))
        entries.add(BarEntry(SeenValue.WIFI.value.toFloat(), barStats.wifi.size.toFloat()))
        return entries
    }

    /**
     * Both observers are tied to viewLifecycleOwner, so they stop when the view is gone; a summary
     * emission is what swaps the loading indicator for the grid.
     */
    private fun observeViewModel() {

        viewModel.summaryLiveData.observe(viewLifecycleOwner) {
            binding.loadingIndicator.visibility = View.GONE
            binding.reportStatDetails.visibility = View.VISIBLE
            detailsStatsAdapter.updateReportList(it)

        }
        // Builds fresh chart data on every emission instead of editing existing entries.
        viewModel.cellLiveData.observe(viewLifecycleOwner) {
            val bardDataSet = BarDataSet(getEntries(it), getString(R.string.all_visible))
            val barDataColor = ContextCompat.getColor(requireContext(), R.color.colorAccent)
            // Makes sure a colour list exists, then replaces its contents with the single accent
            // colour so every bar shares it.
            if (bardDataSet.colors == null) bardDataSet.colors = ArrayList()
            bardDataSet.colors?.clear()
            bardDataSet.colors?.add(barDataColor)
            val data = BarData(bardDataSet)
            data.barWidth = 0.5f
            val textColor = ContextCompat.getColor(requireContext(), R.color.white)
            data.dataSets?.forEach { dataSet -> dataSet.valueTextColor = textColor }
            val iValueFormatter = IntValueFormatter()
            (data.dataSets as? List<BarDataSet>)?.forEach { it.valueFormatter = iValueFormatter }
            binding.barChart.description = Description().apply {
                isEnabled = true
                text = getString(R.string.all_visible)
                setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                setTextSize(16f)
                textAlign = Paint.Align.CENTER

                // The chart width is read at emission time, so the description is centred on
                // whatever width the chart has at that moment.
                val xOffset: Float = binding.barChart.width.toFloat() / 2
                val yOffset = 50F

                setPosition(xOffset, yOffset)

            }
            // Assigning the data and then invalidating makes the chart redraw with the new bars.
            binding.barChart.data = data
            binding.barChart.invalidate()
        }

    }

    /**
     * Clears the DETAILS badge that setAlertValueOnTab sets; the cast requires the host activity
     * to be MainActivity.
     */
    private fun removeAlert() {
        (activity as MainActivity).binding.tabLayout.with(Screens.DETAILS).noBadge().build()

    }

    /**
     * Granularity 1 keeps x labels on whole numbers, which are the SeenValue slots that
     * XAxisTypeFormatter names; both y axes start at 0 so bar heights read as counts.
     */
    private fun setupBarChart() {
        binding.barChart.visibility = View.VISIBLE
        val textColor = ContextCompat.getColor(requireContext(), R.color.white)

        binding.barChart.xAxis.let {
            it.position = XAxis.XAxisPosition.BOTTOM
            it.granularity = 1F
            it.isGranularityEnabled = true
            it.textColor = textColor
            it.axisMinimum = 0.5F
            it.valueFormatter = XAxisTypeFormatter()
        }
        binding.barChart.legend.isEnabled = false
        binding.barChart.axisRight.let {
            it.isEnabled = false
            it.axisMinimum = 0F
        }

        binding.barChart.axisLeft.let {
            it.textColor = textColor
            it.axisMinimum = 0F
        }
    }

    /**
     * Only stores the sample; nothing on screen changes here.
     */
    override fun newState(sample: Sample?) {
        lastSample = sample
    }

    /**
     * Whether this is the first delivery is decided before the fields are overwritten. Calls of
     * (null, null) and then (d, t) refresh on the second call, and a later (d2, t2) does not
     * refresh.
     */
    override fun newStats(daily: DailyStats?, total: TotalStats?) {
        val firstStats = lastDailyStats ==null

        lastDailyStats = daily
        lastTotalStats = total
        if (firstStats && daily != null && total != null) {
            // Guards against stats arriving before onCreateView has created the view model.
            if (this::viewModel.isInitialized) viewModel.refresh(statType)
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_details, null, false);

        // The view model is scoped to this fragment.
        viewModel = ViewModelProvider(this).get(StatsViewModel::class.java)
        detailsStatsAdapter = DetailsStatsAdapter(arrayListOf(), requireContext(), this)
        binding.reportStatDetails.apply {
            layoutManager = GridLayoutManager(context, 2)
            adapter = detailsStatsAdapter
            addItemDecoration(GridDivider(context))
        }

        binding.refreshButton.setOnClickListener { onRefreshClick(this, it) }
        // The grid starts hidden behind the loading indicator until the summary observer shows it.
        binding.loadingIndicator.visibility = View.VISIBLE
        binding.reportStatDetails.visibility = View.INVISIBLE
        binding.barChart.visibility = View.INVISIBLE


        // Spinner positions come from this resource array and index StatType through getByValue.
        ArrayAdapter.createFromResource(
                requireContext(),
                R.array.details_time_filter_options,
                R.layout.network_filter_spinner_item
        ).also { adapter ->
            adapter.setDropDownViewResource(R.layout.network_filter_spinner_drop_down_item)
            binding.mapOptionsSpinner.adapter = adapter
        }

        binding.mapOptionsSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // An unmapped position keeps the previous type.
                statType = StatType.getByValue(position) ?: statType
                viewModel.refresh(statType)


                viewModel.refresh(statType)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }


        binding.shareButton.setOnClickListener { onShareReportClick(this, it) }
        // This request can run before the observers attach, because LiveData hands its latest
        // value to an observer when it attaches.
        viewModel.refresh(statType)

        // setupBarChart makes the chart visible again right after it was hidden above, so only the
        // grid waits for data.
        setupBarChart()
        observeViewModel()


        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        removeAlert() //TODO Discutir si las alertas deben desaparecer cuando se hace click o cuando se ve la pagina del componente en cuestión.
    }

    /**
     * Passes each cell-type list from the latest chart data, or an empty list if nothing has been
     * emitted yet, together with the last serving cell and the current period.
     */
    override fun onCellClick() {
        NodeListActivity.launch(
                requireContext(), lastSample?.servingCell,
                gsmNodes = viewModel.cellLiveData.value?.gsm ?: emptyList(),
                cdmaNodes = viewModel.cellLiveData.value?.cdma ?: emptyList(),
                wcdmaNodes = viewModel.cellLiveData.value?.wcdma ?: emptyList(),
                lteNodes = viewModel.cellLiveData.value?.lte ?: emptyList(),
                nrNodes = viewModel.cellLiveData.value?.nr ?: emptyList(),
                listType = NodeListActivity.NodeListType.CELL_SEEN,
                statType = statType
        )
    }


    /**
     * Same as onCellClick, but passes the Wi-Fi list and the connected Wi-Fi of the last sample.
     */
    override fun onWifiClick() {
        NodeListActivity.launch(
                requireContext(), lastSample?.connectedWifi,
                nodes = viewModel.cellLiveData.value?.wifi ?: emptyList(),
                listType = NodeListActivity.NodeListType.WIFI_SEEN,
                statType = statType
        )
    }





    /**
     * Location events are ignored by this screen.
     */
    override fun newEvents(events: MutableList<LocationEvent>) {
    }

    companion object {

        /**
         * Refreshes again with the period that is currently selected.
         */
        private fun onRefreshClick(fragment: DetailsFragment, view: View) {
            fragment.viewModel.refresh(fragment.statType)
        }

        /**
         * Shares a screenshot of statsScreen with a TransferStats stamped at the current
         * elapsedRealtime; the share text is share_report_plug with the store URL inserted.
         */
        private fun onShareReportClick(fragment: DetailsFragment, view: View) {
            val urlSS = fragment.getString(R.string.store_share_url_report)
            // Each click creates a new single-thread executor to capture and share the stats
            // screen off the main thread; it shuts down once the task ends.
            ShareScreenshotTask(
                    fragment.binding.statsScreen,
                    TransferStats().apply { startTime = SystemClock.elapsedRealtime() },
                    null,
                    (fragment.requireActivity()),
                    fragment.getString(R.string.share_report),
                    fragment.getString(R.string.share_report_plug, urlSS)
            )
                    .run { Executors.newSingleThreadExecutor().apply { execute(this@run) }.shutdown() }
        }

        /**
         * The badge shows the total number of gps entries across all coverage-tracker groups, so
         * groups with 3 and 4 entries show 7; with no groups the badge is left unchanged.
         */
        @JvmStatic
        fun setAlertValueOnTab(mainActivity: MainActivity) {

            SignalScanner.getInstance(mainActivity.applicationContext).coverageTracker.run {
                if (groups.isNotEmpty()) {
                    val alertCounter = groups.sumBy { g -> g.gpsEntries.size }

                    mainActivity.binding.tabLayout.with(Screens.DETAILS)
                            .hasBadge(alertCounter)
                            .build()
                }
            }

        }
    }
}
