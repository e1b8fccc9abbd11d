/*
 * Reports the 5G connected signal as the unweighted mean of the daily averages, truncated to an
 * Int before DbmReport receives it, so every day counts equally.
 */
package net.fenrolia.surveyapp.reports

import android.content.Context
import net.fenrolia.surveyapp.R
import net.fenrolia.surveyapp.data.models.stats.DailyStats

/**
 * Report on the average 5g connected signal strength
 */
class AverageNrDbmReport(context: Context, stats: List<DailyStats>) :
    DbmReport(context, stats
        .map { it.avgNrConnectedDbm }
        .average()
        .toInt()
) {
    init {
        titleText = context.getString(R.string.report_signal_nr)
        reportType = Report.ReportType.CELLULAR
    }
}
