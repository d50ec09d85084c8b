/*
 * Debounces SearchView text changes. Each change cancels the pending callback and schedules a new
 * one 400 ms later, so subclasses see only the text that remains once typing pauses. The Handler
 * uses the looper of the thread that creates it.
 */
package gg.fendetro.app.utils

import android.os.Handler

import androidx.appcompat.widget.SearchView

abstract class DelayedOnQueryTextListener : SearchView.OnQueryTextListener {
    private val handler = Handler()
    private var runnable: Runnable? = null

    override fun onQueryTextChange(newText: String?): Boolean {
        runnable?.let {
            handler.removeCallbacks(it)
        }

        runnable = Runnable { onDelayerQueryTextChange(newText) }
        handler.postDelayed(runnable!!, 400)
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    abstract fun onDelayerQueryTextChange(query: String?)
}
