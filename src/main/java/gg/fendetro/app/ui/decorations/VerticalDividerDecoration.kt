package gg.fendetro.app.ui.decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Space of [spacingPx] in a vertical list: above the first item, between items and below the last
 * one, each only when its flag is set.
 */
class VerticalDividerDecoration(
    private val spacingPx: Int,
    private val includeTop: Boolean,
    private val includeBetween: Boolean,
    private val includeBottom: Boolean
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        if (if (position == 0) includeTop else includeBetween) outRect.top = spacingPx
        if (includeBottom && position == state.itemCount - 1) outRect.bottom = spacingPx
    }
}
