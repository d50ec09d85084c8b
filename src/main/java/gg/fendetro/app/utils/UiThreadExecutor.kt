package gg.fendetro.app.utils

import android.os.Handler
import android.os.Looper

/**
 * Runs tasks on the main thread, after their delay.
 */
object UiThreadExecutor {
    private val handler = Handler(Looper.getMainLooper())

    /**
     * [id] names the task; tasks are not grouped by it.
     */
    fun runTask(id: String, task: Runnable, delayMillis: Long) {
        handler.postDelayed(task, delayMillis)
    }
}
