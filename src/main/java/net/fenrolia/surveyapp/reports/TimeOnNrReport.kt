/*
 * Gives the 5G share of cell time over the period: times are widened to Long and summed first,
 * then PercentDurationReport rounds the ratio, so 1 of 3 shows 33%.
 */
package net.fenrolia.surveyapp.reports

import android.content.Context
import net.fenrolia.surveyapp.R
import net.fenrolia.surveyapp.data.models.stats.DailyStats

/**
 * Report on the percentage time spent with 5g connected
 */
class TimeOnNrReport(context: Context, stats: List<DailyStats>) :
    PercentDurationReport(
        context,
        stats.sumOf { it.totalCellTime.toLong() },
        stats.sumOf { it.timeOnNr.toLong() }
    ) {
    init {
        titleText = context.getString(R.string.report_percent_nr)
        reportType = Report.ReportType.CELLULAR
    }
}
