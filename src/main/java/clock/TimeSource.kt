package clock

import java.util.Date

/** The clock that the detail dialogs measure ages against. */
object TimeSource {
    fun current(): Date = Date()
}
