/*
 * Writes already encoded video samples, plus optional audio, straight into a new timestamped file
 * through a MediaMuxer. The constructor creates the muxer, adds its tracks and starts it, because
 * tracks can only be added before start. The callbacks then write samples, and close stops and
 * releases the muxer.
 */
package gg.fendetro.app.screen_recording

import android.media.MediaCodec
import android.media.MediaFormat
import android.media.MediaMuxer
import android.view.Surface
import gg.fendetro.app.other.RecordingsHandler
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class FullScreenRecorder @Throws(IOException::class) constructor(
    recordingsHandler: RecordingsHandler,
    videoFormat: MediaFormat,
    audioFormat: MediaFormat?,
    muxerOutputFormat: Int,
    outputFileExtension: String,
): ScreenDataProcessor {

    private val muxer: MediaMuxer
    private val videoTrackIndex: Int
    private val audioTrackIndex: Int

    init {
        val file = currentDateOutputFile(recordingsHandler, outputFileExtension)
        muxer = MediaMuxer(file.absolutePath, muxerOutputFormat)
        videoTrackIndex = muxer.addTrack(videoFormat)
        // -1 marks a missing audio track; audio samples are then dropped.
        audioTrackIndex = audioFormat?.let { muxer.addTrack(it) } ?: -1

        muxer.start()
    }

    override fun onVideoDataAvailable(videoSurface: Surface, data: ByteBuffer, bufferInfo: MediaCodec.BufferInfo) {
        muxer.writeSampleData(videoTrackIndex, data, bufferInfo)
    }

    override fun onAudioDataAvailable(data: ByteBuffer, bufferInfo: MediaCodec.BufferInfo) {
        if (audioTrackIndex != -1) {
            muxer.writeSampleData(audioTrackIndex, data, bufferInfo)
        }
    }

    override fun close() {
        try {
            muxer.stop()
        } finally {
            muxer.release()
        }
    }

    companion object {
        private fun currentDateOutputFile(recordingsHandler: RecordingsHandler, fileExtension: String): File {
            // A null directory means storage is unavailable, and construction fails.
            val rootDir = recordingsHandler.recordingsDirectory
                ?: throw Exception("Storage unavailable")
            rootDir.mkdirs()
            return File(rootDir, "capture_${getCurrentDate()}.$fileExtension")
        }

        private fun getCurrentDate(): String =
            SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(Date())
    }
}
