package gg.fendetro.app.utils

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.FileDataSource

import java.util.concurrent.TimeUnit

object VideoUtils {

    /** Formats duration of type Long to display in the format 00:00:00
     * @param   durationMillis duration in milliseconds of type Long
     * @return  the formatted duration in the format 00:00:00
     */
    fun secToTime(durationMillis: Long): String {
        // The input is in milliseconds. For example, 3725000 gives "01:02:05". Hours do not wrap
        // at 24.
        return String.format(
            "%02d:%02d:%02d",
            TimeUnit.MILLISECONDS.toHours(durationMillis),
            TimeUnit.MILLISECONDS.toMinutes(durationMillis) -
                    TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(durationMillis)),
            TimeUnit.MILLISECONDS.toSeconds(durationMillis) -
                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(durationMillis))
        )
    }

    /** Getting the duration of a video without launching it
     * @param   context the current context
     * @param   uri the uri of the video
     * @return  duration of the video in milliseconds
     */
    fun getVideoDuration(context: Context, uri: Uri): Long {
        val mediaMetadataRetriever = MediaMetadataRetriever()
        try {
            mediaMetadataRetriever.setDataSource(context, uri)
            // Throws if the duration key is missing or not numeric.
            return mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toLong()
        } finally {
            mediaMetadataRetriever.release()
        }
    }

    /** Creating a video without launching the player
     * @param   uri the uri of the video
     * @param   videoFrom VideoFrom.LOCAL or VideoFrom.REMOTE
     * @param   userAgent user's selected user-agent for HTTP-request
     * @return  video as MediaSource
     */
    fun buildMediaSource(
        uri: Uri,
        videoFrom: String,
        userAgent: String = ""
    ): MediaSource? {
        if (videoFrom == VideoFrom.LOCAL) {
            val fileDataSource =  FileDataSource()
            try {
                // Opening checks that the file can be read. If opening fails, the error is printed
                // and the player reports it when it opens the source.
                fileDataSource.open(DataSpec(uri))
            } catch (e: FileDataSource.FileDataSourceException) {
                e.printStackTrace()
            } finally {
                fileDataSource.close()
            }
            // The factory hands back the same instance each time.
            return ExtractorMediaSource.Factory(DataSource.Factory { fileDataSource }).createMediaSource(uri)

        } else if (videoFrom == VideoFrom.REMOTE) {
            return ExtractorMediaSource.Factory(
                DefaultHttpDataSourceFactory(
                    userAgent
                )
            )
                .createMediaSource(uri)
        }
        return null
    }
}

/**
 * False while buffering or paused, even if playback is requested.
 */
fun ExoPlayer.isPlaying() = playbackState == Player.STATE_READY && playWhenReady
