/*
 * Forwards RecyclerView scroll events to the callback only while the vertical scroll percentage is
 * beyond the threshold, on the side chosen by reverse.
 */
package gg.fendetro.app.utils

import androidx.recyclerview.widget.RecyclerView

class PaginateOnScrollListener(private val callback: PaginateScroll, var percent: Int, var reverse: Boolean) :
    RecyclerView.OnScrollListener() {
    interface PaginateScroll {
        fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

        val verticalScrollOffset = recyclerView.computeVerticalScrollOffset()
        val verticalScrollExtent = recyclerView.computeVerticalScrollExtent()

        // Offset 800, range 2000 and extent 1000 give 80; with percent 70 and reverse false, 80 <=
        // 70 fails, so the callback fires.
        val currentScrollPercent =
            (verticalScrollOffset * 100.0 / (recyclerView.computeVerticalScrollRange() - verticalScrollExtent).toFloat()).toInt()

        val isPassedTarget = if (reverse) {
            currentScrollPercent >= percent
        } else {
            currentScrollPercent <= percent
        }

        if (!isPassedTarget) {
            callback.onScrolled(recyclerView, dx, dy)
        }
    }
}
