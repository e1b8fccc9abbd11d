/*
 * Counts newly seen Wi-Fi access points across all days and files the report under the Wi-Fi type;
 * an empty stats list sums to 0.
 */
package net.fenrolia.surveyapp.reports

import android.content.Context
import net.fenrolia.surveyapp.R
import net.fenrolia.surveyapp.data.models.stats.DailyStats

/**
 * Report on the number of new wifi networks discovered
 */
class NewWifiReport(context: Context, stats: List<DailyStats>) :
    CountReport(
        stats.sumOf {
            it.newWifiAPs.toLong()
        }
    ) {
    init {
        titleText = context.getString(R.string.report_new_wifi)
        reportType = Report.ReportType.WIFI
    }
}
