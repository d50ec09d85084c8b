package gg.fendetro.app.ui.decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Space of [spacingPx] in a horizontal list: before the first item, between items and after the
 * last one, each only when its flag is set.
 */
class HorizontalDividerDecoration(
    private val spacingPx: Int,
    private val includeStart: Boolean,
    private val includeBetween: Boolean,
    private val includeEnd: Boolean
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        if (if (position == 0) includeStart else includeBetween) outRect.left = spacingPx
        if (includeEnd && position == state.itemCount - 1) outRect.right = spacingPx
    }
}
