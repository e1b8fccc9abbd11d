/*
 * Formats chart values as whole numbers by truncating toward zero, so 3.9 shows as 3.
 */
package net.fenrolia.surveyapp.ui.custom

import com.github.mikephil.charting.formatter.ValueFormatter

class IntValueFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return value.toInt().toString()
    }
}
