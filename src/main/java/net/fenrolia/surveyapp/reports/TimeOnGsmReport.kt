/*
 * Sums GSM time and total cell time across the days, then divides once, so 15 of 40 is 37.5 and
 * shows as 38%; with no cell time at all, the base class shows 0%.
 */
package net.fenrolia.surveyapp.reports

import android.content.Context
import net.fenrolia.surveyapp.R
import net.fenrolia.surveyapp.data.models.stats.DailyStats

/**
 * Report on the percentage time spent with gsm connected
 */
class TimeOnGsmReport(context: Context, stats: List<DailyStats>) :
    PercentDurationReport(
        context,
        stats.sumOf { it.totalCellTime.toLong() },
        stats.sumOf { it.timeOnGsm.toLong() }
    ) {
    init {
        titleText = context.getString(R.string.report_percent_gsm)
        reportType = Report.ReportType.CELLULAR
    }
}
