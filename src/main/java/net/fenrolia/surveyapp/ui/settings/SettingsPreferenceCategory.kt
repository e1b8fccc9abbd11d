/*
 * Restyles a preference category header when the library binds it: the title gets a size from the
 * pref_category_size dimension and the icon gets a grey tint.
 */
package net.fenrolia.surveyapp.ui.settings

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceViewHolder
import net.fenrolia.surveyapp.R

class SettingsPreferenceCategory @JvmOverloads constructor(
    private val ctx: Context, set: AttributeSet
)
    : PreferenceCategory(ctx, set) {

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        with (holder) {
            (findViewById(android.R.id.title) as TextView).apply {
                // getDimension already returns device pixels, so the size is applied as
                // COMPLEX_UNIT_PX to keep it from being scaled again.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.pref_category_size))
            }
            (findViewById(android.R.id.icon) as ImageView).apply {
                setColorFilter(ContextCompat.getColor(ctx, R.color.grey))
            }
        }
    }

}
