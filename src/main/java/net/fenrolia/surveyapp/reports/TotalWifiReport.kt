/*
 * Reports how many unique Wi-Fi access points the given list holds as a count, with the
 * total-Wi-Fi title and the WIFI type.
 */
package net.fenrolia.surveyapp.reports

import android.content.Context
import net.fenrolia.surveyapp.R
import net.fenrolia.surveyapp.data.models.stats.UniqueWifiAP

class TotalWifiReport(
    context: Context,
    data: List<UniqueWifiAP>
) : CountReport(
    count = data.size.toLong()
) {
    init {
        titleText = context.getString(R.string.report_total_wifi)
        reportType = ReportType.WIFI
    }
}
