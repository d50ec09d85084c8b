/*
 * Stand-in for Mp4Composer-android (com.daasuu.mp4compose.composer): the library re-encodes a video
 * through OpenGL filters with MediaCodec. This stand-in only copies the source file to the destination
 * path on a background thread, reporting progress (0 to 1) and then onCompleted, onCanceled or
 * onFailed to the listener on that thread. Trim, time scale, filters and the output codec are kept but
 * NOT applied (that is a renderer's work): the output is the unchanged input.
 */
package com.daasuu.mp4compose.composer

import com.daasuu.mp4compose.VideoFormatMimeType
import com.daasuu.mp4compose.filter.GlFilter
import java.io.File

class Mp4Composer(private val srcPath: String, private val destPath: String) {

    interface Listener {
        fun onProgress(progress: Double)

        fun onCompleted()

        fun onCanceled()

        fun onFailed(exception: Exception?)
    }

    private var listener: Listener? = null
    private var filter: GlFilter? = null
    private var timeScale: Float = 1f
    private var trimStartMs: Long = 0
    private var trimEndMs: Long = -1
    private var videoFormatMimeType: VideoFormatMimeType? = null

    @Volatile
    private var canceled = false

    fun filter(filter: GlFilter): Mp4Composer = apply { this.filter = filter }

    fun listener(listener: Listener): Mp4Composer = apply { this.listener = listener }

    fun timeScale(timeScale: Float): Mp4Composer = apply { this.timeScale = timeScale }

    fun trim(trimStartMs: Long, trimEndMs: Long): Mp4Composer = apply {
        this.trimStartMs = trimStartMs
        this.trimEndMs = trimEndMs
    }

    fun videoFormatMimeType(videoFormatMimeType: VideoFormatMimeType): Mp4Composer = apply {
        this.videoFormatMimeType = videoFormatMimeType
    }

    fun start(): Mp4Composer = apply {
        val listener = listener
        Thread({
            try {
                copy(listener)
                if (canceled) {
                    File(destPath).delete()
                    listener?.onCanceled()
                } else {
                    listener?.onCompleted()
                }
            } catch (e: Exception) {
                File(destPath).delete()
                listener?.onFailed(e)
            }
        }, "Mp4Composer").start()
    }

    fun cancel() {
        canceled = true
    }

    private fun copy(listener: Listener?) {
        val src = File(srcPath)
        val total = src.length()
        var copied = 0L
        var reportedPercent = -1
        src.inputStream().use { input ->
            File(destPath).outputStream().use { output ->
                val buffer = ByteArray(BUFFER_SIZE)
                while (!canceled) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    output.write(buffer, 0, read)
                    copied += read
                    val progress = if (total > 0) copied.toDouble() / total else 1.0
                    // One report per whole percent.
                    if ((progress * 100).toInt() > reportedPercent) {
                        reportedPercent = (progress * 100).toInt()
                        listener?.onProgress(progress)
                    }
                }
            }
        }
        if (!canceled && reportedPercent < 100) listener?.onProgress(1.0)
    }

    private companion object {
        const val BUFFER_SIZE = 64 * 1024
    }
}
