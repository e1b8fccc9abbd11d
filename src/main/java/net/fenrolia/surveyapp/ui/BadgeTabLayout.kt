/*
 * Extends TabLayout with a custom view on each tab that holds an icon and a badge, edited through
 * a fluent Builder. with() takes either a Tab or a Screens value mapped through tabIndex. The
 * Builder's init reuses the TabItemBinding already tagged on the tab's custom view or inflates a
 * new one. The setters change that binding, and build() installs its root as the tab's custom
 * view, so changes to a fresh binding show only after build().
 */
package net.fenrolia.surveyapp.ui

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.library.R
import com.google.android.material.tabs.TabLayout
import app.databinding.TabItemBinding

class BadgeTabLayout(
    context: Context,
    attrs: AttributeSet
) : TabLayout(
    context,
    attrs
) {
    /**
     * Sets clickability on every tab's view; any tab that getTabAt returns as null is skipped.
     */
    fun enableTabs(isClickable: Boolean) {
        for (index in 0 until tabCount) {
            getTabAt(index)?.view?.isClickable = isClickable
        }
    }

    fun with(tab: Tab) = Builder(this, tab)

    /**
     * getTabAt returns null for a tabIndex out of range; the Builder then still inflates a
     * binding, but build() changes nothing.
     */
    fun with(screen: Screens) = Builder(
        this,
        getTabAt(screen.tabIndex)
    )

    class Builder(
        layout: TabLayout,
        private val mTab: Tab?
    ) {
        private var tabBinding: TabItemBinding? = null
        private val mContext: Context = layout.context

        fun build() {
            mTab?.customView = tabBinding?.root
        }

        // Counts of 10 or more show as 9+: 12 gives 9+, 3 gives 3, and 0 still shows a visible 0.
        fun hasBadge(count: Int): Builder {
            tabBinding?.badge?.isVisible = true
            tabBinding?.badge?.text = if (count >= 10) "9+" else count.toString()

            return this
        }

        fun icon(resourceId: Int): Builder {
            tabBinding?.icon?.setImageDrawable(
                getDrawableCompat(mContext, resourceId)
            )

            return this
        }

        // A null colorId removes any filter; otherwise the color resource tints the icon with
        // SRC_ATOP.
        fun iconColor(colorId: Int?): Builder {
            tabBinding?.icon?.colorFilter = colorId?.let {
                PorterDuffColorFilter(
                    ContextCompat.getColor(mContext, it),
                    PorterDuff.Mode.SRC_ATOP
                )
            }

            return this
        }

        fun noBadge(): Builder {
            tabBinding?.badge?.isGone = true

            return this
        }

        init {
            val inflater = LayoutInflater.from(layout.context)

            // Reuse the binding already attached to the tab's custom view, if any
            tabBinding = if (mTab?.customView != null) {
                // R.id.dataBinding is the tag under which the data binding library keeps the
                // binding on its root view; if the custom view carries none, a fresh binding is
                // inflated.
                mTab.customView?.getTag(R.id.dataBinding) as TabItemBinding? ?: TabItemBinding.inflate(
                    inflater,
                    layout,
                    false
                )
            } else {
                TabItemBinding.inflate(
                    inflater,
                    layout,
                    false
                )
            }
        }
    }

    companion object {
        /**
         * Catches NullPointerException and returns null, which icon() passes to setImageDrawable,
         * leaving the icon empty.
         */
        private fun getDrawableCompat(
            context: Context,
            imageId: Int
        ) = try {
            ContextCompat.getDrawable(context, imageId)
        } catch (npError: NullPointerException) {
            npError.printStackTrace()
            null
        }
    }
}
