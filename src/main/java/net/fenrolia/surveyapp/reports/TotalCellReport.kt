/*
 * Reports how many unique base cells the given list holds as a count, with the total-cell title
 * and the CELLULAR type.
 */
package net.fenrolia.surveyapp.reports

import android.content.Context
import net.fenrolia.surveyapp.R
import net.fenrolia.surveyapp.data.models.stats.UniqueBaseCell

class TotalCellReport(
    context: Context,
    data: List<UniqueBaseCell>
) : CountReport(
    count = data.size.toLong()
) {
    init {
        titleText = context.getString(R.string.report_total_cell)
        reportType = ReportType.CELLULAR
    }
}
