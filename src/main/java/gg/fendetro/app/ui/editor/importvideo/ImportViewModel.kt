/*
 * Loads the list of importable videos for the source named in saved state and downloads a chosen
 * video into the app cache. getVideo picks a repository stream by importSource, and the UI then
 * calls downloadVideo, which streams on the IO dispatcher into a temporary .part file, reports
 * percent through downloadVideoProgressPercent and publishes the finished File on the returned
 * LiveData. Cancelling works by setting isCanceled, which stops the read loop;
 * removeVideoFromStorage then cancels the job, deletes the cached file and signals through
 * removedVideoCompleted.
 */
package gg.fendetro.app.ui.editor.importvideo

import android.content.Context
import android.net.Uri

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import gg.fendetro.app.data.AuthProvider
import gg.fendetro.app.data.ImportSource
import gg.fendetro.app.data.ImportSource.DESKTOP
import gg.fendetro.app.data.ImportSource.GALLERY
import gg.fendetro.app.data.ImportSource.LOCAL_CLIPS
import gg.fendetro.app.data.ImportSource.TWITCH
import gg.fendetro.app.data.ImportSource.TWITTER
import gg.fendetro.app.data.LocalVideoRepository
import gg.fendetro.app.data.SocialNetworkRepository
import gg.fendetro.app.data.UserRepository
import gg.fendetro.app.data.entity.LocalVideo
import gg.fendetro.app.data.entity.Post
import gg.fendetro.app.data.entity.Social
import gg.fendetro.app.data.entity.TwitchVideo
import gg.fendetro.app.data.entity.TwitterVideo
import gg.fendetro.app.utils.FileUtils

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.URL

import javax.inject.Inject

import okhttp3.ResponseBody

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ImportViewModel @Inject constructor(
    private val localVideoRepository: LocalVideoRepository,
    private val socialNetworkRepository: SocialNetworkRepository,
    userRepository: UserRepository,
    authProvider: AuthProvider,
    val savedStateHandle: SavedStateHandle
) : ViewModel() {

    companion object {
        /**
         * Size of the read buffer used by the download loop, so each progress update covers at
         * most this many bytes.
         */
        const val BYTE_SIZE_FOR_DOWNLOAD = 16384 // 16*1024
        const val DEFAULT_FILE_NAME = "fendetro_video.mp4"
    }

    /**
     * Checked between reads in downloadVideo and reset to false at the start of each download, so
     * setting it only stops the download currently running.
     */
    var isCanceled = false

    val importSource: ImportSource = savedStateHandle.get<ImportSource>("source") ?: DESKTOP
    /**
     * Twitter and Twitch imports always show the empty state, whatever the saved flag says; for
     * other sources it defaults to true when the flag is absent.
     */
    val emptyStateEnabled: Boolean =
        (savedStateHandle.get<Boolean>("empty_state_enabled") ?: true) || isSocialNetworkImport()

    internal val _downloadVideoProgressPercent = MutableLiveData<Int>()
    var downloadVideoProgressPercent = _downloadVideoProgressPercent.distinctUntilChanged()

    private val _removedVideoCompleted = MutableLiveData<Boolean>()
    var removedVideoCompleted = _removedVideoCompleted.distinctUntilChanged()

    /**
     * Throws a NullPointerException while the view model is being built if the auth provider has
     * no uuid.
     */
    private val userUuid: String = authProvider.uuid!!
    val socials: LiveData<List<Social>> = userRepository.getUserData(userUuid).first
        .map { it.social ?: emptyList() }

    private var downLoadVideoJob: Job? = null

    fun isSocialNetworkImport() = importSource == TWITTER || importSource == TWITCH

    fun isDeletionAvailable() = importSource == LOCAL_CLIPS

    /**
     * Every branch is widened to List<Any> so callers get one type; local clips map a null list to
     * an empty one.
     */
    fun getVideo(): LiveData<List<Any>> {
        return when (importSource) {
            DESKTOP -> getRemoteVideo()
                .map { it as List<Any> }
            GALLERY -> getLocalVideo()
            TWITTER -> getTwitterVideo()
                .map { it as List<Any> }
            TWITCH -> getTwitchVideo()
                .map { it as List<Any> }
            LOCAL_CLIPS -> getLocalClips()
                .map { it ?: emptyList() }
        }
    }

    private fun getTwitchVideo(): LiveData<List<TwitchVideo>> {
        return socialNetworkRepository.getTwitchVideos()
    }

    fun getMp4VideoFromSocial(url: String): LiveData<ResponseBody> {
        return socialNetworkRepository.getMp4VideoFromSocial(url)
    }

    private fun getTwitterVideo(): LiveData<List<TwitterVideo>> {
        return socialNetworkRepository.getTwitterVideos()
    }

    private fun getLocalVideo(): LiveData<List<Any>> {
        return localVideoRepository.getAll() as LiveData<List<Any>>
    }

    private fun getLocalClips(): LiveData<List<LocalVideo>> {
        return localVideoRepository.getLocalClips()
    }

    private fun getRemoteVideo(): LiveData<List<Post?>?> {
        return localVideoRepository.getRemoteVideo(ImportWrapperFragment.LIMIT_VIDEO)
            .map { it }
    }

    /**
     * Only the desktop source pages its results; the other sources load their whole list from a
     * single call.
     */
    fun isNeedPaginate() = importSource == DESKTOP

    /**
     * Loads a further page of remote posts, passing the same page size as the first load together
     * with the caller's timestamp threshold.
     */
    fun getRemoteVideo(thresholdTimestampMicro: Long): LiveData<List<Any>> {
        return localVideoRepository.getRemoteVideo(ImportWrapperFragment.LIMIT_VIDEO, thresholdTimestampMicro)
            .map { it as List<Any> }
    }

    fun downloadVideo(
        context: Context,
        videoUrl: String,
        responseBody: ResponseBody? = null
    ): LiveData<File> {
        isCanceled = false

        val data = MutableLiveData<File>()

        downLoadVideoJob = viewModelScope.launch(Dispatchers.IO) {
            val fileName = fileNameFromUrl(videoUrl)
            val videoFile = File(context.cacheDir, fileName)

            // A file already in the cache under the same name is returned without downloading
            // again, so the download is written under a temporary name and moved into place
            // only when complete.
            if (!videoFile.exists()) {
                val buffer = ByteArray(BYTE_SIZE_FOR_DOWNLOAD)
                // Writing into a separate temp file keeps a partly downloaded file from later
                // being taken as a cached hit by the exists check.
                val partFile = File.createTempFile("video", ".part", context.cacheDir)
                val fileOutputStream = FileOutputStream(partFile)

                var input: InputStream? = null
                var fileLength = 0L
                var failed = false
                try {
                    if (responseBody != null) {
                        input = responseBody.byteStream()
                        fileLength = responseBody.contentLength()
                    } else {
                        val url = URL(videoUrl)
                        val connection = url.openConnection()
                        connection.connect()
                        // download the file
                        input = connection.getInputStream()
                        // file length
                        fileLength = connection.contentLength.toLong()
                    }
                    var total = 0L
                    var count = 0
                    while (true) {
                        count = input.read(buffer)
                        // A read of zero or less ends the loop, as does a cancel request seen
                        // between reads.
                        if (count <= 0 || isCanceled) {
                            break
                        }
                        total += count
                        // With a known length, e.g. 2,000,000 bytes, reading 1,000,000 gives 100 *
                        // 1,000,000 / 2,000,000 = 50; an unknown length of -1 makes the value
                        // negative, which is posted as -1.
                        val progress = 100 * total / fileLength
                        _downloadVideoProgressPercent.postValue(
                            if (progress < 0) {
                                -1
                            } else {
                                progress.toInt()
                            }
                        )
                        fileOutputStream.write(buffer, 0, count)
                    }
                    fileOutputStream.flush()
                } catch (e: IOException) {
                    failed = true
                } finally {
                    runCatching { input?.close() }
                    runCatching { fileOutputStream.close() }
                }
                // -1 is posted at the end of every download, whether it finished, failed or was
                // cancelled.
                _downloadVideoProgressPercent.postValue(-1)
                if (isCanceled) {
                    partFile.delete()
                    removeVideoFromStorage(context, fileName)
                } else if (failed || !partFile.renameTo(videoFile)) {
                    partFile.delete()
                } else {
                    data.postValue(videoFile)
                }
            } else {
                data.postValue(videoFile)
            }
        }

        return data
    }

    private fun fileNameFromUrl(videoUrl: String): String {
        val name = Uri.parse(videoUrl).lastPathSegment?.let { File(it).name }
        return if (name.isNullOrEmpty() || name == "." || name == "..") DEFAULT_FILE_NAME else name
    }

    @VisibleForTesting
    internal fun removeVideoFromStorage(context: Context, fileName: String) {
        // Posting false before the work and true after it gives observers a change they can see
        // even after an earlier removal, despite distinctUntilChanged.
        _removedVideoCompleted.postValue(false)
        // Cancels the coroutine that is still running the download when it is called from the
        // cancel branch.
        downLoadVideoJob?.cancel()
        val videoFile = File(context.cacheDir, fileName)
        FileUtils.removeFile(context, videoFile)
        _removedVideoCompleted.postValue(true)
    }
}
