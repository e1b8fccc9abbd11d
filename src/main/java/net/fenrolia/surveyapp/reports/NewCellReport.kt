/*
 * Counts newly discovered cells over all days by adding each day's new CDMA, WCDMA, NR, LTE and
 * GSM cells and summing as Long: days with 3 and 4 give 7.
 */
package net.fenrolia.surveyapp.reports

import android.content.Context
import net.fenrolia.surveyapp.R
import net.fenrolia.surveyapp.data.models.stats.DailyStats

/**
 * Report on the number of new cells discovered
 */
class NewCellReport(context: Context, stats: List<DailyStats>) :
    CountReport(
        stats.sumOf {
            (it.newCdmaCells + it.newWcdmaCells + it.newNrCells +
                    it.newLteCells + it.newGsmCells).toLong()
        }
    ) {
    init {
        titleText = context.getString(R.string.report_new_cell)
        reportType = Report.ReportType.CELLULAR
    }
}
