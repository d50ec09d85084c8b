/*
 * Wraps the Api service for user-profile work: looking up and caching profiles, first-time
 * nickname and birthday setup, profile edits, follows, activities, image uploads, phone lookups
 * and reports. Profile lookups go through two LiveDataLruStorage instances, one keyed by uuid and
 * one by nickname, each fetching through the api on the io scheduler. Some methods subscribe at
 * once and post their results into a MutableLiveData. Others return the bare Single, so the caller
 * chooses the scheduler and when to subscribe. checkAndSetNickname is the only method that writes
 * back to authProvider.
 */
package gg.fendetro.app.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import gg.fendetro.app.data.entity.Activities
import gg.fendetro.app.data.entity.CoverColor
import gg.fendetro.app.data.entity.User
import gg.fendetro.app.network.Api
import gg.fendetro.app.network.requests.FollowRequest
import gg.fendetro.app.network.requests.GetUsersByPhoneRequest
import gg.fendetro.app.network.requests.ReportUserRequest
import gg.fendetro.app.network.requests.SetInfoRequest
import gg.fendetro.app.network.response.BaseResponse
import gg.fendetro.app.network.response.GetUsersByPhoneResponse
import gg.fendetro.app.network.response.UploadImageServerResponse
import gg.fendetro.app.other.LiveDataLruStorage
import gg.fendetro.app.other.LoadingStatus
import gg.fendetro.app.utils.toLiveData
import gg.fendetro.app.utils.toStatusLiveData
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.Pair
import okhttp3.RequestBody
import okhttp3.ResponseBody

/**
 * As a singleton, the two storages below are shared by every class that gets this repository
 * injected from the same scope.
 */
@Singleton
class UserRepository @Inject constructor(
    private val api: Api,
    private val authProvider: AuthProvider
) {

    /**
     * Profiles keyed by uuid. The storage calls loadSingleData to fetch one key and receives the
     * request's Disposable back.
     */
    private val userDataByUuidStorage = object : LiveDataLruStorage<String, User>(api) {

        override fun loadSingleData(
            key: String,
            onSuccess: (User) -> Unit,
            onFail: () -> Unit
        ): Disposable {
            return api.getUserInfoByUUID(key)
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        // A reply whose status is not "ok" is treated like a network error, so
                        // onSuccess only ever receives a user from a successful reply.
                        if (it.status == "ok") {
                            onSuccess(it.user)
                        } else {
                            onFail()
                        }
                    },
                    {
                        onFail()
                    }
                )
        }
    }

    /**
     * Same loading rule as the uuid storage, but keyed by nickname. A user fetched here is cached
     * apart from the uuid storage.
     */
    private val userDataByNicknameStorage = object : LiveDataLruStorage<String, User>(api) {

        override fun loadSingleData(
            key: String,
            onSuccess: (User) -> Unit,
            onFail: () -> Unit
        ): Disposable {
            return api.getUserByNickname(key)
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        if (it.status == "ok") {
                            onSuccess(it.user)
                        } else {
                            onFail()
                        }
                    },
                    {
                        onFail()
                    }
                )
        }
    }

    /**
     * Posts true only when the nickname is available and the info update also succeeds. Any other
     * outcome posts false. postValue is used because the subscription runs off the main thread.
     */
    fun checkAndSetNickname(nickname: String, birthday: Calendar): LiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        // With the pattern "yyyy.MM.dd", a birthday of 5 March 1990 is sent as "1990.03.05".
        val simpleDateFormat = SimpleDateFormat(SERVER_DATE_FORMAT, Locale.getDefault())
        val birthDay = simpleDateFormat.format(Date(birthday.timeInMillis))

        api.checkNicknameAvailability(nickname)
            .flatMap {
                if (!it.available) {
                    // Throwing inside flatMap turns an unavailable nickname into an error.
                    // setUserInfo is then skipped, and the error branch posts false.
                    throw Exception()
                }
                api.setUserInfo(
                    SetInfoRequest(
                        nickname = nickname,
                        birthday = birthDay
                    )
                )
            }
            .subscribeOn(Schedulers.io())
            .subscribe({
                // This runs only on success, so a failed attempt leaves the need-info flag as it
                // was.
                authProvider.setIsNeedInfo(false)
                result.postValue(true)
            }, {
                result.postValue(false)
            })
        return result
    }

    /**
     * Every argument defaults to null and is passed to SetInfoRequest as given, so a caller can
     * send only the fields it changes. For example, passing just bio leaves every other field
     * null. The Single is returned unsubscribed and without a scheduler.
     */
    fun setUserInfo(
        name: String? = null,
        username: String? = null,
        bio: String? = null,
        imageUuid: String? = null,
        birthday: String? = null,
        coverColor: CoverColor? = null,
        coverImageUuid: String? = null,
        coverVideoUuid: String? = null
    ): Single<BaseResponse> {
        // Empty cover ids are sent as the nil UUID
        return api.setUserInfo(
            SetInfoRequest(
                nickname = username,
                name = name,
                bio = bio,
                avatar_uuid = imageUuid,
                birthday = birthday,
                cover_color = coverColor,
                cover_image_uuid = if (coverImageUuid == null) null else (if (coverImageUuid.isEmpty()) UUID(
                    0L,
                    0L
                ).toString() else coverImageUuid),
                cover_video_uuid = if (coverVideoUuid == null) null else (if (coverVideoUuid.isEmpty()) UUID(
                    0L,
                    0L
                ).toString() else coverVideoUuid)
            )
        )
    }

    fun getUserData(
        userUuid: String,
        requestUpdate: Boolean = true
    ): Pair<LiveData<User>, LiveData<LoadingStatus>> {
        val myUuid = authProvider.uuid
        // When another user's profile is requested and a uuid is signed in, that signed-in uuid is
        // first passed to ensureAliveIfPresented. This step is skipped for the user's own profile
        // and when no uuid is set.
        if (userUuid != myUuid && myUuid != null) {
            userDataByUuidStorage.ensureAliveIfPresented(myUuid)
        }
        return userDataByUuidStorage.get(userUuid, requestUpdate)
    }

    /**
     * Reloads only the uuid storage. An entry for the same user in the nickname storage is not
     * touched.
     */
    fun reloadUserData(userUuid: String) {
        userDataByUuidStorage.reload(userUuid)
    }

    fun getUserByNickname(
        nickname: String,
        requestUpdate: Boolean = true
    ): Pair<LiveData<User>, LiveData<LoadingStatus>> {
        return userDataByNicknameStorage.get(nickname, requestUpdate)
    }

    fun reloadUserByNickname(nickname: String) {
        userDataByNicknameStorage.reload(nickname)
    }

    /**
     * The response's count field is mapped into the LiveData through toLiveData.
     */
    fun getNumberOfUserPosts(userUuid: String): LiveData<Long> {
        return api.getPostsCounter(userUuid)
            .subscribeOn(Schedulers.io())
            .toLiveData { it.count }
    }

    fun followUser(uuid: String): LiveData<Boolean> {
        return api.followUser(FollowRequest(uuid))
            .subscribeOn(Schedulers.io())
            .toStatusLiveData()
    }

    fun unfollowUser(uuid: String): LiveData<Boolean> {
        return api.unfollowUser(FollowRequest(uuid))
            .subscribeOn(Schedulers.io())
            .toStatusLiveData()
    }

    /**
     * Subscribes immediately and posts the users list from the response once.
     */
    fun getFollowers(uuid: String): LiveData<List<User>> {
        val result = MutableLiveData<List<User>>()
        api.getFollowers(uuid)
            .subscribeOn(Schedulers.io())
            .subscribe({
                result.postValue(it.users)
            }, {

            })
        return result
    }

    /**
     * Works like getFollowers, but calls api.getFollowing.
     */
    fun getFollowing(uuid: String): LiveData<List<User>> {
        val result = MutableLiveData<List<User>>()
        api.getFollowing(uuid)
            .subscribeOn(Schedulers.io())
            .subscribe({
                result.postValue(it.users)
            }, {

            })
        return result
    }

    /**
     * Both arguments are passed to the api unchanged. The returned Single has no scheduler set
     * here.
     */
    fun getActivities(
        limit: Int,
        thresholdTimestampMicro: Long? = null
    ): Single<Activities> {
        return api.getActivities(
            limit = limit,
            thresholdTimestampMicro = thresholdTimestampMicro
        )
    }

    fun getUploadServerUrl(
        size: Int,
        height: Int,
        width: Int,
        ext: String
    ): Single<UploadImageServerResponse> {
        return api.getUploadServerUrlImage(size, height, width, ext)
    }

    /**
     * Sends the body to the given url through api.uploadImage. uploadCoverImage makes the same
     * call.
     */
    fun uploadAvatar(url: String, body: RequestBody): Single<ResponseBody> {
        return api.uploadImage(
            url = url,
            image = body
        )
    }

    fun uploadCoverImage(url: String, body: RequestBody): Single<ResponseBody> {
        return api.uploadImage(
            url = url,
            image = body
        )
    }

    /**
     * All the phone numbers go in a single request.
     */
    fun getUsersByPhone(phones: List<String>): Single<GetUsersByPhoneResponse> {
        return api.getUsersByPhone(GetUsersByPhoneRequest(phones))
    }

    /**
     * Subscribes on the io scheduler, and toStatusLiveData turns the reply into a Boolean
     * LiveData.
     */
    fun reportUser(userUuid: String, reason: String, text: String): LiveData<Boolean> {
        return api.reportUser(ReportUserRequest(userUuid, reason, text))
            .subscribeOn(Schedulers.io())
            .toStatusLiveData()
    }

    companion object {
        /**
         * Dot-separated year, month and day. Only checkAndSetNickname uses it.
         */
        private const val SERVER_DATE_FORMAT = "yyyy.MM.dd"
    }
}
