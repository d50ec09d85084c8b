/*
 * Buffers encoded video and audio samples in a file-backed store and writes clips around moments
 * where recognised on-screen text is judged interesting. Each keyframe is copied from the video
 * surface into a pooled bitmap. The frame processor turns it into one preprocessed image per
 * bounding box, and ML Kit text recognition reads each image; every result sets that box's state
 * on the chunk. After each result the buffered chunks are scanned in order, and a finished moment
 * is muxed into a new file, after which older chunks are dropped. Encoder callbacks, copy
 * callbacks and recognition listeners all lock the instance before touching shared state. After
 * close no more samples are accepted, and storage is released once no keyframe has a pending box.
 */
package gg.fendetro.app.screen_recording

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaCodec
import android.media.MediaFormat
import android.media.MediaMuxer
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import android.util.Log
import android.view.PixelCopy
import android.view.Surface
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import gg.fendetro.app.other.RecordingsHandler
import gg.fendetro.app.utils.div
import gg.fendetro.app.utils.length
import java.io.File
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The constructor loads the game's JSON asset into the frame processor and creates a new temp file
 * for chunk storage. videoFormat and audioFormat become the muxer's track formats, and a null
 * audioFormat makes every audio sample be ignored.
 */
class ClipsAutoCutter(
    private val appContext: Context,
    recordingsHandler: RecordingsHandler,
    game: Game,
    val videoWidth: Int,
    val videoHeight: Int,
    private val videoFormat: MediaFormat,
    private val audioFormat: MediaFormat?,
    private val muxerOutputFormat: Int,
    private val outputFileExtension: String
) : ScreenDataProcessor {

    /**
     * Bitmaps reused across keyframe copies; an item stays inUse from getBitmap until the copy
     * callback releases it.
     */
    private val bitmapPool = mutableListOf<BitmapPoolItem>()
    /**
     * Started at construction to run PixelCopy callbacks; it is quit only when storage is released
     * after close.
     */
    private val pixelCopyThread = HandlerThread("PixelCopy").apply { start() }
    private val pixelCopyHandler = Handler(pixelCopyThread.looper)
    /**
     * Chunks in arrival order, so in non-decreasing presentation time; each refers to bytes in
     * dataStorage that must be removed when the chunk is dropped.
     */
    private val videoChunks = mutableListOf<VideoChunk>()
    private val audioChunks = mutableListOf<AudioChunk>()

    /**
     * The !! makes construction throw NullPointerException when the handler has no recordings
     * directory.
     */
    private val recordingsRootDir = recordingsHandler.recordingsDirectory!!
    private val textRecognizer: TextRecognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
    /**
     * The asset is picked per game value, and the stream is closed by use once FrameProcessor has
     * been built from it.
     */
    private val frameProcessor: FrameProcessor =
        appContext.assets.open(
            "auto_cutter_info/${
                when (game) {
                    Game.CallOfDuty -> "call_of_duty.json"
                    Game.PUBG -> "pubg.json"
                    Game.Fortnite -> "fortnite.json"
                }
            }"
        ).use {
            FrameProcessor(it, videoWidth = videoWidth, videoHeight = videoHeight)
        }
    /**
     * Sample bytes go into a newly created, uniquely named file under temp/auto_cuts in the app's
     * external files directory rather than into memory.
     */
    private val dataStorage: DataStorage =
        DeviceStorage(
            generateNewFile(
                appContext.getExternalFilesDir("")!!/"temp"/"auto_cuts"
            )
        )

    /**
     * -1 means no sample seen yet on that track; otherwise it holds the last time, used to enforce
     * ordering.
     */
    private var videoLatestPresentationTimeMicros = -1L
    private var audioLatestPresentationTimeMicros = -1L
    /**
     * Offset from the elapsed-realtime clock in microseconds to presentation time, fixed by the
     * first sample of either track; after close it turns "now" into a clip end time.
     */
    private var elapsedRealtimeToPresentationUsDiff: Long? = null
    private var closed = false

    override fun onVideoDataAvailable(
        videoSurface: Surface,
        data: ByteBuffer,
        bufferInfo: MediaCodec.BufferInfo
    ) {
        // Negative times are rejected because -1 is used as the no-sample-yet marker.
        if (bufferInfo.presentationTimeUs < 0)
            throw IllegalArgumentException("presentationTimeUs must be >= 0")

        synchronized(this) {
            checkClosed()
            // Equal times pass; only a time earlier than the previous video sample throws.
            if (videoLatestPresentationTimeMicros != -1L &&
                bufferInfo.presentationTimeUs < videoLatestPresentationTimeMicros)
                throw IllegalStateException("Presentation times must be ordered")

            this.videoLatestPresentationTimeMicros = bufferInfo.presentationTimeUs
            updatePresentationTime(bufferInfo.presentationTimeUs)

            val isKeyFrame =
                bufferInfo.flags and MediaCodec.BUFFER_FLAG_KEY_FRAME != 0

            // Copies exactly size bytes from offset through a duplicate, so the caller's buffer
            // position and limit stay untouched.
            val dataBytes =
                ByteArray(bufferInfo.size).apply {
                    data.duplicate().also { it.position(bufferInfo.offset) }.get(this, 0, bufferInfo.size)
                }

            // Every box starts NotProcessed. Only keyframes are recognised, and the scans read
            // states on keyframes only, so a non-keyframe's states matter only for logging.
            val chunk =
                VideoChunk(
                    data = dataStorage.addData(dataBytes),
                    presentationTimeUs = bufferInfo.presentationTimeUs,
                    flags = bufferInfo.flags,
                    isKeyFrame = isKeyFrame,
                    boundingBoxStates = Array(frameProcessor.numberOfBoundingBoxes) { BoundingBoxState.NotProcessed },
                    boundingBoxRecognitionStartedMillis = LongArray(frameProcessor.numberOfBoundingBoxes)
                )
            videoChunks += chunk

            // Recognition runs only at the keyframe interval; the copy is requested while the lock
            // is still held.
            if (isKeyFrame)
                handleNewFrame(videoSurface, chunk)
        }
    }

    override fun onAudioDataAvailable(
        data: ByteBuffer,
        bufferInfo: MediaCodec.BufferInfo
    ) {
        if (bufferInfo.presentationTimeUs < 0)
            throw IllegalArgumentException("presentationTimeUs must be >= 0")

        synchronized(this) {
            checkClosed()
            // Without an audio format, audio samples are dropped after the closed check, with no
            // ordering check and no storage.
            if (audioFormat != null) {
                if (audioLatestPresentationTimeMicros != -1L &&
                    bufferInfo.presentationTimeUs < audioLatestPresentationTimeMicros)
                    throw IllegalStateException("Presentation times must be ordered")

                this.audioLatestPresentationTimeMicros = bufferInfo.presentationTimeUs
                updatePresentationTime(bufferInfo.presentationTimeUs)

                val dataBytes =
                    ByteArray(bufferInfo.size).apply {
                        data.duplicate().also { it.position(bufferInfo.offset) }.get(this, 0, bufferInfo.size)
                    }

                val chunk = AudioChunk(
                    dataStorage.addData(dataBytes),
                    bufferInfo.presentationTimeUs,
                    bufferInfo.flags
                )
                audioChunks += chunk
            }
        }
    }

    override fun close() {
        synchronized(this) {
            // A second close returns here without doing anything.
            if (closed) return
            closed = true

            // Recognitions that end cancelled or failed mark their box NotInteresting and flush
            // again, so storage is released after the last pending one.
            textRecognizer.close()
            handleAllBufferedFrames()
            // A bitmap still held by a pending copy is recycled when its callback releases it, so
            // recycled bitmaps are never handed out again.
            bitmapPool.forEach { if (!it.inUse) it.bitmap.recycle() }
            bitmapPool.clear()
        }
    }

    /**
     * Every sample entry point calls this under the lock, so samples after close throw.
     */
    private fun checkClosed() {
        if (closed)
            throw IllegalStateException("Can't execute functions on the closed object")
    }

    /**
     * Example: a first sample at 2_000_000 µs when elapsedRealtimeNanos is 50_000_000_000 gives
     * 2_000_000 - 50_000_000 = -48_000_000, so any later clock reading plus this offset gives the
     * matching presentation time.
     */
    private fun updatePresentationTime(presentationTimeUs: Long) {
        if (elapsedRealtimeToPresentationUsDiff == null) {
            elapsedRealtimeToPresentationUsDiff =
                presentationTimeUs - SystemClock.elapsedRealtimeNanos() / NANOS_IN_MICRO
        }
    }

    /**
     * The copy is asynchronous; its callback runs on the copy thread and takes the instance lock,
     * so it cannot proceed until onVideoDataAvailable has returned.
     */
    private fun handleNewFrame(
        videoSurface: Surface,
        frameChunk: VideoChunk
    ) {
        val frame = getBitmap()
        PixelCopy.request(
            videoSurface,
            frame,
            { copyResult ->
                synchronized(this) {
                    log("PixelCopy finished for ${frameChunk.presentationTimeUs}")
                    // A failed copy marks every box NotInteresting so this keyframe no longer
                    // holds back the scan in handleBufferedFrames.
                    if (copyResult != PixelCopy.SUCCESS) {
                        frameChunk.fillBoundingBoxStates(BoundingBoxState.NotInteresting)
                        val errorType = when (copyResult) {
                            PixelCopy.ERROR_UNKNOWN -> "ERROR_UNKNOWN"
                            PixelCopy.ERROR_TIMEOUT -> "ERROR_TIMEOUT"
                            PixelCopy.ERROR_SOURCE_NO_DATA -> "ERROR_SOURCE_NO_DATA"
                            PixelCopy.ERROR_SOURCE_INVALID -> "ERROR_SOURCE_INVALID"
                            PixelCopy.ERROR_DESTINATION_INVALID -> "ERROR_DESTINATION_INVALID"
                            else -> "Other"
                        }

                        FirebaseCrashlytics.getInstance().recordException(
                            Exception("Can't copy surface pixels: error = $errorType")
                        )
                    } else {
                        // One recognition starts per box; each finishes on its own and updates
                        // only its own index.
                        for (boundingBoxIndex in frameChunk.boundingBoxStates.indices) {
                            val preprocessedFrame =
                                frameProcessor.preprocessFrame(boundingBoxIndex, frame)
                            // The source bitmap goes back to the pool just after this loop, so
                            // recognition needs a separate bitmap that the next copy cannot
                            // overwrite.
                            if (preprocessedFrame == frame)
                                throw IllegalStateException("Preprocessed bitmap must be different from the initial one")
                            recognizeText(preprocessedFrame, boundingBoxIndex, frameChunk)
                        }
                    }
                    releaseBitmap(frame)
                    // Rescans so that a failed copy's NotInteresting states are acted on at once.
                    handleAllBufferedFrames()
                }
            },
            pixelCopyHandler
        )
        log("PixelCopy requested for ${frameChunk.presentationTimeUs}")
    }

    private fun recognizeText(
        preprocessedFrame: Bitmap,
        boundingBoxIndex: Int,
        frameChunk: VideoChunk
    ) {
        // Start time used only for the recognitionTime log.
        frameChunk.boundingBoxRecognitionStartedMillis[boundingBoxIndex] = SystemClock.elapsedRealtime()
        // The failure and cancel listeners mark the box NotInteresting and rescan, so a box whose
        // recognition does not succeed still leaves NotProcessed; the complete listener only logs.
        textRecognizer
            .process(InputImage.fromBitmap(preprocessedFrame, 0))
            .addOnSuccessListener { recognizedText ->
                synchronized(this) {
                    handleRecognizedText(
                        preprocessedFrame,
                        boundingBoxIndex,
                        frameChunk,
                        recognizedText
                    )
                }
            }
            .addOnFailureListener {
                synchronized(this) {
                    frameChunk.boundingBoxStates[boundingBoxIndex] = BoundingBoxState.NotInteresting
                    handleAllBufferedFrames()
                }
                // The report is recorded after the lock is released.
                FirebaseCrashlytics.getInstance().recordException(
                    Exception("Failed to recognize test: `${it.message}`", it)
                )
            }
            .addOnCanceledListener {
                synchronized(this) {
                    log("recognizeText cancelled for ${frameChunk.presentationTimeUs} - $boundingBoxIndex")
                    frameChunk.boundingBoxStates[boundingBoxIndex] = BoundingBoxState.NotInteresting
                    handleAllBufferedFrames()
                }
            }
            .addOnCompleteListener {
                log("Recognize finished for ${frameChunk.presentationTimeUs}")
            }

        log("Recognize requested for ${frameChunk.presentationTimeUs}")
    }

    private fun handleRecognizedText(
        preprocessedFrame: Bitmap,
        boundingBoxIndex: Int,
        frameChunk: VideoChunk,
        recognizedText: Text
    ) {
        // The frame processor decides, from this box's recognised text, whether the moment is
        // interesting.
        val frameInfo = frameProcessor.getFrameInfo(
            boundingBoxIndex = boundingBoxIndex,
            frameText = recognizedText
        )

        val recognitionTime =
            SystemClock.elapsedRealtime() - frameChunk.boundingBoxRecognitionStartedMillis[boundingBoxIndex]

        log(
            """
            handleRecognizedText: 
              boundingBoxIndex = $boundingBoxIndex,
              isInteresting = ${frameInfo.isInteresting},
              recognitionTime = ${recognitionTime}ms
        """.trimIndent()
        )

        // A single Interesting box makes the whole keyframe count as interesting in
        // handleBufferedFrames.
        frameChunk.boundingBoxStates[boundingBoxIndex] =
            if (frameInfo.isInteresting) BoundingBoxState.Interesting else BoundingBoxState.NotInteresting
        handleAllBufferedFrames()
    }

    /**
     * Passes repeat until one returns false, because storing a clip can leave a later interesting
     * keyframe in the buffer.
     */
    private fun handleAllBufferedFrames() {
        while (handleBufferedFrames());
        // Teardown needs both close and no keyframe with a pending box, so it runs from whichever
        // call settles the last box, after that pass has stored the final clip.
        if (closed) {
            if (videoChunks.none { it.isKeyFrame && it.boundingBoxStates.contains(BoundingBoxState.NotProcessed) }) {
                videoChunks.clear()
                audioChunks.clear()
                dataStorage.close()
                pixelCopyThread.quitSafely()
            }
        }
    }

    /**
     * Returns true only when it stored a clip and changed states, so another pass may find more.
     * The first loop stops at a keyframe that is still NotProcessed, because clips must be cut in
     * time order.
     */
    private fun handleBufferedFrames(): Boolean {
        // After the loop, i is the interesting keyframe's index, or videoChunks.size if none was
        // found.
        var i = 0
        var interestingVideoChunk: VideoChunk? = null
        for (chunk in videoChunks) {
            if (chunk.isKeyFrame) {
                if (chunk.boundingBoxStates.contains(BoundingBoxState.NotProcessed))
                    return false
                if (chunk.boundingBoxStates.contains(BoundingBoxState.Interesting)) {
                    interestingVideoChunk = chunk
                    break
                }
            }
            i++
        }

        // With no interesting keyframe, only a lead-in is kept. Example: a last chunk at
        // 20_000_000 µs trims chunks older than the last one before 14_000_000 µs.
        if (interestingVideoChunk == null) {
            if (videoChunks.isNotEmpty()) {
                clearBuffersBefore(
                    videoChunks.last().presentationTimeUs - MICROS_INCLUDED_BEFORE_FIRST_INTERESTING_MOMENT
                )
            }
            return false
        }

        val interestingMomentStartMicros = interestingVideoChunk.presentationTimeUs
        val jStart = i + 1
        if (jStart < videoChunks.size) {
            // -1 means an interesting keyframe was just passed, so the next chunk's time becomes
            // the candidate end of the moment.
            var interestingMomentEndMicros = -1L
            for (j in jStart..videoChunks.lastIndex) {
                val chunk = videoChunks[j]
                if (interestingMomentEndMicros == -1L)
                    interestingMomentEndMicros = chunk.presentationTimeUs

                if (chunk.isKeyFrame) {
                    // Example: interesting keyframe at 10 s, next chunk at 10.033 s sets the end,
                    // uninteresting keyframes at 12 s and 16 s follow, and a keyframe at 20.1 s is
                    // over 10 s past 10.033 s, so the clip runs from 4 s to 15.033 s.
                    if (chunk.presentationTimeUs - interestingMomentEndMicros > MICROS_TO_WAIT_FOR_ANOTHER_INTERESTING_MOMENT) {
                        storeInterestingClip(
                            interestingMomentStartMicros - MICROS_INCLUDED_BEFORE_FIRST_INTERESTING_MOMENT,
                            interestingMomentEndMicros + MICROS_INCLUDED_AFTER_LAST_INTERESTING_MOMENT
                        )

                        if (OUTPUT_INTERESTING_FRAMES_INFO) {
                            for (k in 0..j) {
                                val curChunk = videoChunks[k]
                                log("-- Frame ${if (curChunk.isKeyFrame) "(*)" else "(.)"} ${curChunk.presentationTimeUs} -> ${curChunk.boundingBoxStates.joinToString()}")
                            }
                        }

                        // Clear handled states
                        for (k in i until j) {
                            // Marking every chunk from the moment's start up to j as NotInteresting
                            // keeps the next pass from finding the same keyframe again.
                            videoChunks[k].fillBoundingBoxStates(BoundingBoxState.NotInteresting)
                        }

                        // Drops the chunks before the moment's end, leaving the last earlier chunk
                        // as the start of the buffer.
                        clearBuffersBefore(interestingMomentEndMicros)

                        return true
                    } else {
                        // A pending keyframe inside the wait window might extend the moment, so
                        // scanning stops until its result arrives.
                        if (chunk.boundingBoxStates.contains(BoundingBoxState.NotProcessed))
                            return false

                        // An interesting keyframe extends the moment; the reset lets the following
                        // chunk set the new end.
                        if (chunk.boundingBoxStates.contains(BoundingBoxState.Interesting))
                            interestingMomentEndMicros = -1L
                    }
                }
            }
        }

        // Reached when the buffer ends before a long enough gap. While open it waits for more
        // samples; after close the moment is stored up to the current time, converted through the
        // offset.
        elapsedRealtimeToPresentationUsDiff?.let {
            if (closed) {
                storeInterestingClip(
                    interestingMomentStartMicros - MICROS_INCLUDED_BEFORE_FIRST_INTERESTING_MOMENT,
                    SystemClock.elapsedRealtimeNanos() / NANOS_IN_MICRO + it
                )

                // All chunks become NotInteresting, so the next pass finds nothing and the loop in
                // handleAllBufferedFrames ends.
                for (curChunk in videoChunks) {
                    curChunk.fillBoundingBoxStates(BoundingBoxState.NotInteresting)
                }

                return true
            }
        }

        return false
    }

    private fun clearBuffersBefore(presentationTimeUs: Long) {
        clearBuffersFor(presentationTimeUs, videoChunks)
        clearBuffersFor(presentationTimeUs, audioChunks)
    }

    /**
     * Walks backwards to the last chunk earlier than the threshold and removes every chunk before
     * it, keeping that chunk. Example: times 1, 2, 3, 4 s with threshold 3.5 s remove 1 s and 2 s.
     */
    private fun <T : Chunk> clearBuffersFor(
        presentationTimeUs: Long,
        chunks: MutableList<T>
    ) {
        val firstIncludedVideoChunkIndex =
            chunks.listIterator(chunks.size).run {
                var res = -1
                while (hasPrevious()) {
                    val chunk = previous()
                    if (chunk.presentationTimeUs < presentationTimeUs) {
                        res = nextIndex()
                        break
                    }
                }
                res
            }

        // An index of -1 (no earlier chunk) or 0 removes nothing.
        if (firstIncludedVideoChunkIndex > 0) {
            repeat(firstIncludedVideoChunkIndex) {
                dataStorage.removeData(chunks[0].data)
                chunks.removeAt(0)
            }
        }
    }

    private fun findFirstIncludedVideoChunk(interestingMomentStartMicros: Long): VideoChunk =
        findFirstIncludedVideoChunk(interestingMomentStartMicros, videoChunks)

    private fun findFirstIncludedAudioChunk(interestingMomentStartMicros: Long): AudioChunk =
        findFirstIncludedAudioChunk(interestingMomentStartMicros, audioChunks)

    private fun findLastIncludedVideoChunk(interestingMomentEndMicros: Long): VideoChunk =
        findLastIncludedChunk(interestingMomentEndMicros, videoChunks)

    private fun findLastIncludedAudioChunk(interestingMomentEndMicros: Long): AudioChunk =
        findLastIncludedChunk(interestingMomentEndMicros, audioChunks)

    /**
     * Picks the first keyframe at or after the start, so the clip begins on a keyframe when one is
     * buffered there; otherwise the first buffered chunk is used.
     */
    private fun findFirstIncludedVideoChunk(
        interestingMomentStartMicros: Long,
        videoChunks: MutableList<VideoChunk>
    ): VideoChunk {
        for (chunk in videoChunks) {
            if (chunk.isKeyFrame && chunk.presentationTimeUs >= interestingMomentStartMicros) {
                return chunk
            }
        }
        // first() throws NoSuchElementException if the list is empty.
        return videoChunks.first()
    }

    private fun findFirstIncludedAudioChunk(
        interestingMomentStartMicros: Long,
        audioChunks: MutableList<AudioChunk>
    ): AudioChunk {
        for (chunk in audioChunks) {
            if (chunk.presentationTimeUs >= interestingMomentStartMicros) {
                return chunk
            }
        }
        return audioChunks.first()
    }

    /**
     * Picks the last chunk at or before the end, or the last chunk when every chunk is later.
     */
    private fun <T : Chunk> findLastIncludedChunk(
        interestingMomentEndMicros: Long,
        chunks: List<T>
    ): T {
        for (chunk in chunks.reversed()) {
            if (chunk.presentationTimeUs <= interestingMomentEndMicros)
                return chunk
        }
        return chunks.last()
    }

    private fun storeInterestingClip(
        interestingMomentStartMicros: Long,
        interestingMomentEndMicros: Long
    ) {
        val firstVideoChunk = findFirstIncludedVideoChunk(interestingMomentStartMicros)
        val lastVideoChunk = findLastIncludedVideoChunk(interestingMomentEndMicros)

        // subList is a view of the live list, and it is read only here, while the lock is held.
        val videoChunksToStore: List<VideoChunk> =
            videoChunks.subList(
                videoChunks.indexOf(firstVideoChunk),
                videoChunks.indexOf(lastVideoChunk) + 1
            )

        val audioChunksToStore: List<AudioChunk>  =
            if (audioFormat != null) {
                val firstAudioChunk = findFirstIncludedAudioChunk(interestingMomentStartMicros)
                val lastAudioChunk = findLastIncludedAudioChunk(interestingMomentEndMicros)
                audioChunks.subList(
                    audioChunks.indexOf(firstAudioChunk),
                    audioChunks.indexOf(lastAudioChunk) + 1
                )
            } else {
                emptyList()
            }

        // If every selected chunk has an empty range, no file is created.
        val hasVideoData = videoChunksToStore.any { !it.data.range.isEmpty() }
        val hasAudioData = audioChunksToStore.any { !it.data.range.isEmpty() }
        if (!hasVideoData && !hasAudioData) {
            return
        }

        // generateNewClipFile has already created the directory and the file; mkdirs and
        // createNewFile are no-ops when they exist.
        val clipFile = generateNewClipFile()
        clipFile.parentFile?.mkdirs()
        clipFile.createNewFile()

        // Tracks must be added before start, and samples may be written only after it.
        val muxer = MediaMuxer(clipFile.absolutePath, muxerOutputFormat)

        val videoTrackIndex =
            if (hasVideoData) muxer.addTrack(videoFormat) else -1
        val audioTrackIndex =
            if (hasAudioData && audioFormat != null) muxer.addTrack(audioFormat) else -1

        muxer.start()

        val bufferInfo = MediaCodec.BufferInfo()
        var buffer = ByteArray(0)

        // Samples are read one at a time into one buffer that only grows; bufferInfo's size limits
        // how much of the wrapped buffer is written.
        if (videoTrackIndex != -1) {
            for (chunk in videoChunksToStore) {
                val size = chunk.data.range.length.toInt()
                if (size > buffer.size)
                    buffer = ByteArray(size)

                dataStorage.getData(chunk.data, buffer)

                bufferInfo.set(
                    /* offset = */ 0,
                    /* size = */ size,
                    /* presentationTimeUs = */ chunk.presentationTimeUs,
                    /* flags = */ chunk.flags
                )
                muxer.writeSampleData(videoTrackIndex, ByteBuffer.wrap(buffer), bufferInfo)
            }

            // An empty end-of-stream sample timed at the requested clip end closes the video
            // track.
            bufferInfo.set(
                /* offset = */ 0,
                /* size = */ 0,
                /* presentationTimeUs = */ interestingMomentEndMicros,
                /* flags = */  MediaCodec.BUFFER_FLAG_END_OF_STREAM
            )
            muxer.writeSampleData(videoTrackIndex, ByteBuffer.allocate(0), bufferInfo)
        }

        if (audioTrackIndex != -1) {
            for (chunk in audioChunksToStore) {
                val size = chunk.data.range.length.toInt()
                if (size > buffer.size)
                    buffer = ByteArray(size)

                dataStorage.getData(chunk.data, buffer)

                bufferInfo.set(
                    /* offset = */ 0,
                    /* size = */ size,
                    /* presentationTimeUs = */ chunk.presentationTimeUs,
                    /* flags = */ chunk.flags
                )
                muxer.writeSampleData(audioTrackIndex, ByteBuffer.wrap(buffer), bufferInfo)
            }

            bufferInfo.set(
                /* offset = */ 0,
                /* size = */ 0,
                /* presentationTimeUs = */ interestingMomentEndMicros,
                /* flags = */  MediaCodec.BUFFER_FLAG_END_OF_STREAM
            )
            muxer.writeSampleData(audioTrackIndex, ByteBuffer.allocate(0), bufferInfo)
        }

        // stop finishes the file, and release frees the muxer.
        muxer.stop()
        muxer.release()
    }

    private fun generateNewClipFile(): File =
        generateNewFile(
            dirToStore = recordingsRootDir/"Auto Cuts",
            fileExtension = outputFileExtension
        )

    /**
     * Reuses the first free pooled bitmap, or else allocates one at the video size, so the pool
     * grows to the largest number of copies pending at once.
     */
    private fun getBitmap(): Bitmap =
        bitmapPool.find { !it.inUse }
            ?.also { it.inUse = true }
            ?.bitmap
            ?: Bitmap
                .createBitmap(
                    videoWidth,
                    videoHeight,
                    Bitmap.Config.ARGB_8888
                )
                .let { BitmapPoolItem(it, true) }
                .also { bitmapPool.add(it) }
                .bitmap

    /**
     * After close the bitmap is recycled instead of pooled, in line with close leaving in-use
     * bitmaps to their callbacks; pool items are matched by reference.
     */
    private fun releaseBitmap(bitmap: Bitmap) {
        if (closed) {
            bitmap.recycle()
            return
        }
        bitmapPool.find {
            it.bitmap == bitmap
        }?.inUse = false
    }

    private class BitmapPoolItem(
        val bitmap: Bitmap,
        var inUse: Boolean
    )

    /**
     * NotProcessed on any keyframe box halts scanning; the other two states come from recognition,
     * failure or cancellation.
     */
    private enum class BoundingBoxState {
        NotProcessed,
        Interesting,
        NotInteresting
    }

    private interface Chunk {
        val data: DataChunk
        val presentationTimeUs: Long
        val flags: Int
    }

    /**
     * boundingBoxStates and boundingBoxRecognitionStartedMillis are both indexed by box index and
     * sized to numberOfBoundingBoxes.
     */
    private class VideoChunk(
        override val data: DataChunk,
        override val presentationTimeUs: Long,
        override val flags: Int,
        val isKeyFrame: Boolean,
        val boundingBoxStates: Array<BoundingBoxState>,
        val boundingBoxRecognitionStartedMillis: LongArray
    ) : Chunk {

        fun fillBoundingBoxStates(boundingBoxState: BoundingBoxState) {
            boundingBoxStates.fill(boundingBoxState)
        }
    }

    private class AudioChunk(
        override val data: DataChunk,
        override val presentationTimeUs: Long,
        override val flags: Int
    ) : Chunk

    private companion object {
        private const val LOGGING_ENABLED: Boolean = false

        private const val SHOW_TOAST_WHEN_CLIP_STORED: Boolean = false

        private const val OUTPUT_NOT_INTERESTING_FRAMES_INFO: Boolean = false

        private const val OUTPUT_INTERESTING_FRAMES_INFO: Boolean = false

        /**
         * Dividing elapsedRealtimeNanos by this gives microseconds.
         */
        private const val NANOS_IN_MICRO = 1_000L

        private const val MICROS_IN_SECOND = 1_000_000L

        /**
         * Lead-in before the first interesting keyframe; it is also the length kept while nothing
         * interesting is buffered.
         */
        private const val MICROS_INCLUDED_BEFORE_FIRST_INTERESTING_MOMENT =
            6L * MICROS_IN_SECOND

        private const val MICROS_INCLUDED_AFTER_LAST_INTERESTING_MOMENT =
            5L * MICROS_IN_SECOND

        /**
         * A moment ends once a keyframe comes more than this long after the chunk following its
         * last interesting keyframe.
         */
        private const val MICROS_TO_WAIT_FOR_ANOTHER_INTERESTING_MOMENT =
            10L * MICROS_IN_SECOND

        private fun log(msg: String) {
            if (LOGGING_ENABLED)
                Log.d("ClipsAutoCutter", msg)
        }

        /**
         * Names files by local time to the second; on a clash a counter is appended, so
         * "<timestamp>.mp4" becomes "<timestamp> (2).mp4", then "(3)". The file is created empty
         * before it is returned.
         */
        private fun generateNewFile(dirToStore: File, fileExtension: String = ""): File {
            val dir = dirToStore.apply { mkdirs() }
            val baseFileName =
                SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(Date())
            val fileExtString = if (fileExtension.isNotEmpty()) ".$fileExtension" else ""
            val fileName = baseFileName + fileExtString
            var fileCounter = 2
            var file = dir/fileName
            while (file.exists()) {
                file = dir/("$baseFileName (${fileCounter++})$fileExtString")
            }
            file.createNewFile()
            return file
        }
    }
}
