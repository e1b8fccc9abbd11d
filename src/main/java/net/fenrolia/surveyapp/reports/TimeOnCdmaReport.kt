/*
 * Gives the percent of total cell time spent on CDMA, summed over all days before dividing, so
 * long days weigh more: 30 of 60 plus 0 of 40 gives 30%.
 */
package net.fenrolia.surveyapp.reports

import android.content.Context
import net.fenrolia.surveyapp.R
import net.fenrolia.surveyapp.data.models.stats.DailyStats

/**
 * Report on the percentage time spent with cdma connected
 */
class TimeOnCdmaReport(context: Context, stats: List<DailyStats>) :
    PercentDurationReport(
        context,
        stats.sumOf { it.totalCellTime.toLong() },
        stats.sumOf { it.timeOnCdma.toLong() }
    ) {
    init {
        titleText = context.getString(R.string.report_percent_cdma)
        reportType = Report.ReportType.CELLULAR
    }
}
