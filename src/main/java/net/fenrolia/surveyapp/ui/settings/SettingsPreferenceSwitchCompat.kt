/*
 * Gives switch preference rows the same restyle as SettingsPreference each time the library binds
 * one: a grey title that may wrap and a grey icon tint. The switch widget keeps the state the
 * library bound.
 */
package net.fenrolia.surveyapp.ui.settings

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceViewHolder
import androidx.preference.SwitchPreferenceCompat
import net.fenrolia.surveyapp.R

class SettingsPreferenceSwitchCompat(private val ctx: Context, set: AttributeSet)
    : SwitchPreferenceCompat(ctx, set) {

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        // Super must bind first, and these changes then go on top of it. Both the title and icon
        // views must exist in the row layout, or the cast throws.
        super.onBindViewHolder(holder)
        with (holder) {
            (findViewById(android.R.id.title) as TextView).apply {
                setTextColor(ContextCompat.getColor(ctx, R.color.grey))
                isSingleLine = false
            }
            (findViewById(android.R.id.icon) as ImageView).apply {
                setColorFilter(ContextCompat.getColor(ctx, R.color.grey))
            }
        }
    }

}
