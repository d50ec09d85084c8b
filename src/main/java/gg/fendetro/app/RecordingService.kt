/*
 * Runs one screen recording at a time, driven by the two intents built in the companion object. A
 * start intent creates a Recording, which opens the projection, encoders and virtual display and
 * then launches an encoder thread and, with audio, a feeding thread. A stop intent, the
 * projection's onStop or onDestroy only raise the recording's stopRequested flag. The encoder
 * thread then ends both streams, closes the processor, releases everything and calls
 * onRecordingEnded, which reports to RecordingsHandler and stops the service.
 */
package gg.fendetro.app

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioPlaybackCaptureConfiguration
import android.media.AudioRecord
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.MediaMuxer
import android.media.MediaRecorder
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.Surface
import androidx.core.app.NotificationCompat
import dagger.hilt.android.AndroidEntryPoint
import gg.fendetro.app.other.RecordingsHandler
import gg.fendetro.app.screen_recording.AudioSource
import gg.fendetro.app.screen_recording.ClipsAutoCutter
import gg.fendetro.app.screen_recording.FullScreenRecorder
import gg.fendetro.app.screen_recording.Game
import gg.fendetro.app.screen_recording.RecordingType
import gg.fendetro.app.screen_recording.ScreenDataProcessor
import java.io.IOException
import javax.inject.Inject

/**
 * Foreground service that records the screen granted by a MediaProjection: a virtual display draws
 * into the input surface of an H.264 encoder, the chosen audio goes through an AAC encoder, and
 * the encoded samples go to FullScreenRecorder or ClipsAutoCutter. Start and stop are reported to
 * RecordingsHandler.
 */
@AndroidEntryPoint
class RecordingService : Hilt_RecordingService() {

    /**
     * Set by the injection in onCreate, before any onStartCommand reads it.
     */
    @Inject
    lateinit var recordingsHandler: RecordingsHandler

    /**
     * Volatile because onRecordingEnded clears it on the encoder thread while onStartCommand reads
     * it on the main thread.
     */
    @Volatile
    private var recording: Recording? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Both intents are sent with startForegroundService, so each must reach the foreground.
        startForeground(NOTIFICATION_ID, createNotification())
        when (intent?.action) {
            // A start while a recording exists is ignored, though the notification above is still
            // posted.
            ACTION_START_RECORDING -> if (recording == null) startRecording(intent)
            ACTION_STOP_RECORDING -> stopRecording()
        }
        // With START_NOT_STICKY a killed service is not restarted with a null intent, which
        // startRecording could not use without resultData.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // Only raises the stop flag; release and the end report still come from the encoder
        // thread.
        recording?.stop()
        super.onDestroy()
    }

    private fun startRecording(intent: Intent) {
        val recordingType = intent.getSerializableExtra(EXTRA_RECORDING_TYPE) as RecordingType
        val audioSource = intent.getSerializableExtra(EXTRA_AUDIO_SOURCE) as AudioSource
        val newRecording = Recording(
            resultData = intent.getParcelableExtra<Intent>(EXTRA_RESULT_DATA)!!,
            density = intent.getIntExtra(EXTRA_DENSITY, 0),
            width = intent.getIntExtra(EXTRA_WIDTH, 0),
            height = intent.getIntExtra(EXTRA_HEIGHT, 0),
            recordingType = recordingType,
            audioSource = audioSource,
            game = intent.getSerializableExtra(EXTRA_GAME) as Game
        )
        // Set before start. Both ways a recording ends, a failed start here or the encoder thread,
        // reset it through onRecordingEnded.
        recording = newRecording
        try {
            newRecording.start()
        } catch (e: Exception) {
            // release copes with whatever start created before it threw, for example a projection
            // and video encoder but no audio record.
            newRecording.release()
            onRecordingEnded(e)
            return
        }
        // Reached only when start returned, after the encoder thread has been launched.
        recordingsHandler.onRecordingStarted(recordingType, audioSource)
    }

    /**
     * With nothing recording, the stop is reported at once.
     */
    private fun stopRecording() {
        // stop returns Unit, never null, so the elvis branch runs only when recording is null.
        recording?.stop() ?: onRecordingEnded(null)
    }

    /**
     * Called once per recording, from the encoder thread or on a failed start.
     */
    private fun onRecordingEnded(error: Exception?) {
        // Cleared first so that a later start intent is accepted again.
        recording = null
        if (error == null) {
            recordingsHandler.onRecordingStopped()
        } else {
            recordingsHandler.onRecordingError(error)
        }
        stopForeground(true)
        stopSelf()
    }

    private fun createNotification(): Notification {
        // Notification channels exist from Android 8. Creating an existing channel again only
        // updates it, so this runs on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    CHANNEL_ID,
                    getString(R.string.recording_channel_name),
                    NotificationManager.IMPORTANCE_LOW
                )
            )
        }
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(getString(R.string.recording_notification_text))
            .setOngoing(true)
            .build()
    }

    /**
     * One recording. All encoder output is read on encoderThread; audio input is fed on
     * audioThread.
     */
    private inner class Recording(
        private val resultData: Intent,
        private val density: Int,
        private val width: Int,
        private val height: Int,
        private val recordingType: RecordingType,
        private val audioSource: AudioSource,
        private val game: Game
    ) {
        /**
         * Each resource stays null until start creates it, which lets release handle a start that
         * failed halfway.
         */
        private var mediaProjection: MediaProjection? = null
        private var videoEncoder: MediaCodec? = null
        private var inputSurface: Surface? = null
        private var virtualDisplay: VirtualDisplay? = null
        private var audioRecord: AudioRecord? = null
        private var audioEncoder: MediaCodec? = null
        private var audioThread: Thread? = null

        private var videoFormat: MediaFormat? = null
        private var audioFormat: MediaFormat? = null
        private var processor: ScreenDataProcessor? = null
        /**
         * One BufferInfo serves both codecs. drain reads it right after each dequeue, before the
         * next dequeue overwrites it.
         */
        private val bufferInfo = MediaCodec.BufferInfo()

        /**
         * Written by stop from the main thread or the projection callback; read by the audio and
         * encoder threads.
         */
        @Volatile
        private var stopRequested = false
        /**
         * Cleared by the encoder thread once both streams have ended or failed. This lets
         * feedAudio return so that encode can join it.
         */
        @Volatile
        private var encoding = true
        /**
         * Passed from the audio thread to the encoder thread, which rethrows it so the recording
         * ends with that error.
         */
        @Volatile
        private var audioError: Exception? = null

        fun start() {
            val projectionManager =
                getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            // A null projection becomes an exception, which startRecording turns into an error
            // report.
            val projection = projectionManager.getMediaProjection(Activity.RESULT_OK, resultData)
                ?: throw IllegalStateException("Screen capture not granted")
            mediaProjection = projection
            // Capture also ends when the user revokes it from the system UI.
            projection.registerCallback(object : MediaProjection.Callback() {
                override fun onStop() {
                    this@Recording.stop()
                }
            }, Handler(Looper.getMainLooper()))

            val videoCodec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC)
            videoEncoder = videoCodec
            // width and height set both the encoded frame size and the virtual display size, so
            // the two match.
            videoCodec.configure(
                MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height).apply {
                    // COLOR_FormatSurface lets createInputSurface feed frames through a surface
                    // instead of input buffers.
                    setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)
                    setInteger(MediaFormat.KEY_BIT_RATE, VIDEO_BIT_RATE)
                    setInteger(MediaFormat.KEY_FRAME_RATE, VIDEO_FRAME_RATE)
                    // ClipsAutoCutter reads keyframes only, so one comes every second.
                    setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, VIDEO_I_FRAME_INTERVAL_SECONDS)
                },
                null,
                null,
                MediaCodec.CONFIGURE_FLAG_ENCODE
            )
            // createInputSurface has to come between configure and start.
            val surface = videoCodec.createInputSurface()
            inputSurface = surface
            videoCodec.start()

            // The audio encoder exists only when createAudioRecord returns a record, so a non-null
            // audioEncoder later means audio is recorded.
            createAudioRecord(projection)?.let { record ->
                audioRecord = record
                val audioCodec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC)
                audioEncoder = audioCodec
                // Mono at 44,100 Hz, matching the PCM format that createAudioRecord sets.
                audioCodec.configure(
                    MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, AUDIO_SAMPLE_RATE, 1).apply {
                        setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC)
                        setInteger(MediaFormat.KEY_BIT_RATE, AUDIO_BIT_RATE)
                    },
                    null,
                    null,
                    MediaCodec.CONFIGURE_FLAG_ENCODE
                )
                audioCodec.start()
                record.startRecording()
            }

            // Created after the encoders are running, so the first frames drawn to the surface
            // reach a started encoder.
            virtualDisplay = projection.createVirtualDisplay(
                "RecordingService",
                width,
                height,
                density,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                surface,
                null,
                null
            )

            // audioThread is assigned before the encoder thread starts, so encode sees it when it
            // joins.
            audioEncoder?.let { codec ->
                audioThread = Thread({ feedAudio(codec, audioRecord!!) }, "RecordingService audio").apply { start() }
            }
            // Not kept in a field: this thread ends on its own and is the one that calls release
            // and onRecordingEnded.
            Thread({ encode() }, "RecordingService encoder").start()
        }

        /**
         * Ends the streams; the encoder thread then closes the output and reports the end.
         */
        fun stop() {
            // May be called more than once and from any thread. Nothing is released here.
            stopRequested = true
        }

        /**
         * Microphone, or the sound other apps play (Android 10 and later); null without audio.
         */
        private fun createAudioRecord(projection: MediaProjection): AudioRecord? {
            // Twice the minimum size reported for 16-bit mono PCM at 44,100 Hz.
            val bufferSize = AudioRecord.getMinBufferSize(
                AUDIO_SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT
            ) * 2
            return when {
                audioSource == AudioSource.Microphone -> AudioRecord(
                    MediaRecorder.AudioSource.MIC,
                    AUDIO_SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    bufferSize
                )
                // System audio needs Android 10. On older versions this choice yields null, so the
                // recording has no sound.
                audioSource == AudioSource.System && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ->
                    AudioRecord.Builder()
                        .setAudioFormat(
                            AudioFormat.Builder()
                                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                                .setSampleRate(AUDIO_SAMPLE_RATE)
                                .setChannelMask(AudioFormat.CHANNEL_IN_MONO)
                                .build()
                        )
                        .setBufferSizeInBytes(bufferSize)
                        .setAudioPlaybackCaptureConfig(
                            AudioPlaybackCaptureConfiguration.Builder(projection)
                                .addMatchingUsage(AudioAttributes.USAGE_MEDIA)
                                .addMatchingUsage(AudioAttributes.USAGE_GAME)
                                .addMatchingUsage(AudioAttributes.USAGE_UNKNOWN)
                                .build()
                        )
                        .build()
                else -> null
            }
        }

        /**
         * Moves PCM from the AudioRecord into the encoder until stop, then ends the audio stream.
         * Timestamps count the samples read, from the system time of the first read.
         */
        private fun feedAudio(codec: MediaCodec, record: AudioRecord) {
            try {
                // -1 marks that no input buffer has been obtained yet.
                var startTimeUs = -1L
                var bytesRead = 0L
                while (encoding) {
                    val index = codec.dequeueInputBuffer(TIMEOUT_US)
                    // No free input buffer within TIMEOUT_US, so the loop tries again, which also
                    // rechecks encoding.
                    if (index < 0) continue
                    if (startTimeUs == -1L) startTimeUs = System.nanoTime() / 1000
                    // Time comes from bytes: each mono 16-bit sample is 2 bytes at 44,100 Hz. So
                    // 88,200 bytes read give the start time plus 1,000,000 µs.
                    val presentationTimeUs = startTimeUs + bytesRead * 1_000_000L / (AUDIO_SAMPLE_RATE * 2)
                    if (stopRequested) {
                        // An empty buffer flagged end of stream makes the encoder emit its own end
                        // of stream, which drain then reports for audio.
                        codec.queueInputBuffer(index, 0, 0, presentationTimeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                        return
                    }
                    val buffer = codec.getInputBuffer(index)!!
                    buffer.clear()
                    // Fills at most the buffer's remaining space and blocks until PCM is
                    // available.
                    val read = record.read(buffer, buffer.remaining())
                    // A negative result is an AudioRecord error code, which reaches encode through
                    // audioError.
                    if (read < 0) throw IOException("Audio read failed: $read")
                    codec.queueInputBuffer(index, 0, read, presentationTimeUs, 0)
                    bytesRead += read
                }
            } catch (e: Exception) {
                audioError = e
            }
        }

        /**
         * Reads both encoders until each has ended its stream, hands the samples to the processor
         * and then releases everything.
         */
        private fun encode() {
            // Holds the first failure. A close failure is kept only if nothing failed before it.
            var error: Exception? = null
            try {
                val videoCodec = videoEncoder!!
                val audioCodec = audioEncoder
                var videoEnded = false
                // Without audio, the audio stream counts as ended from the start.
                var audioEnded = audioCodec == null
                var endOfStreamSignalled = false
                while (!videoEnded || !audioEnded) {
                    audioError?.let { throw it }
                    if (stopRequested && !endOfStreamSignalled) {
                        // A surface-fed encoder is ended with signalEndOfInputStream, and only
                        // once.
                        videoCodec.signalEndOfInputStream()
                        endOfStreamSignalled = true
                    }
                    // Until the processor exists, an encoder whose format is known is not read, so
                    // its first samples (the first keyframe) wait for the other format.
                    if (!videoEnded && (processor != null || videoFormat == null || stopRequested)) {
                        // After stop, both encoders are drained whether or not the processor
                        // exists, so each end of stream still arrives and the loop can finish.
                        videoEnded = drain(videoCodec, true)
                    }
                    if (!audioEnded && (processor != null || audioFormat == null || stopRequested)) {
                        // audioCodec is non-null here because audioEnded starts false only when it
                        // exists.
                        audioEnded = drain(audioCodec!!, false)
                    }
                }
            } catch (e: Exception) {
                error = e
            }
            // Lets feedAudio leave its loop. The join makes the audio thread stop using the codec
            // and record before release.
            encoding = false
            audioThread?.join()
            try {
                // Null when the streams ended or failed before the needed formats were known.
                processor?.close()
            } catch (e: Exception) {
                error = error ?: e
            }
            release()
            // Runs on this thread, so recordingsHandler hears of the end off the main thread.
            onRecordingEnded(error)
        }

        /**
         * Returns true once the encoder has given its end of stream.
         */
        private fun drain(codec: MediaCodec, isVideo: Boolean): Boolean {
            // Other negative results, such as try-again-later, fall through and return false.
            val index = codec.dequeueOutputBuffer(bufferInfo, TIMEOUT_US)
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // Each encoder's format is stored here, and createProcessorIfReady decides whether
                // all needed formats exist.
                if (isVideo) videoFormat = codec.outputFormat else audioFormat = codec.outputFormat
                createProcessorIfReady()
            } else if (index >= 0) {
                val data = codec.getOutputBuffer(index)!!
                // Codec config data is already part of the output format.
                if (bufferInfo.size > 0 && bufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG == 0) {
                    // Narrows the buffer to the valid bytes before it is passed on.
                    data.position(bufferInfo.offset)
                    data.limit(bufferInfo.offset + bufferInfo.size)
                    processor?.let {
                        if (isVideo) it.onVideoDataAvailable(inputSurface!!, data, bufferInfo)
                        else it.onAudioDataAvailable(data, bufferInfo)
                    }
                }
                // The buffer goes back to the codec in every branch that dequeued it, including
                // config and empty buffers.
                codec.releaseOutputBuffer(index, false)
                // End of stream can arrive on a zero-size buffer, which was skipped above but
                // still ends the stream here.
                return bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0
            }
            return false
        }

        private fun createProcessorIfReady() {
            // Builds the processor once, after video's format exists and, when audio is recorded,
            // audio's as well. Without audio, audioFormat is passed as null.
            val video = videoFormat ?: return
            if (processor != null || (audioEncoder != null && audioFormat == null)) return
            processor = when (recordingType) {
                RecordingType.Full -> FullScreenRecorder(
                    recordingsHandler,
                    video,
                    audioFormat,
                    MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4,
                    OUTPUT_FILE_EXTENSION
                )
                RecordingType.AutoCut -> ClipsAutoCutter(
                    applicationContext,
                    recordingsHandler,
                    game,
                    width,
                    height,
                    video,
                    audioFormat,
                    MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4,
                    OUTPUT_FILE_EXTENSION
                )
            }
        }

        /**
         * Releases whatever was created; safe after a partial start.
         */
        fun release() {
            // The display is released first, so it stops drawing into the surface before the
            // encoder and surface are released.
            virtualDisplay?.release()
            audioRecord?.run {
                // stop is called only while recording, since a record that was created but never
                // started is not in the recording state.
                if (recordingState == AudioRecord.RECORDSTATE_RECORDING) stop()
                release()
            }
            audioEncoder?.release()
            videoEncoder?.release()
            inputSurface?.release()
            // Stopping the projection fires its onStop callback, which calls stop on a recording
            // that is already ending.
            mediaProjection?.stop()
        }
    }

    companion object {
        private const val ACTION_START_RECORDING = "gg.fendetro.app.action.start_recording"
        private const val ACTION_STOP_RECORDING = "gg.fendetro.app.action.stop_recording"
        private const val EXTRA_RESULT_DATA = "gg.fendetro.app.extra.RESULT_DATA"
        private const val EXTRA_DENSITY = "gg.fendetro.app.extra.DENSITY"
        private const val EXTRA_WIDTH = "gg.fendetro.app.extra.WIDTH"
        private const val EXTRA_HEIGHT = "gg.fendetro.app.extra.HEIGHT"
        private const val EXTRA_RECORDING_TYPE = "gg.fendetro.app.extra.RECORDING_TYPE"
        private const val EXTRA_AUDIO_SOURCE = "gg.fendetro.app.extra.AUDIO_SOURCE"
        private const val EXTRA_GAME = "gg.fendetro.app.extra.GAME"

        private const val CHANNEL_ID = "recording"
        /**
         * Every startForeground call uses the same id, so repeated intents replace a single
         * notification.
         */
        private const val NOTIFICATION_ID = 1

        private const val OUTPUT_FILE_EXTENSION = "mp4"
        private const val VIDEO_BIT_RATE = 6_000_000
        private const val VIDEO_FRAME_RATE = 30
        private const val VIDEO_I_FRAME_INTERVAL_SECONDS = 1
        private const val AUDIO_SAMPLE_RATE = 44_100
        private const val AUDIO_BIT_RATE = 128_000
        /**
         * Timeout for every dequeue, so each loop rechecks its flags at least every 10 ms.
         */
        private const val TIMEOUT_US = 10_000L

        /**
         * resultData is the screen-capture consent returned to the activity with RESULT_OK.
         */
        fun startRecordingIntent(
            context: Context,
            resultData: Intent,
            density: Int,
            width: Int,
            height: Int,
            recordingType: RecordingType,
            audioSource: AudioSource,
            game: Game
        ): Intent = Intent(context, RecordingService::class.java).apply {
            // Each extra is read back in startRecording. RecordingType, AudioSource and Game go in
            // as Serializable extras.
            action = ACTION_START_RECORDING
            putExtra(EXTRA_RESULT_DATA, resultData)
            putExtra(EXTRA_DENSITY, density)
            putExtra(EXTRA_WIDTH, width)
            putExtra(EXTRA_HEIGHT, height)
            putExtra(EXTRA_RECORDING_TYPE, recordingType)
            putExtra(EXTRA_AUDIO_SOURCE, audioSource)
            putExtra(EXTRA_GAME, game)
        }

        /**
         * Send this with startForegroundService too: onStartCommand calls startForeground for this
         * action, then stops the service if nothing is recording.
         */
        fun stopRecordingIntent(context: Context): Intent =
            Intent(context, RecordingService::class.java).apply {
                action = ACTION_STOP_RECORDING
            }
    }
}
