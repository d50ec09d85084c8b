package gg.fendetro.app.ui.decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * For a vertical grid: [horizontalSpacingPx] at both edges and between the items of a row (an item
 * spanning the whole row gets it at both sides), and [verticalSpacingPx] above every row.
 */
class VerticalGroupDividerDecoration(
    private val horizontalSpacingPx: Int,
    private val verticalSpacingPx: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == RecyclerView.NO_POSITION) return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val params = view.layoutParams as? GridLayoutManager.LayoutParams
        val spanIndex = params?.spanIndex ?: 0
        val spanSize = params?.spanSize ?: spanCount
        outRect.left = horizontalSpacingPx - spanIndex * horizontalSpacingPx / spanCount
        outRect.right = (spanIndex + spanSize) * horizontalSpacingPx / spanCount
        outRect.top = verticalSpacingPx
    }
}
