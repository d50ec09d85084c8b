package gg.fendetro.app.utils

import android.os.SystemClock
import android.view.View

/**
 * Two clicks within [DOUBLE_CLICK_TIME_DELTA] milliseconds make a double click; every other click
 * is a single click. A third quick click starts a new pair.
 */
abstract class DoubleClickListener : View.OnClickListener {
    private var lastClickTime: Long? = null

    override fun onClick(v: View?) {
        val clickTime = SystemClock.elapsedRealtime()
        val last = lastClickTime
        if (last != null && clickTime - last < DOUBLE_CLICK_TIME_DELTA) {
            lastClickTime = null
            onDoubleClick(v)
        } else {
            lastClickTime = clickTime
            onSingleClick(v)
        }
    }

    abstract fun onDoubleClick(v: View?)

    abstract fun onSingleClick(v: View?)

    companion object {
        const val DOUBLE_CLICK_TIME_DELTA = 300L
    }
}
