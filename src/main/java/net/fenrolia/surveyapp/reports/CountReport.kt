/*
 * Shows a count as the content text, formatted in the default locale.
 */
package net.fenrolia.surveyapp.reports

import java.util.Locale

abstract class CountReport(private val count: Long) : Report() {
    init {
        contentText = String.format(Locale.getDefault(), "%d", count)
    }
}
