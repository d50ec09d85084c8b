/*
 * Contract for consumers of encoded screen data: video and audio samples arrive through the
 * callbacks, and close ends processing.
 */
package gg.fendetro.app.screen_recording

import android.media.MediaCodec
import android.view.Surface
import java.io.Closeable
import java.io.IOException
import java.nio.ByteBuffer

internal interface ScreenDataProcessor : Closeable {
    @Throws(IOException::class)
    fun onVideoDataAvailable(videoSurface: Surface, data: ByteBuffer, bufferInfo: MediaCodec.BufferInfo)

    @Throws(IOException::class)
    fun onAudioDataAvailable(data: ByteBuffer, bufferInfo: MediaCodec.BufferInfo)
}
