/*
 * Adds a thin colored line after the items of a RecyclerView, leaving out the last. getItemOffsets
 * reserves thickness pixels below or to the right of such an item, and onDraw paints a rectangle
 * of that size into the gap for each attached child, using paint, whose color colorRes sets. Both
 * skip the same positions, so gaps and lines match.
 */
package gg.fendetro.app.ui.decorations

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.RecyclerView
import gg.fendetro.app.utils.DisplayUtils

/**
 * A 1dp line of [colorRes] between the items of a list of [orientation]
 * ([RecyclerView.VERTICAL] or [RecyclerView.HORIZONTAL]), kept [margin] px away from both ends.
 */
class ColorDividerDecoration(
    private val context: Context,
    private val orientation: Int
) : RecyclerView.ItemDecoration() {
    /**
     * Starts transparent, so no line shows until colorRes is set; the gap is reserved either way.
     */
    private val paint = Paint().apply { color = context.getColor(android.R.color.transparent) }
    private val thickness = DisplayUtils.dpToPxSize(context, 1f)

    @ColorRes
    var colorRes: Int = android.R.color.transparent
        set(value) {
            field = value
            paint.color = context.getColor(value)
        }

    var margin: Int = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // For 3 items only positions 0 and 1 get space; views without an adapter position, such as
        // ones being removed, get none.
        if (position == RecyclerView.NO_POSITION || position == state.itemCount - 1) return
        if (orientation == RecyclerView.VERTICAL) outRect.bottom = thickness else outRect.right = thickness
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position == state.itemCount - 1) continue
            if (orientation == RecyclerView.VERTICAL) {
                // Adding translationY makes the line follow an item while it animates.
                val top = child.bottom + child.translationY
                // Inset by padding and margin: width 1080, no padding and margin 16 draws from 16
                // to 1064.
                canvas.drawRect(
                    (parent.paddingLeft + margin).toFloat(), top,
                    (parent.width - parent.paddingRight - margin).toFloat(), top + thickness, paint
                )
            } else {
                val left = child.right + child.translationX
                canvas.drawRect(
                    left, (parent.paddingTop + margin).toFloat(),
                    left + thickness, (parent.height - parent.paddingBottom - margin).toFloat(), paint
                )
            }
        }
    }
}
