/*
 * Turns an axis value into the name of its SeenValue, and returns an empty string when nothing
 * matches or lookup throws.
 */
package net.fenrolia.surveyapp.ui.custom

import com.github.mikephil.charting.formatter.ValueFormatter

class XAxisTypeFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return try {
            SeenValue.fromValue(value)?.toString() ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}
