/*
 * Shows a scrollable list of Wi-Fi access points or cells that a caller packs into an Intent
 * through one of the two launch helpers, and keeps the connected network or serving cell up to
 * date as new samples arrive. The launch helpers write the action, list type, display label and
 * node lists as extras. onCreate reads them back, builds a WifiAdapter or CellAdapter and keeps it
 * in nodeAdapter. While resumed, the activity is registered with SurveyLocationManager, whose
 * newState calls push a changed connected Wi-Fi or serving cell into that adapter. launch sets
 * MainActivity.canEnterPipMode to false when called from MainActivity, and onPause sets it back to
 * true.
 */
package net.fenrolia.surveyapp.ui

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.ExistingWorkPolicy
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.appcompat.app.AppCompatActivity
import app.cell.CellModelBase
import app.cell.CellSignal
import app.cell.Sample
import app.cell.WifiNetwork
import app.compat.IntentExtrasCompat
import app.databinding.NodeListBinding
import app.coverage.AppUtils.disableBackgroundNetworkDiscovery
import androidx.core.view.ViewCompat
import net.fenrolia.surveyapp.R
import net.fenrolia.surveyapp.data.models.events.LocationEvent
import net.fenrolia.surveyapp.data.models.stats.DailyStats
import net.fenrolia.surveyapp.data.models.stats.TotalStats
import net.fenrolia.surveyapp.data.models.stats.UniqueBase
import net.fenrolia.surveyapp.data.models.stats.UniqueBaseCell
import net.fenrolia.surveyapp.data.models.stats.UniqueCdmaCell
import net.fenrolia.surveyapp.data.models.stats.UniqueGsmCell
import net.fenrolia.surveyapp.data.models.stats.UniqueLteCell
import net.fenrolia.surveyapp.data.models.stats.UniqueNrCell
import net.fenrolia.surveyapp.data.models.stats.UniqueWcdmaCell
import net.fenrolia.surveyapp.data.models.stats.UniqueWifiAP
import net.fenrolia.surveyapp.ui.adapters.CellAdapter
import net.fenrolia.surveyapp.ui.adapters.WifiAdapter
import net.fenrolia.surveyapp.workers.WorkerA
import app.survey.scheduling.SurveyLocationManager
import app.survey.scheduling.SurveyMode
import sdk.SdkVersions
import sensors.StatsListener
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

class NodeListActivity : AppCompatActivity(), StatsListener {

    /**
     * Which list the adapter should show; it travels through the Intent as its name string from
     * toString and is turned back by getByValue.
     */
    enum class NodeListType {
        WIFI_VISIBLE, WIFI_SEEN, CELL_VISIBLE, CELL_SEEN;

        companion object {
            /**
             * Matches on toString, which is the constant name, so "WIFI_SEEN" gives WIFI_SEEN; a
             * null, unknown or differently cased string gives null, and that null is passed to the
             * adapter as is.
             */
            fun getByValue(value: String?): NodeListType? {
                return values().firstOrNull { it.toString() == value }
            }
        }
    }

    private var _binding: NodeListBinding? = null
    /**
     * Non-null only after onCreate inflates the layout; reading it before that throws.
     */
    private val binding get() = _binding!!
    /**
     * Set in onCreate to whichever adapter the action chose; it stays null for an unknown or
     * missing action, or when the Wi-Fi list extra is absent, and then newState changes nothing.
     */
    private var nodeAdapter: NodeAdapter<*, *>? = null
    /**
     * Last sample accepted by newState, used both to drop older samples and to spot a change in
     * connected Wi-Fi or serving cell.
     */
    private var lastSample: Sample? = null

    /**
     * Lets one field hold either adapter; newState calls update with null data and only the new
     * connected Wi-Fi or serving cell.
     */
    interface NodeAdapter<T : UniqueBase, in R : CellModelBase> {
        fun update(data: List<T>?, serving: R?)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = NodeListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.recyclerView.apply {
            // Tells RecyclerView that content changes never resize the view itself, so adapter
            // updates skip a full relayout.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@NodeListActivity)
            addItemDecoration(DividerItemDecoration(baseContext, DividerItemDecoration.VERTICAL))
        }
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The action chooses which extras to expect and must match the action strings written by
        // launch; with no action nothing is read and the list stays empty.
        intent?.action?.let { action ->
            val listType = intent.getStringExtra("extra_list_type")
            // Already a display label resolved by launch, shown in the toolbar title.
            val statType = intent.getStringExtra("extra_stat_type")
            when (action) {
                "action_wifi" -> {
                    // On API 33 and up with the UpsideDownCake codename the typed compat reader is
                    // used; otherwise the untyped extra is cast, which gives null when the extra
                    // is missing or of another type.
                    val connectedWifi =
                        android.os.Build.VERSION.SDK_INT.let { sdk ->
                            if (sdk >= 33 && SdkVersions.isAtLeastPreRelease(
                                    "UpsideDownCake",
                                    android.os.Build.VERSION.CODENAME
                                )
                            ) {
                                IntentExtrasCompat.getParcelable(
                                    intent,
                                    "connected_wifi",
                                    WifiNetwork::class.java
                                )
                            } else {
                                intent.getParcelableExtra<Parcelable>("connected_wifi") as? WifiNetwork
                            }

                        }

                    // This read checks only SDK_INT; a missing extra gives null.
                    val extraWifi =
                        android.os.Build.VERSION.SDK_INT.let { sdk ->
                            if (sdk >= 33) {
                                IntentExtrasCompat.getParcelableArrayList(intent, "extra_wifi", UniqueWifiAP::class.java)
                            } else {
                                intent.getParcelableArrayListExtra<UniqueWifiAP>("extra_wifi")
                            }
                        }
                    // The title and adapter are set only when the list extra exists; without it
                    // the title is not changed and the list stays empty.
                    extraWifi?.let {
                        supportActionBar?.setTitle(
                            "${getString(R.string.network_type_wifi)} - $statType"
                        )
                        val adapter = WifiAdapter(
                            this,
                            connectedWifi,
                            it,
                            NodeListType.getByValue(listType)
                        )
                        nodeAdapter = adapter
                        binding.recyclerView.adapter = adapter
                    }
                }
                "action_cell" -> {
                    // Gathers the five technology lists in the fixed order GSM, CDMA, WCDMA, LTE,
                    // NR, skipping any missing extra; for example, 2 GSM and 3 LTE cells with the
                    // other lists empty give 5 entries, GSM first.
                    val extraCells = arrayListOf<UniqueBaseCell>()
                    val connectedCell =
                        android.os.Build.VERSION.SDK_INT.let { sdk ->
                            if (sdk >= 33 && SdkVersions.isAtLeastPreRelease(
                                    "UpsideDownCake",
                                    android.os.Build.VERSION.CODENAME
                                )
                            ) {
                                IntentExtrasCompat.getParcelable(
                                    intent,
                                    "connected_cell",
                                    CellSignal::class.java
                                )
                            } else {
                                intent.getParcelableExtra<Parcelable>("connected_cell") as? CellSignal
                            }

                        }

                    // On API 33 and up each list is read as UniqueBaseCell, and below that as its
                    // concrete type; either way the entries are appended to extraCells.
                    android.os.Build.VERSION.SDK_INT.let { sdk ->
                        val gsmCells = if (sdk >= 33) {
                            IntentExtrasCompat.getParcelableArrayList(intent, "extra_gsm", UniqueBaseCell::class.java)
                        } else {
                            intent.getParcelableArrayListExtra<UniqueGsmCell>("extra_gsm")
                        }
                        gsmCells?.let { extraCells += it }
                    }
                    android.os.Build.VERSION.SDK_INT.let { sdk ->
                        val cdmaCells = if (sdk >= 33) {
                            IntentExtrasCompat.getParcelableArrayList(intent, "extra_cdma", UniqueBaseCell::class.java)
                        } else {
                            intent.getParcelableArrayListExtra<UniqueCdmaCell>("extra_cdma")
                        }
                        cdmaCells?.let { extraCells += it }
                    }
                    android.os.Build.VERSION.SDK_INT.let { sdk ->
                        val wcdmaCells = if (sdk >= 33) {
                            IntentExtrasCompat.getParcelableArrayList(intent, "extra_wcdma", UniqueBaseCell::class.java)
                        } else {
                            intent.getParcelableArrayListExtra<UniqueWcdmaCell>("extra_wcdma")
                        }
                        wcdmaCells?.let { extraCells += it }
                    }
                    android.os.Build.VERSION.SDK_INT.let { sdk ->
                        val lteCells = if (sdk >= 33) {
                            IntentExtrasCompat.getParcelableArrayList(intent, "extra_lte", UniqueBaseCell::class.java)
                        } else {
                            intent.getParcelableArrayListExtra<UniqueLteCell>("extra_lte")
                        }
                        lteCells?.let { extraCells += it }
                    }
                    android.os.Build.VERSION.SDK_INT.let { sdk ->
                        val nrCells = if (sdk >= 33) {
                            IntentExtrasCompat.getParcelableArrayList(intent, "extra_nr", UniqueBaseCell::class.java)
                        } else {
                            intent.getParcelableArrayListExtra<UniqueNrCell>("extra_nr")
                        }
                        nrCells?.let { extraCells += it }
                    }
                    // Unlike the Wi-Fi branch, the cell adapter and title are set even when every
                    // list extra was missing, which shows an empty list.
                    val adapter = CellAdapter(
                        this,
                        connectedCell,
                        extraCells,
                        NodeListType.getByValue(listType)
                    )
                    nodeAdapter = adapter
                    binding.recyclerView.adapter = adapter
                    supportActionBar?.setTitle(
                        "${getString(R.string.network_type_cell)} - $statType"
                    )
                }
            }
        }
        // Turns the system bar insets into top and bottom margins on the root view so the toolbar
        // and list sit between the status and navigation bars; returning insets lets children
        // still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updateLayoutParams<MarginLayoutParams> {
                topMargin = systemInsets.top
                bottomMargin = systemInsets.bottom
            }
            insets
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow enabled in onCreate just closes this screen.
            android.R.id.home -> {
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Unregisters so newState is not called while the screen is hidden; a survey in FOREGROUND
     * mode is stopped here, and surveys in other modes keep running.
     */
    override fun onPause() {
        super.onPause()
        SurveyLocationManager.getInstance(applicationContext).apply {
            removeListener(this@NodeListActivity)
            if (mode == SurveyMode.FOREGROUND) {
                stopSurvey()
            }
        }
        // Always sets the flag to true, whatever activity called launch.
        setCanMainActivityEnterPipMode(true)
    }

    /**
     * Registration here is paired with removeListener in onPause, so updates arrive only while the
     * screen is resumed.
     */
    override fun onResume() {
        super.onResume()
        SurveyLocationManager.getInstance(applicationContext).apply {
            addListener(this@NodeListActivity)
        }
        // Enqueues one WorkerA run under the unique name TAG8; with KEEP, a resume while that work
        // is still pending or running adds nothing, so repeated resumes don't stack runs.
        WorkManager.getInstance(this).enqueueUniqueWork(
            "TAG8",
            // existing-work policy value
            ExistingWorkPolicy.KEEP,
            OneTimeWorkRequest.Builder(WorkerA::class.java).addTag("COMMON")
                .addTag("TAG8").build()
        )
        disableBackgroundNetworkDiscovery(applicationContext)
    }

    override fun newState(sample: Sample) {
        // Samples may be delivered off the main thread; moving the work here keeps the adapter and
        // lastSample on the main thread only.
        runOnUiThread {
            try {
                // Accepts the first sample and any sample not older than the last accepted one:
                // after timestamp 1000, a sample at 990 is dropped and one at 1000 passes.
                if (lastSample.let { it == null || sample.timestamp >= it.timestamp }) {
                    nodeAdapter?.also { adapter ->
                        when {
                            // The adapter is only one type, so at most one branch runs. A
                            // WifiAdapter is refreshed when connectedWifi changes, and a CellAdapter
                            // when servingCell changes.
                            sample.connectedWifi != lastSample?.connectedWifi && adapter is WifiAdapter -> {
                                adapter.update(null, sample.connectedWifi)
                            }

                            sample.servingCell != lastSample?.servingCell && adapter is CellAdapter -> {
                                adapter.update(null, sample.servingCell)
                            }
                        }
                    }

                    // Stored even when no branch ran, so the next change check compares against
                    // this sample.
                    lastSample = sample
                }
            } catch (e: Exception) {
                // failures while refreshing the list are ignored
            }
        }
    }

    /**
     * Events and stats are not shown on this screen, so these listener callbacks do nothing.
     */
    override fun newEvents(events: List<LocationEvent>?) {

    }

    override fun newStats(daily: DailyStats?, totals: TotalStats?) {

    }

    companion object {
        @JvmStatic
        private fun setCanMainActivityEnterPipMode(canEnter: Boolean) {
            // Static flag shared with MainActivity: launch clears it only when MainActivity is the
            // caller, and onPause sets it again.
            MainActivity.canEnterPipMode = (
                canEnter
            )
        }

        /**
         * Builds an explicit Intent whose action and extra keys must match the ones read in
         * onCreate.
         */
        @JvmStatic
        fun launch(
            context: Context,
            connectedWifi: WifiNetwork?,
            nodes: List<UniqueWifiAP>,
            listType: NodeListType,
            statType: DetailsFragment.StatType? = null,
        ) {

            if (context is MainActivity) {
                setCanMainActivityEnterPipMode(false)
            }

            Intent("action_wifi").apply {
                component = ComponentName(context, NodeListActivity::class.java)
                putExtra("connected_wifi", connectedWifi)
                putExtra("extra_list_type", listType.toString())
                // The label is the details_time_filter_options entry at statType.value, so value
                // must lie inside that array; value 1 picks the second entry. Without a statType,
                // the current string is used.
                val statTypeStr = statType?.let {
                    context.resources.getStringArray(R.array.details_time_filter_options)[it.value]
                } ?: context.getString(R.string.current)
                putExtra("extra_stat_type", statTypeStr)
                // Spreading into arrayListOf copies the nodes into the ArrayList type that
                // putParcelableArrayListExtra needs.
                putParcelableArrayListExtra("extra_wifi", arrayListOf(*nodes.toTypedArray()))
                context.startActivity(this)
            }
        }

        /**
         * Same as the Wi-Fi launch, but each technology goes into its own extra, and onCreate
         * merges them back into one list.
         */
        @JvmStatic
        fun launch(
            context: Context,
            connectedCell: CellSignal?,
            gsmNodes: List<UniqueGsmCell>,
            cdmaNodes: List<UniqueCdmaCell>,
            wcdmaNodes: List<UniqueWcdmaCell>,
            lteNodes: List<UniqueLteCell>,
            nrNodes: List<UniqueNrCell>,
            listType: NodeListType,
            statType: DetailsFragment.StatType? = null,
        ) {
            if (context is MainActivity) {
                setCanMainActivityEnterPipMode(false)
            }

            Intent("action_cell").apply {
                component = ComponentName(context, NodeListActivity::class.java)
                putExtra("connected_cell", connectedCell)
                putExtra("extra_list_type", listType.toString())
                val statTypeStr = statType?.let {
                    context.resources.getStringArray(R.array.details_time_filter_options)[it.value]
                } ?: context.getString(R.string.current)
                putExtra("extra_stat_type", statTypeStr)
                // Every list is written, even an empty one, so onCreate finds each extra present.
                putParcelableArrayListExtra("extra_gsm", arrayListOf(*gsmNodes.toTypedArray()))
                putParcelableArrayListExtra("extra_cdma", arrayListOf(*cdmaNodes.toTypedArray()))
                putParcelableArrayListExtra("extra_wcdma", arrayListOf(*wcdmaNodes.toTypedArray()))
                putParcelableArrayListExtra("extra_lte", arrayListOf(*lteNodes.toTypedArray()))
                putParcelableArrayListExtra("extra_nr", arrayListOf(*nrNodes.toTypedArray()))
                context.startActivity(this)
            }
        }
    }
}
