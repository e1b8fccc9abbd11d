/*
 * Draws the theme's list divider as grid lines between RecyclerView cells, leaving out the last
 * row and the last column. The drawable is read once at construction, and onDraw does nothing when
 * it is missing or when the list has no layout manager. drawVertical draws horizontal lines along
 * the bottom edge of each child. drawHorizontal draws full-height vertical lines at the right edge
 * of the first row's children. Both passes share one scratch Rect for child bounds.
 */
package net.fenrolia.surveyapp.ui.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemDecoration
import kotlin.math.roundToInt

class GridDivider(context: Context) : ItemDecoration() {

    /**
     * Null when the theme defines no listDivider.
     */
    private var mDivider: Drawable?

    init {
        val styledAttributes = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
        mDivider = styledAttributes.getDrawable(0)
        // A TypedArray must be recycled after reading, and the drawable has already been taken
        // from it.
        styledAttributes.recycle()
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null || mDivider == null) return
        drawVertical(c, parent)
        drawHorizontal(c, parent)
    }

    /**
     * Reused for every child so a draw pass allocates no Rect.
     */
    private val mBounds = Rect()

    private fun drawVertical(canvas: Canvas, parent: RecyclerView) {
        canvas.save()
        val left: Int
        val right: Int
        // With clipToPadding the lines span only the padded content width and are clipped to it,
        // and otherwise they run the full width of the list.
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            canvas.clipRect(left, parent.paddingTop, right,
                parent.height - parent.paddingBottom)
        } else {
            left = 0
            right = parent.width
        }
        var childCount = parent.childCount
        // leave out the children of the last row
        if (parent.layoutManager is GridLayoutManager){
            // Drops the last row's children but one, as the loop below stops one short, e.g. 7
            // children over 3 spans drop 0, while a full row of 6 drops 2.
            var subtraction = childCount % (parent.layoutManager as GridLayoutManager).spanCount
            if (subtraction == 0) subtraction = (parent.layoutManager as GridLayoutManager).spanCount
            childCount -= subtraction - 1
        }
        for (i in 0 until (childCount-1)) {
            val child = parent.getChildAt(i) ?: return
            parent.getDecoratedBoundsWithMargins(child, mBounds)
            // Adding translationY keeps each line attached to its cell while the item animates.
            val bottom = mBounds.bottom + child.translationY.roundToInt()
            mDivider?.let {
                // The line sits inside the cell, taking the bottom intrinsicHeight pixels above
                // the decorated bottom edge.
                val top = bottom - it.intrinsicHeight
                it.setBounds(left, top, right, bottom)
                it.draw(canvas)
            }
        }
        canvas.restore()
    }

    private fun drawHorizontal(canvas: Canvas, parent: RecyclerView) {
        canvas.save()
        val top: Int
        val bottom: Int
        if (parent.clipToPadding) {
            top = parent.paddingTop
            bottom = parent.height - parent.paddingBottom
            canvas.clipRect(parent.paddingLeft,
                top, parent.width - parent.paddingRight, bottom)
        } else {
            top = 0
            bottom = parent.height
        }

        // In a grid only the first spanCount children, the first visible row, are used, and each
        // line runs from top to bottom. With spanCount 3, children 0 and 1 get a line and the last
        // column gets none.
        var childCount = parent.childCount
        if (parent.layoutManager is GridLayoutManager)
            childCount = 
                (parent.layoutManager as GridLayoutManager).spanCount
        childCount -= 1
        for (i in 0 until childCount) {
            // With fewer children than spans the lookup returns null and the loop stops early.
            val child = parent.getChildAt(i) ?: break
            parent.layoutManager?.getDecoratedBoundsWithMargins(child, mBounds)
            val right = mBounds.right + child.translationX.roundToInt()
            mDivider?.let {
                // The line takes the rightmost intrinsicWidth pixels of the cell, offset by
                // translationX.
                val left = right - it.intrinsicWidth
                it.setBounds(left, top, right, bottom)
                it.draw(canvas)
            }
        }
        canvas.restore()
    }
}
