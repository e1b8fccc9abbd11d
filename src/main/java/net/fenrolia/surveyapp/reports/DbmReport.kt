package net.fenrolia.surveyapp.reports

import android.content.Context
import net.fenrolia.surveyapp.R

/**
 * Abstract class to report on an average signal strength in dBm
 */
abstract class DbmReport(context: Context, val dbm: Int) : Report() {
    init {
        contentText = context.getString(R.string.signal_strength_dbm, dbm)
    }
}
