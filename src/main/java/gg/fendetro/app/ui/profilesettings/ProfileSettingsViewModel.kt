/*
 * Backs a profile settings screen: it exposes slices of the current user's data as LiveData, sends
 * edits through the user repository and pages through the user's clips. Each cover or avatar
 * change runs as a one-shot request whose observer removes itself on the first result and reloads
 * user data when that result is true. Clips are fetched a page at a time from localVideoRepository
 * and postRepository in parallel, joined in a MediatorLiveData, then merged newest first by
 * publish timestamp. Only one clips request is observed at a time, so releaseClipsRequest runs
 * before each new request and when the model is cleared.
 */
package gg.fendetro.app.ui.profilesettings

import android.graphics.BitmapFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import gg.fendetro.app.data.AuthProvider
import gg.fendetro.app.data.LocalVideoRepository
import gg.fendetro.app.data.PostRepository
import gg.fendetro.app.data.SocialNetworkRepository
import gg.fendetro.app.data.UserRepository
import gg.fendetro.app.data.entity.CoverColor
import gg.fendetro.app.data.entity.Post
import gg.fendetro.app.data.entity.Video
import gg.fendetro.app.network.response.BaseResponse
import gg.fendetro.app.network.response.UploadImageServerResponse
import gg.fendetro.app.utils.toStatusLiveData
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.InputStream
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class ProfileSettingsViewModel @Inject constructor(
    private val userRepository: UserRepository,
    authProvider: AuthProvider,
    private val socialNetworkRepository: SocialNetworkRepository,
    private val localVideoRepository: LocalVideoRepository,
    private val postRepository: PostRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * The model requires a logged-in user: if authProvider has no uuid, construction throws.
     */
    private val userUuid: String = authProvider.uuid!!

    private val _bottomSheetShown = MutableLiveData(false)
    private val _userClips = MutableLiveData<List<Post>>()
    /**
     * Starts from the saved-state flag, so the screen can open scrolled to the social accounts;
     * onScrolledToSocialAccounts resets it so the scroll happens only once.
     */
    private val _scrollToSocialAccounts =
        MutableLiveData(savedStateHandle.get<Boolean>("scroll_to_social_accounts") ?: false)

    val bottomSheetShown = _bottomSheetShown.distinctUntilChanged()
    val userData = userRepository.getUserData(userUuid).first
    /**
     * Each mapping of userData uses distinctUntilChanged, so a reload that leaves a field
     * unchanged does not notify that field's observers again.
     */
    val socialAccounts = userData.map { it.social ?: emptyList() }.distinctUntilChanged()
    val coverColor = userData.map { it.cover.color }.distinctUntilChanged()
    val userClips = _userClips.distinctUntilChanged()
    val coverClip = userData.map { it.cover.video }.distinctUntilChanged()
    val scrollToSocialAccounts = _scrollToSocialAccounts.distinctUntilChanged()
    val coverImage = userData.map { it.cover.image }.distinctUntilChanged()
    val avatar = userData.map { it.avatar }.distinctUntilChanged()

    /**
     * Holds the in-flight page request so it can be detached; null when none is pending.
     */
    private var clipsRequest: MediatorLiveData<ClipsRequest>? = null
    /**
     * Set false once a source returns an empty page, after which that source is no longer queried.
     */
    private var hasNewPcClips = true
    private var hasNewPublishedClips = true
    private val clipsRequestObserver = Observer<ClipsRequest> { onClipsRequestUpdated(it) }

    init {
        loadMoreUserClips()
    }

    override fun onCleared() {
        releaseClipsRequest()
        super.onCleared()
    }

    fun saveSettings(name: String, username: String, bio: String): LiveData<Boolean> =

        userRepository.setUserInfo(name = name, username = username, bio = bio).toStatusLiveData()

    fun showBottomSheet() {
        _bottomSheetShown.postValue(true)
    }

    fun hideBottomSheet() {
        _bottomSheetShown.postValue(false)
    }

    fun setOverlayColor(newColor: CoverColor) {

        val data =
            userRepository.setUserInfo(
                coverColor = newColor,
                coverImageUuid = "",
                coverVideoUuid = ""
            ).toStatusLiveData()

        // Observes forever because the ViewModel has no lifecycle owner; the observer removes
        // itself after the first value, so it never outlives one result.
        data.observeForever(object : Observer<Boolean> {

            override fun onChanged(value: Boolean) {

                data.removeObserver(this)

                if (value) reloadUserData()
            }
        })
    }

    internal fun reloadUserData() {
        userRepository.reloadUserData(userUuid)
    }

    fun loadMoreUserClips() {

        // Drops any pending page first, so a late result from an older request cannot be appended.
        releaseClipsRequest()

        if (!hasNewPcClips && !hasNewPublishedClips) return

        val userClips = _userClips.value ?: emptyList()
        // The list is kept newest first, so its last clip is the oldest; one microsecond below it
        // is the cursor for the next page, and null on the first load asks for the newest clips.
        val beforePublished: Long? = userClips.takeIf { it.isNotEmpty() }?.last()?.timestampMicroPublished?.dec()

        val newPcClips = if (hasNewPcClips) localVideoRepository.getRemoteVideo(20, beforePublished)
        else MutableLiveData(emptyList())

        val newPublishedClips = if (hasNewPublishedClips) postRepository.getUserPosts(userUuid, 20, beforePublished)
        else MutableLiveData(emptyList())

        // The mediator emits after each source delivers, but onClipsRequestUpdated waits until
        // both fields are non-null.
        val request = MediatorLiveData<ClipsRequest>().apply {

            addSource(newPcClips) { value = (value ?: ClipsRequest()).copy(pcClips = it) }
            addSource(newPublishedClips) { value = (value ?: ClipsRequest()).copy(publishedClips = it) }

        }
        clipsRequest = request
        // Observing the mediator makes it active, which is what makes it subscribe to its two
        // sources.
        request.observeForever(clipsRequestObserver)
    }

    fun setUserClip(video: Video) {

            userRepository.setUserInfo(
                coverColor = CoverColor(""),
                coverImageUuid = "",
                coverVideoUuid = video.uuid
            )
                .subscribeOn(Schedulers.io())
            .toStatusLiveData().apply {

            observeForever(object : Observer<Boolean> {

                override fun onChanged(value: Boolean) {

                    removeObserver(this)

                    if (value) reloadUserData()
                }
            })

        }
    }

    fun setCoverImage(image: InputStream) {

        val imageBytes = image.readBytes()
        val requestFile = imageBytes.toRequestBody("image".toMediaTypeOrNull())

        // The upload URL request carries the image size and dimensions; the bytes are then
        // uploaded to the returned server_url, and the returned image_uuid is written as the new
        // cover.
        val request = getUploadImageServerUrl(imageBytes)
            .map { uploadServerUrlResponse ->
                userRepository.uploadCoverImage(uploadServerUrlResponse.server_url, requestFile).blockingGet()
                uploadServerUrlResponse.image_uuid
            }
            .flatMap {
                userRepository.setUserInfo(
                    coverColor = CoverColor(""),
                    coverImageUuid = it,
                    coverVideoUuid = ""
                )
            }
            .subscribeOn(Schedulers.io())


        request.toStatusLiveData()
            .apply {
                observeForever(object : Observer<Boolean> {

                    override fun onChanged(value: Boolean) {

                        removeObserver(this)

                        if (value) reloadUserData()
                    }
                })
            }
    }

    fun setAvatar(image: InputStream?) {

        val request: Single<BaseResponse>

        // A null image skips the upload and only calls setUserInfo.
        if (image != null) {

            val imageBytes = image.readBytes()
            val requestFile = imageBytes.toRequestBody("image".toMediaTypeOrNull())

            request = getUploadImageServerUrl(imageBytes)
                .map { uploadServerUrlResponse ->
                    userRepository.uploadAvatar(uploadServerUrlResponse.server_url, requestFile).blockingGet()
                    uploadServerUrlResponse.image_uuid
                }
                .flatMap { userRepository.setUserInfo(imageUuid = it) }

        } else {
            request = userRepository.setUserInfo(imageUuid = "")
        }

        request.subscribeOn(Schedulers.io()).toStatusLiveData()
            .apply {
                observeForever(object : Observer<Boolean> {

                    override fun onChanged(value: Boolean) {

                        removeObserver(this)

                        if (value) reloadUserData()
                    }
                })
            }
    }

    fun onScrolledToSocialAccounts() {
        _scrollToSocialAccounts.postValue(false)
    }

    private fun getUploadImageServerUrl(imageBytes: ByteArray): Single<UploadImageServerResponse> {

        // inJustDecodeBounds reads only the width and height into options, without allocating the
        // bitmap.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size, options)

        return userRepository.getUploadServerUrl(imageBytes.size, options.outHeight, options.outWidth, "jpg")
    }

    fun twitterLogout(): LiveData<Boolean> = socialNetworkRepository.twitterLogout()

    fun twitchLogout(): LiveData<Boolean> = socialNetworkRepository.twitchLogout()

    private fun onClipsRequestUpdated(clipsRequest: ClipsRequest) {

        // Returns until both sources have answered; the request stays observed until then.
        val newPcClips = clipsRequest.pcClips ?: return
        val newPublishedClips = clipsRequest.publishedClips ?: return

        releaseClipsRequest()

        // A source that returned nothing is marked exhausted, so later loads substitute an empty
        // LiveData for it.
        hasNewPcClips = newPcClips.isNotEmpty()
        hasNewPublishedClips = newPublishedClips.isNotEmpty()

        if (newPcClips.isEmpty() && newPublishedClips.isEmpty()) return

        val userClips = userClips.value ?: emptyList()

        if (newPcClips.isEmpty()) {

            _userClips.value = userClips + newPublishedClips

        } else if (newPublishedClips.isEmpty()) {

            _userClips.value = userClips + newPcClips

        } else {

            // Both lists are non-empty in this branch, so minByOrNull finds a clip.
            val oldestPcVideoTimestamp = newPcClips.minByOrNull { it.timestampMicroPublished }!!.timestampMicroPublished
            val oldestPublishedVideoTimestamp = newPublishedClips.minByOrNull {
                it.timestampMicroPublished
            }!!.timestampMicroPublished

            // The source whose page reaches further back is cut at the other source's oldest
            // timestamp, because clips older than that might still be missing from the other
            // source. Example: PC [50, 40, 30], published [45, 35]; 30 < 35, so PC keeps [50, 40],
            // the merged page is [50, 45, 40, 35], and the next cursor is 34, which fetches 30
            // again.
            val sortedNewClips = if (oldestPcVideoTimestamp != oldestPublishedVideoTimestamp) {

                if (oldestPcVideoTimestamp < oldestPublishedVideoTimestamp)
                    newPcClips
                        .takeWhile { it.timestampMicroPublished >= oldestPublishedVideoTimestamp } + newPublishedClips
                else
                    newPcClips + newPublishedClips
                        .takeWhile { it.timestampMicroPublished >= oldestPcVideoTimestamp }

            } else newPcClips + newPublishedClips

            // Sorting only the new page keeps the earlier clips in place; every new clip is older
            // than the cursor, so the whole list stays newest first.
            _userClips.value = (userClips + sortedNewClips.sortedByDescending { it.timestampMicroPublished })
        }
    }

    private fun releaseClipsRequest() {

        // Removing the only observer makes the mediator inactive, so its sources can deliver
        // nothing further to this model.
        clipsRequest?.removeObserver(clipsRequestObserver)
        clipsRequest = null
    }

    /**
     * Хранит результаты запроса клипов из различных источников. В null хранится, если еще нет результата от источника.
     */
    private data class ClipsRequest(val pcClips: List<Post>? = null, val publishedClips: List<Post>? = null)
}
