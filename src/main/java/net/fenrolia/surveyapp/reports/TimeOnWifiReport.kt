/*
 * Sums totalWifiTime over all given days as the total and timeConnectedToWiFi as the duration for
 * a percent report, titled and typed as WIFI.
 */
package net.fenrolia.surveyapp.reports

import android.content.Context
import net.fenrolia.surveyapp.R
import net.fenrolia.surveyapp.data.models.stats.DailyStats

class TimeOnWifiReport(
    context: Context,
    data: List<DailyStats>
) : PercentDurationReport(
    context = context,
    total = data.sumOf { it.totalWifiTime },
    duration = data.sumOf { it.timeConnectedToWiFi }
) {
    init {
        titleText = context.getString(R.string.report_percent_wifi)
        reportType = ReportType.WIFI
    }
}
