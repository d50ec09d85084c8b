/*
 * Supplies video lists as LiveData from three sources: the device media store, the user's remote
 * gallery through the API, and mp4 recordings on disk. Each method creates a fresh
 * MutableLiveData, starts work on the RxJava IO scheduler and returns at once. Results arrive
 * later through postValue, so the LiveData has no value until then. Subscriptions are not kept, so
 * the work runs whether or not anyone observes.
 */
package gg.fendetro.app.data

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.qualifiers.ApplicationContext
import gg.fendetro.app.data.entity.LocalVideo
import gg.fendetro.app.data.entity.Post
import gg.fendetro.app.network.Api
import gg.fendetro.app.other.RecordingsHandler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LocalVideoRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val api: Api,
    private val recordingsHandler: RecordingsHandler) {

    /**
     * Queries external media for non-empty videos with the highest id first, and posts only those
     * whose path exists on disk. The list is typed Any but holds only LocalVideo.
     */
    fun getAll(): MutableLiveData<List<Any>> {
        val videos = MutableLiveData<List<Any>>()
        Single.fromCallable {
            val files = mutableListOf<Any>()
            // The selection's single placeholder is bound to MEDIA_TYPE_VIDEO, so only video rows
            // of nonzero size come back.
            context.contentResolver.query(
                    QUERY_URI,
                    PROJECTION,
                    getSelectionForSingleMediaCondition(),
                    arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString()),
                    ORDER_BY
            )?.apply { use {
                while (moveToNext()) {
                    val id = getLong(getColumnIndexOrThrow(PROJECTION[0]))
                    var uri: String? = ""
                    // On Q and later, DATA is read by a second query on the item's own uri.
                    // Earlier versions read it from the main cursor at PROJECTION[1]. A null
                    // second cursor gives an empty path, which fails the exists check below.
                    uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val path = QUERY_URI.buildUpon().appendPath(id.toString()).build().toString()
                        val dataCursor = context.contentResolver.query(Uri.parse(path), arrayOf(MediaStore.Video.Media.DATA), null, null, null)
                        dataCursor?.use { c ->
                            c.moveToFirst()
                            c.getString(c.getColumnIndex(MediaStore.Video.Media.DATA))
                        } ?: ""
                    } else {
                        getString(getColumnIndexOrThrow(PROJECTION[1]))
                    }
                    // The content uri joins the files-table id to the video collection, so for
                    // example id 42 becomes the video media uri ending in 42.
                    val file = LocalVideo(
                            ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id),
                            uri!!
                    )
                    // Only keep videos whose file still exists on disk
                    if (File(uri).exists()) {
                        files.add(file)
                    }
                }
            } }
            files
        }.subscribeOn(Schedulers.io())
                .subscribe(Consumer { videos.postValue(it) }, Consumer { })
        return videos
    }

    /**
     * Passes limit and the optional timestamp threshold to the gallery call and posts the
     * response's posts. Errors are dropped, as in getAll.
     */
    fun getRemoteVideo(limit: Int, thresholdTimestampMicro: Long? = null): LiveData<List<Post>> {
        val result = MutableLiveData<List<Post>>()
        api.getUserGallery(limit, thresholdTimestampMicro = thresholdTimestampMicro)
            .subscribeOn(Schedulers.io())
            .subscribe(Consumer { postResponse -> result.postValue(postResponse.posts) }, Consumer { })
        return result
    }


    fun getLocalClips(): LiveData<List<LocalVideo>> {
        val result = MutableLiveData<List<LocalVideo>>()

        Single.fromCallable {
            val clipsDirectory = recordingsHandler.recordingsDirectory

            // A null or missing directory throws inside the callable. The error consumer then
            // posts null.
            if (clipsDirectory == null || !clipsDirectory.exists()) {
                error("No recordings directory")
            } else clipsDirectory.walkBottomUp()
                    .filter { it.extension == "mp4" && it.isFile }
                    .sortedByDescending { it.lastModified() }
                    .toList()
        }.subscribeOn(Schedulers.io())
                .subscribe(Consumer { files: List<File>? ->
                    if (files == null) {
                        result.postValue(null)
                    } else {
                        // The walk includes subdirectories. Files are mapped to file uris with
                        // their absolute paths, in newest-modified-first order.
                        result.postValue(files.map { LocalVideo(Uri.fromFile(it), it.absolutePath) })
                    }
                }, Consumer { result.postValue(null) })

        return result
    }

    /**
     * Builds "media_type=? AND _size>0", so the one argument chooses the media type and zero-byte
     * entries are excluded.
     */
    private fun getSelectionForSingleMediaCondition(): String {
        return MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" +
                " AND " + MediaStore.MediaColumns.SIZE + ">0"
    }

    companion object {
        /**
         * This queries the Files table rather than the Video table, so the media_type filter is
         * what limits rows to videos.
         */
        private val QUERY_URI = MediaStore.Files.getContentUri("external")

        /**
         * getAll reads only the first two columns, _ID and DATA, by index.
         */
        private val PROJECTION = arrayOf(
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.MIME_TYPE,
                MediaStore.Video.Media.WIDTH,
                MediaStore.Video.Media.HEIGHT,
                MediaStore.Video.Media.DURATION,
                MediaStore.MediaColumns.DISPLAY_NAME)

        private const val DURATION = MediaStore.Video.Media.DURATION
        /**
         * Sorts rows by _id, highest first.
         */
        private const val ORDER_BY = MediaStore.Video.Media._ID + " DESC"
    }
}
