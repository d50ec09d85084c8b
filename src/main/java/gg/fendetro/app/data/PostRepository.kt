/*
 * Wraps the Api calls for feeds, single posts, comments, likes, reports, view tracking, uploads
 * and publishing. Most methods subscribe at once, usually on the io scheduler, and return a new
 * MutableLiveData that gets at most one value through postValue. Status calls post true only when
 * the response status is "ok". The upload and publish methods return the Api Single without
 * subscribing, so the caller picks the schedulers, subscribes and handles errors. No state is kept
 * between calls besides the injected Api.
 */
package gg.fendetro.app.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import gg.fendetro.app.data.entity.Comment
import gg.fendetro.app.data.entity.Post
import gg.fendetro.app.network.Api
import gg.fendetro.app.network.requests.AddCommentRequest
import gg.fendetro.app.network.requests.CommentRequest
import gg.fendetro.app.network.requests.LikesPostRequest
import gg.fendetro.app.network.requests.PublishRequest
import gg.fendetro.app.network.requests.RemovePostRequest
import gg.fendetro.app.network.requests.ReportPostRequest
import gg.fendetro.app.network.requests.TrackViewsVideoRequest
import gg.fendetro.app.network.response.PostResponse
import gg.fendetro.app.network.response.UploadImageServerResponse
import gg.fendetro.app.network.response.UploadVideoServerResponse

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.HashSet

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.RequestBody
import okhttp3.ResponseBody

@Singleton
class PostRepository @Inject constructor(
    private val api: Api
) {

    /**
     * Loads one feed page, passing limit and thresholdTimestampMicro (null by default) to Api
     * unchanged. Any failure posts an empty list, so observers cannot tell an error from a feed
     * with no posts.
     */
    fun getFeed(limit: Int, thresholdTimestampMicro: Long? = null): LiveData<List<Post>> {
        val response = MutableLiveData<List<Post>>()

        api.getFeed(limit, thresholdTimestampMicro = thresholdTimestampMicro)
            .subscribeOn(Schedulers.io())
            .subscribe({
                response.postValue(it.posts)
            }, {
                response.postValue(emptyList())
            })

        return response
    }

    /**
     * Pages through one user's posts the same way as getFeed. Its error handler posts nothing, so
     * after a failure the returned LiveData never gets a value.
     */
    fun getUserPosts(uuid: String, limit: Int, thresholdTimestampMicro: Long? = null): LiveData<List<Post>> {
        val response = MutableLiveData<List<Post>>()

        api.getUsersPosts(uuid, limit, thresholdTimestampMicro = thresholdTimestampMicro)
            .subscribeOn(Schedulers.io())
            .subscribe({
                response.postValue(it.posts)
            }, {
            })

        return response
    }

    /**
     * Posts the whole response body text as the share URL. it.string() reads the body on the io
     * thread. A failure leaves the LiveData without a value.
     */
    fun getUrlForSharingPost(videoUrl: String): LiveData<String> {
        val response = MutableLiveData<String>()

        api.getUrlForSharingPost(videoUrl = videoUrl)
            .subscribeOn(Schedulers.io())
            .subscribe({
                response.postValue(it.string())
            }, {
            })

        return response
    }

    /**
     * Any status other than "ok" posts false, and so does a network or parsing error, so false
     * does not tell a refusal from a failure.
     */
    fun addPostLike(uuid: String): LiveData<Boolean> {
        val response = MutableLiveData<Boolean>()
        api.addPostLike(LikesPostRequest(post_uuid = uuid))
            .subscribeOn(Schedulers.io())
            .subscribe({
                response.postValue(it.status == "ok")
            }, {
                response.postValue(false)
            })

        return response
    }

    /**
     * Sends the same LikesPostRequest shape as addPostLike, but to the delete endpoint.
     */
    fun deletePostLike(uuid: String): LiveData<Boolean> {
        val response = MutableLiveData<Boolean>()
        api.deletePostLike(LikesPostRequest(post_uuid = uuid))
            .subscribeOn(Schedulers.io())
            .subscribe({
                response.postValue(it.status == "ok")
            }, {
                response.postValue(false)
            })

        return response
    }

    fun reportPost(postUuid: String, reason: String, text: String): LiveData<Boolean> {
        val response = MutableLiveData<Boolean>()
        // postUuid is passed by position and reason and text by name. The result follows the same
        // "ok"-or-false rule as the like calls.
        api.reportPost(ReportPostRequest(postUuid, reason = reason, text = text))
            .subscribeOn(Schedulers.io())
            .subscribe({
                response.postValue(it.status == "ok")
            }, {
                response.postValue(false)
            })

        return response
    }

    fun getCommentByPostId(postUuid: String, offset: Int): LiveData<List<Comment>> {
        val response = MutableLiveData<List<Comment>>()
        // Requests a fixed page of 20 comments at offset with "desc" ordering, so the next page
        // starts at offset + 20. No subscribeOn is set here, so the work runs on whatever
        // scheduler the Api Single uses.
        api.getComments(postUuid, 20, offset, "desc")
            .subscribe({
                // Reverses the page before posting it: a page returned as [c3, c2, c1] is posted
                // as [c1, c2, c3].
                response.postValue(it.comments.reversed())
            }, {
                response.postValue(emptyList())
            })

        return response
    }

    fun sendComment(postUuid: String, message: String): LiveData<Comment> {
        val response = MutableLiveData<Comment>()
        api.sendComment(AddCommentRequest(postUuid, message))
            .subscribe({
                // Posts the Comment object from the server response, not one built from message.
                // If the call fails, nothing is posted.
                response.postValue(it.comment)
            }, {
            })

        return response
    }


    fun deleteComment(commentUuid: String): LiveData<Boolean> {
        val response = MutableLiveData<Boolean>()
        api.deleteComment(CommentRequest(commentUuid))
            .subscribe({
                response.postValue(it.status == "ok")
            }, {
                response.postValue(false)
            })

        return response
    }

    fun addCommentLike(commentUuid: String): LiveData<Boolean> {
        val response = MutableLiveData<Boolean>()
        // Comment likes use the same CommentRequest wrapper as deleteComment, which carries only
        // the comment uuid.
        api.addCommentLike(CommentRequest(commentUuid))
            .subscribeOn(Schedulers.io())
            .subscribe({
                response.postValue(it.status == "ok")
            }, {
                response.postValue(false)
            })

        return response
    }

    fun deleteCommentLike(commentUuid: String): LiveData<Boolean> {
        val response = MutableLiveData<Boolean>()
        api.deleteCommentLike(CommentRequest(commentUuid))
            .subscribeOn(Schedulers.io())
            .subscribe({
                response.postValue(it.status == "ok")
            }, {
                response.postValue(false)
            })

        return response
    }

    fun getUploadServerUrlPreview(
        size: Int,
        height: Int,
        width: Int,
        ext: String
    ): Single<UploadImageServerResponse> {
        // Nothing is sent until the caller subscribes to the returned Single, and errors reach the
        // caller's own handler.
        return api.getUploadServerUrlImage(size, height, width, ext)
    }

    fun getUploadServerUrlVideo(
        size: Long,
        height: Int,
        width: Int,
        duration: Long
    ): Single<UploadVideoServerResponse> {
        // Same as the preview request, except that size and duration are Long here, while the
        // preview takes size as an Int.
        return api.getUploadServerUrlVideo(size, height, width, duration)
    }

    fun upload(url: String, body: RequestBody): Single<ResponseBody> {
        // Passes url and body straight to api.uploadImage and returns the Single without
        // subscribing.
        return api.uploadImage(url, body)
    }

    fun publish(preview: String, video: String, game: String, title: String, caption: String): Single<PostResponse> {
        // PublishRequest takes game first, then preview, video, title and caption, which is not
        // the order of this method's own parameters.
        return api.publish(PublishRequest(game, preview, video, title, caption))
    }

    fun getFeedByGameUuid(
        gameUuid: String,
        limit: Int,
        thresholdTimestampMicro: Long? = null
    ): LiveData<List<Post>> {
        // Pages a feed filtered by game, with the same threshold handling and empty-list-on-error
        // rule as getFeed.
        val response = MutableLiveData<List<Post>>()
        api.getFeedByGameUuid(gameUuid, limit, thresholdTimestampMicro = thresholdTimestampMicro)
            .subscribeOn(Schedulers.io())
            .subscribe({
                response.postValue(it.posts)
            }, {
                response.postValue(emptyList())
            })

        return response
    }

    fun deletePostByUuid(uuid: String): LiveData<Boolean> {
        val response = MutableLiveData<Boolean>()
        api.deletePostByUuid(RemovePostRequest(uuid))
            .subscribeOn(Schedulers.io())
            .subscribe({
                response.postValue(it.status == "ok")
            }, {
                response.postValue(false)
            })

        return response
    }

    fun getPostByUuid(uuid: String): LiveData<Post?> {
        val response = MutableLiveData<Post?>()
        // fromCallable runs the blocking Api call on the io thread. In RxJava 3 a null return from
        // the callable becomes an error, so a missing post and a failed request both end in
        // postValue(null).
        Single.fromCallable { api.getPostByUuid(uuid).blockingGet().post }
            .subscribeOn(Schedulers.io())
            .subscribe({
                response.postValue(it)
            }, {
                response.postValue(null)
            })

        return response
    }

    fun getPostBySlug(slug: String): LiveData<Post?> {
        val response = MutableLiveData<Post?>()
        // Same as getPostByUuid, but the post is looked up by slug.
        Single.fromCallable { api.getPostBySlugUuid(slug).blockingGet().post }
            .subscribeOn(Schedulers.io())
            .subscribe({
                response.postValue(it)
            }, {
                response.postValue(null)
            })

        return response
    }

    fun trackViewsVideo(uuids: HashSet<String>): LiveData<Boolean> {
        val response = MutableLiveData<Boolean>()

        // Sends all viewed uuids in one request. Because the set has no duplicates, a post viewed
        // twice is reported once.
        api.trackViewsVideo(TrackViewsVideoRequest(uuids))
            .subscribeOn(Schedulers.io())
            .subscribe({
                response.postValue(it.status == "ok")
            }) {
                response.postValue(false)
            }

        return response
    }
}
