/*
 * Feeds DbmReport the mean of the daily WCDMA connected dBm averages, cut toward zero to an Int,
 * so -90.7 becomes -90; an empty list yields 0.
 */
package net.fenrolia.surveyapp.reports

import android.content.Context
import net.fenrolia.surveyapp.R
import net.fenrolia.surveyapp.data.models.stats.DailyStats

/**
 * Report on the average wcdma connected signal strength
 */
class AverageWcdmaDbmReport(context: Context, stats: List<DailyStats>) :
    DbmReport(context, stats
        .map { it.avgWcdmaConnectedDbm }
        .average()
        .toInt()
) {
    init {
        titleText = context.getString(R.string.report_signal_wcdma)
        reportType = Report.ReportType.CELLULAR
    }
}
