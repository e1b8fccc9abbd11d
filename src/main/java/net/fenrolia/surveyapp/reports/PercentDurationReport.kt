/*
 * Turns a duration and its total into a whole percentage for the content text.
 */
package net.fenrolia.surveyapp.reports

import android.content.Context
import net.fenrolia.surveyapp.R
import kotlin.math.roundToInt

/**
 * Abstract class to report on a durations percentage
 */
abstract class PercentDurationReport(
    context: Context,
    total: Long,
    val duration: Long
) : Report() {
    var percent: Int = 0
        private set

    init {
        // A zero total leaves percent at 0 instead of dividing by zero; otherwise 45 of 120 gives
        // 37.5, which rounds to 38.
        if (total != 0L) {
            percent = (100f * (duration.toFloat() / total)).roundToInt()
        }
        contentText = context.getString(
            R.string.percentage,
            percent
        )
    }
}
