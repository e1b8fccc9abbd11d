package app.graphstats

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.raizlabs.android.dbflow.sql.language.SQLite

import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.fenrolia.surveyapp.data.models.stats.DailyStats
import net.fenrolia.surveyapp.data.models.stats.UniqueBaseCell
import net.fenrolia.surveyapp.data.models.stats.DailyStats_Table
import net.fenrolia.surveyapp.data.models.stats.UniqueCdmaCell
import net.fenrolia.surveyapp.data.models.stats.UniqueCdmaCell_Table
import net.fenrolia.surveyapp.data.models.stats.UniqueGsmCell
import net.fenrolia.surveyapp.data.models.stats.UniqueGsmCell_Table
import net.fenrolia.surveyapp.data.models.stats.UniqueLteCell
import net.fenrolia.surveyapp.data.models.stats.UniqueLteCell_Table
import net.fenrolia.surveyapp.data.models.stats.UniqueNrCell
import net.fenrolia.surveyapp.data.models.stats.UniqueNrCell_Table
import net.fenrolia.surveyapp.data.models.stats.UniqueWcdmaCell
import net.fenrolia.surveyapp.data.models.stats.UniqueWcdmaCell_Table
import net.fenrolia.surveyapp.data.models.stats.UniqueWifiAP
import net.fenrolia.surveyapp.data.models.stats.UniqueWifiAP_Table
import net.fenrolia.surveyapp.reports.AverageCdmaDbmReport
import net.fenrolia.surveyapp.reports.AverageGsmDbmReport
import net.fenrolia.surveyapp.reports.AverageLteDbmReport
import net.fenrolia.surveyapp.reports.AverageNrDbmReport
import net.fenrolia.surveyapp.reports.AverageWcdmaDbmReport
import net.fenrolia.surveyapp.reports.AverageWifiDbmReport
import net.fenrolia.surveyapp.reports.NewCellReport
import net.fenrolia.surveyapp.reports.Report
import net.fenrolia.surveyapp.reports.NewWifiReport
import net.fenrolia.surveyapp.reports.TimeOnCdmaReport
import net.fenrolia.surveyapp.reports.TimeOnGsmReport
import net.fenrolia.surveyapp.reports.TimeOnLteReport
import net.fenrolia.surveyapp.reports.TimeOnNrReport
import net.fenrolia.surveyapp.reports.TimeOnWcdmaReport
import net.fenrolia.surveyapp.reports.TimeOnWifiReport
import net.fenrolia.surveyapp.reports.TotalCellReport
import net.fenrolia.surveyapp.reports.TotalWifiReport
import net.fenrolia.surveyapp.ui.DetailsFragment

import app.support.SurveyViewModel

/**
 * Loads the survey statistics for a chosen period and publishes them to the UI through two
 * LiveData fields; refresh is the entry point, and it calls loadCells internally.
 */
class StatsViewModel(private val application: Application) : SurveyViewModel(application) {

    /**
     * Holds the ordered report cards from the latest completed refresh; it is left unchanged when
     * no DailyStats rows exist.
     */
    val summaryLiveData = MutableLiveData<List<Report>>()
    /**
     * Holds the unique Wi-Fi access points and cells last seen within the period; refresh reads
     * this value back to build its totals.
     */
    val cellLiveData = MutableLiveData<UniqueGraphStats>()

    /**
     * Tracks the running refresh so a later call can cancel it.
     */
    private var refreshJob: Job? = null

    fun refresh(time: DetailsFragment.StatType) {
        // Cancels the earlier refresh so its results cannot overwrite the newer one; cancellation
        // is cooperative, so the old job stops only at a suspension point such as withContext.
        refreshJob?.cancel()
        refreshJob = launch {
            // Sets the period length in days; TOTAL gives null, which means no row limit and a
            // start time of zero.
            val lastNumberOfDays: Int? = when (time) {
                DetailsFragment.StatType.DAILY -> 1
                DetailsFragment.StatType.WEEK -> 7
                DetailsFragment.StatType.MONTH -> 30
                DetailsFragment.StatType.YEAR -> 365
                DetailsFragment.StatType.TOTAL -> null
            }

            // Sorts the newest rows first (false means descending) and keeps at most
            // lastNumberOfDays rows, so WEEK reads up to the seven latest DailyStats rows.
            val dailyList = SQLite.select().from(DailyStats::class.java)
                .orderBy(DailyStats_Table.firstSampleTime, false)
                .apply {
                    if (lastNumberOfDays != null) {
                        this.limit(lastNumberOfDays!!)
                    }
                }.queryList()

            // With no daily rows, the job stops before loadCells, so both LiveData fields keep
            // their previous values.
            if (dailyList.isEmpty()) {
                return@launch
            }

            val fromData: Long

            if (lastNumberOfDays == null) {
                fromData = 0
            } else {
                // Steps back N days from now to get the period start in epoch milliseconds. For
                // example, MONTH subtracts 30 days, and Calendar rolls into the earlier month when
                // needed.
                val calendar = Calendar.getInstance()
                calendar.time = (Date())
                calendar.add(Calendar.DAY_OF_MONTH, lastNumberOfDays * -1)
                fromData = calendar.time.time
            }

            // Loads the unique cells and access points seen since the start of the period
            loadCells(fromData)

            val statsList = mutableListOf<Report>()

            // Merges the five cell technologies into one list; if cellLiveData is still null, the
            // list stays empty.
            val list = mutableListOf<UniqueBaseCell>().apply {
                cellLiveData.value?.let {
                    addAll(it.wcdma)
                    addAll(it.cdma)
                    addAll(it.gsm)
                    addAll(it.nr)
                    addAll(it.lte)
                }
            }

            // The total cell and Wi-Fi reports are always added, even when their lists are empty.
            statsList.add(TotalCellReport(application, list))

            statsList.add(TotalWifiReport(application, cellLiveData.value?.wifi ?: emptyList()))

            // The new-cell and new-Wi-Fi reports are left out for TOTAL and added for every
            // limited period.
            if (time != DetailsFragment.StatType.TOTAL) {
                statsList.add(NewCellReport(application, dailyList))
                statsList.add(NewWifiReport(application, dailyList))
            }
            // For each radio type, the time-on report and its average dBm report are added as a
            // pair only when the duration is positive. This keeps the fixed order Wi-Fi, GSM,
            // WCDMA, CDMA, LTE, NR and skips technologies with no recorded time.
            val timeOnWifi = TimeOnWifiReport(application, dailyList)
            if (timeOnWifi.duration > 0) {
                statsList.add(timeOnWifi)
                statsList.add(AverageWifiDbmReport(application, dailyList))
            }
            val timeOnGsm = TimeOnGsmReport(application, dailyList)
            if (timeOnGsm.duration > 0) {
                statsList.add(timeOnGsm)
                statsList.add(AverageGsmDbmReport(application, dailyList))
            }
            val timeOnWcdma = TimeOnWcdmaReport(application, dailyList)
            if (timeOnWcdma.duration > 0) {
                statsList.add(timeOnWcdma)
                statsList.add(AverageWcdmaDbmReport(application, dailyList))
            }
            val timeOnCdma = TimeOnCdmaReport(application, dailyList)
            if (timeOnCdma.duration > 0) {
                statsList.add(timeOnCdma)
                statsList.add(AverageCdmaDbmReport(application, dailyList))
            }
            val timeOnLte = TimeOnLteReport(application, dailyList)
            if (timeOnLte.duration > 0) {
                statsList.add(timeOnLte)
                statsList.add(AverageLteDbmReport(application, dailyList))
            }
            val timeOnNr = TimeOnNrReport(application, dailyList)
            if (timeOnNr.duration > 0) {
                statsList.add(timeOnNr)
                statsList.add(AverageNrDbmReport(application, dailyList))
            }

            // LiveData.setValue must run on the main thread, so the finished list is posted there.
            withContext(Dispatchers.Main) {
                summaryLiveData.value = statsList
            }
        }
    }

    /**
     * Queries each of the six unique tables for rows whose lastSeen is strictly greater than
     * fromDate, so a row seen exactly at fromDate is excluded. With fromDate 0, every row with a
     * positive lastSeen is included.
     */
    private suspend fun loadCells(fromDate: Long) {
        UniqueGraphStats().apply {
            wifi = SQLite.select().from(UniqueWifiAP::class.java)
                .where(UniqueWifiAP_Table.lastSeen.greaterThan(fromDate))
                .queryList()
            cdma = SQLite.select().from(UniqueCdmaCell::class.java)
                .where(UniqueCdmaCell_Table.lastSeen.greaterThan(fromDate))
                .queryList()
            wcdma = SQLite.select()
                .from(UniqueWcdmaCell::class.java)
                .where(UniqueWcdmaCell_Table.lastSeen.greaterThan(fromDate))
                .queryList()
            gsm = SQLite.select()
                .from(UniqueGsmCell::class.java)
                .where(UniqueGsmCell_Table.lastSeen.greaterThan(fromDate)).queryList()
            lte = SQLite.select()
                .from(UniqueLteCell::class.java)
                .where(UniqueLteCell_Table.lastSeen.greaterThan(fromDate))
                .queryList()
            nr = SQLite.select()
                .from(UniqueNrCell::class.java)
                .where(UniqueNrCell_Table.lastSeen.greaterThan(fromDate))
                .queryList()
            // this@apply is the UniqueGraphStats being filled; it is published on the main thread
            // only after all six lists are assigned.
            withContext(Dispatchers.Main) {
                cellLiveData.value = this@apply
            }
        }
    }
}
