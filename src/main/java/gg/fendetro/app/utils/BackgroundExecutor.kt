package gg.fendetro.app.utils

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Runs tasks off the main thread, after their delay.
 */
object BackgroundExecutor {
    private val executor: ScheduledExecutorService =
        Executors.newScheduledThreadPool(2 * Runtime.getRuntime().availableProcessors()) { task ->
            Thread(task).apply { isDaemon = true }
        }

    fun execute(task: Task) {
        if (task.delayMillis > 0) {
            executor.schedule(task::execute, task.delayMillis, TimeUnit.MILLISECONDS)
        } else {
            executor.execute(task::execute)
        }
    }

    /**
     * [id] and [serial] name the task; tasks here are not grouped by them.
     */
    abstract class Task(val id: String, val delayMillis: Long, val serial: String) {
        abstract fun execute()
    }
}
