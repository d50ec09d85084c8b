/*
 * Prepares a local video for publishing and runs the upload and publish steps. The title, caption
 * and selected game are collected through setters, and each setter recomputes whether the publish
 * button is enabled. upload() zips a preview-image upload with a video-file upload on the io
 * scheduler. Each upload first asks the post repository for a server URL, then sends the file and
 * yields a uuid. Once both uuids exist, the post is published unless cancel() was called, and the
 * outcome is reported through a one-shot LiveData.
 */
package gg.fendetro.app.ui.editor.publish

import android.content.Context
import android.graphics.Bitmap

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import dagger.hilt.android.qualifiers.ApplicationContext

import gg.fendetro.app.data.GamesRepository
import gg.fendetro.app.data.PostRepository
import gg.fendetro.app.data.entity.Game
import gg.fendetro.app.data.entity.LocalVideo
import gg.fendetro.app.editor.Utils
import gg.fendetro.app.network.ProgressVideoRequestBody

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File

import javax.inject.Inject

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

class PublishViewModel @Inject constructor(
        savedStateHandle: SavedStateHandle,
        @ApplicationContext private val context: Context,
        private val postRepository: PostRepository,
        gamesRepository: GamesRepository
    ) : ViewModel() {

    /**
     * Read from the saved-state key "video" in init; the !! makes construction throw if that key
     * is missing.
     */
    private val video: LocalVideo
    /**
     * Remote games with one extra "Other" entry appended; stays null while the source emits null.
     */
    val gamesData: LiveData<List<Game>?>
    private var game: Game? = null
    /**
     * Written by ProgressVideoRequestBody while the video file is being sent.
     */
    val uploadVideoProgressPercent = MutableLiveData<Int>()
    /**
     * Written by cancel() and read inside the zip combiner on an io thread, hence volatile.
     */
    @Volatile
    private var isCanceled = false
    private val _buttonEnabled = MutableLiveData(false)
    val buttonEnabled: LiveData<Boolean> = _buttonEnabled
    private var title = ""
    private var caption = ""

    fun setSelectedGame(game: Game) {
        this.game = game
        updateButtonEnabled()
    }

    /**
     * Uses setValue, so the setters must be called on the main thread; the caption never affects
     * the result.
     */
    private fun updateButtonEnabled() {
        _buttonEnabled.value = (game != null && title.isNotEmpty())
    }

    fun setCaption(caption: String) {
        this.caption = caption
        updateButtonEnabled()
    }

    fun setTitle(title: String) {
        this.title = title
        updateButtonEnabled()
    }

    init {
        video = savedStateHandle.get<LocalVideo>("video")!!

        val gamesFlow: LiveData<List<Game>> = gamesRepository.remoteGames
        // If the repository emits three games, gamesData emits four, with "Other" last.
        this.gamesData = Transformations.map(gamesFlow) {
            it?.plus(
                Game(shortName = "Other", uuid = "00000000-0000-0000-0000-000000000000", type = "Other")
            )
        }
    }

    private fun generatePreview(): Single<Bitmap> =
        Single.fromCallable {
            // A null preview makes the !! throw, which reaches the error path in upload() and
            // posts false.
            Utils.getPreview(context, video.uri)!!
        }

    /**
     * Returns a new LiveData that receives a single value: true after publishing, false if
     * canceled or if any step threw.
     */
    fun upload(): LiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        // Reset so that a cancel from an earlier attempt does not stop this one.
        isCanceled = false

        // The combiner runs only after both sources emit their uuids; the blockingGet calls inside
        // it run on the io thread.
        Single.zip(previewUpload(),
                videoUpload(),
                { preview, video ->
                    if (isCanceled) {
                        // The flag is read only after both uploads have finished, so a cancel
                        // skips just the publish call.
                        return@zip false
                    }
                    // game!! requires setSelectedGame to have run; otherwise the exception is
                    // routed to the error path, which posts false.
                    if (game!!.type == "Other") {
                        postRepository.publish(preview, video, "", title, caption).blockingGet()
                    } else {
                        postRepository.publish(preview, video, game!!.uuid, title, caption).blockingGet()
                    }
                    return@zip true
                }
        )
            .subscribeOn(Schedulers.io())
            .subscribe(
                { result.postValue(it) },
                { result.postValue(false) }
            )
        return result
    }

    /**
     * Renders the preview bitmap to a file, requests an upload URL from the bitmap's size and
     * dimensions, uploads the file and emits image_uuid.
     */
    private fun previewUpload() = generatePreview()
        .map { bitmap ->
            val previewFile = Utils.convertBitmapToFile("preview", bitmap, context)
            val res = postRepository
                .getUploadServerUrlPreview(bitmap.byteCount, bitmap.height, bitmap.width, "jpg")
                .blockingGet()
            return@map Pair(previewFile, res)
        }
        .map {
            val previewFile = it.first
            val res = it.second

            postRepository.upload(res.server_url,
                previewFile.asRequestBody("image".toMediaTypeOrNull())
            ).blockingGet()

            return@map res.image_uuid
        }

    /**
     * Reads the file length and video parameters, requests an upload URL, uploads with a
     * progress-reporting body and emits video_uuid.
     */
    private fun videoUpload() = Single.fromCallable {
        val videoFile = File(video.path)
        val (duration, width, height) = Utils.getVideoParams(video.uri, context)

        val res = postRepository
            .getUploadServerUrlVideo(videoFile.length(), height, width, duration.toLong())
            .blockingGet()
        return@fromCallable Pair(videoFile, res)
    }
        .map {
            val videoFile = it.first
            val res = it.second

            val requestBody = ProgressVideoRequestBody(uploadVideoProgressPercent, videoFile)
            postRepository.upload(res.server_url, requestBody).blockingGet()

            return@map res.video_uuid
        }

    /**
     * Only sets the flag; uploads already running go on until they finish.
     */
    fun cancel() {
        this.isCanceled = true
    }
}
