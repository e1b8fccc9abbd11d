package time

import android.text.format.DateUtils
import java.util.Date

/**
 * Says how long before a moment the time given here was ("5 minutes ago"); without a time, the
 * moment itself ("0 seconds ago").
 */
class TimeAgoFormatter(private val time: Long? = null) {

    fun format(now: Date): String =
        DateUtils.getRelativeTimeSpanString(time ?: now.time, now.time, DateUtils.SECOND_IN_MILLIS).toString()
}
