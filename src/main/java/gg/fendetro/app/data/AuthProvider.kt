/*
 * Keeps login and device state in SimpleStorage and drives the phone-code login flow plus push and
 * marketing calls against Api. byPhone must run first: it stores the server's redirect URI, which
 * sendCode needs to check the code. On success, sendCode saves the logged-in flag, UUID and token
 * with its lifetime, then asks whether profile info is still required. Most network methods return
 * a fresh LiveData posted from an io-thread subscription, so callers observe the result instead of
 * receiving it directly. logout removes the stored session keys.
 */
package gg.fendetro.app.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.iid.FirebaseInstanceId
import gg.fendetro.app.network.Api
import gg.fendetro.app.network.requests.AddPushCredentialsRequest
import gg.fendetro.app.network.requests.AuthDesktopRequest
import gg.fendetro.app.network.requests.DeletePushCredentialsRequest
import gg.fendetro.app.network.requests.MarketingTrackInstall
import gg.fendetro.app.network.requests.PhoneAuthRequest
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AuthProvider @Inject constructor(
    private val api: Api,
    private val simpleStorage: SimpleStorage
) {
    /**
     * These flags are read from storage on every access, so writes made elsewhere in this class
     * show up at once.
     */
    val isAuthorized: Boolean
        get() = simpleStorage.getBoolean(IS_LOGGED_IN)
    val isNoReg: Boolean
        get() = simpleStorage.getBoolean(IS_NO_REG)

    /**
     * Defaults to true, so a fresh install sends its token once. saveNeedSendFcmToken sets it to
     * false, and logout removes it so it becomes true again.
     */
    val isNeedSendFcmToken: Boolean
        get() = simpleStorage.getBoolean(NEED_SEND_FCM_TOKEN, true)
    val isTrackInstallInviter: Boolean
        get() = simpleStorage.getBoolean(IS_TRACK_INSTALL_INVITER, false)

    /**
     * Set only by a successful byPhone and read by sendCode, so sendCode may only be called after
     * byPhone has posted true.
     */
    private var redirectUri: String? = null
    /**
     * Lets only one code check run at a time: a new sendCode disposes the previous one, whose
     * LiveData then never receives a value.
     */
    private var codeDisposable: Disposable? = null

    /**
     * If the stored flag is present and false, the result is false with no network call. If it is
     * missing or true, the server decides. Errors are swallowed, so the LiveData then gets no
     * value.
     */
    fun isNeedInfo(): LiveData<Boolean> = MutableLiveData<Boolean>().apply {
        Single.fromCallable {
            // A stored "false" means no info is required; otherwise ask the server
            if (simpleStorage.hasKey(NEED_INFO) && !simpleStorage.getBoolean(NEED_INFO)) {
                return@fromCallable false
            }

            // blockingGet is acceptable here because the callable runs on the io scheduler.
            api.requiresSetInfo().blockingGet().requires
        }
            .subscribeOn(Schedulers.io())
            .subscribe({
                postValue(it)
            }, { })
    }

    fun setIsNeedInfo(status: Boolean) {
        simpleStorage.setBoolean(NEED_INFO, status)
    }

    /**
     * Example: not logged in and registration not skipped gives true, so the start-auth screen is
     * shown.
     */
    fun showStartAuth(): Boolean {
        return !isAuthorized && !isNoReg
    }

    fun byPhone(phone: String): LiveData<PhoneAuth> {
        val data = MutableLiveData<PhoneAuth>()

        // Cleared before the request so a stale URI from an earlier attempt cannot be reused.
        redirectUri = null
        // The inviter is the saved ref code, which may be null.
        api.phoneAuth(PhoneAuthRequest(phone, inviter_uuid = refCode())).subscribeOn(Schedulers.io()).subscribe({
            redirectUri = it.redirectUrl
            data.postValue(PhoneAuth(true))
        }, {
            redirectUri = null
            data.postValue(PhoneAuth(false))
        })

        return data
    }

    fun sendCode(code: String): LiveData<AuthStatus> {
        val data = MutableLiveData<AuthStatus>()
        codeDisposable?.dispose()
        // doOnSuccess saves the session before flatMap asks whether profile info is required.
        codeDisposable = api.checkCode(redirectUri!!, code).doOnSuccess {
            setLoggedIn(true)
            saveUUID(it.UUID)
            saveToken(it.token, it.expiresIn)
        }
            .flatMap {
                api.requiresSetInfo()
            }
            .subscribeOn(Schedulers.io())
            .subscribe({
                // Caching this lets isNeedInfo skip the network once the server has said no info
                // is needed.
                setIsNeedInfo(it.requires)
                data.postValue(AuthStatus(true, it.requires))
            }, {
                data.postValue(AuthStatus(false))
            })

        return data
    }

    fun addPushCredentials(): LiveData<Boolean> = MutableLiveData<Boolean>().apply {
        Single.fromCallable {
            // Returns false with no network call if the token was already sent, or if no FCM token
            // is stored under FCM_TOKEN.
            if (!isNeedSendFcmToken) {
                return@fromCallable false
            }

            val instanceId = FirebaseInstanceId.getInstance().id
            val fcmToken = getFcmToken() ?: return@fromCallable false

            api.addPushCredentials(AddPushCredentialsRequest(device_id = instanceId, token = fcmToken))
                .blockingGet().status == "ok"
        }.subscribeOn(Schedulers.io()).subscribe({
            // Only an "ok" status stops future sends; any other status leaves the flag true so a
            // later call retries.
            if (it) {
                saveNeedSendFcmToken()
            }
            postValue(it)
        }, { })
    }

    fun marketingTrackInstall(inviterUuid: String): LiveData<Boolean> = MutableLiveData<Boolean>().apply {
        // When the install was already tracked, the LiveData is returned without any value.
        if (isTrackInstallInviter) {
            return@apply
        }
        val instanceId = FirebaseInstanceId.getInstance().id

        api.marketingTrackInstall(
            MarketingTrackInstall(instanceId, inviterUuid)
        ).subscribeOn(Schedulers.io()).subscribe({
            // A non-ok status stores false, so a later call tries again.
            saveTrackInstallInviter(it.status == "ok")
            postValue(it.status == "ok")
        }, {
            postValue(false)
        })
    }

    private fun setLoggedIn(isLoggedIn: Boolean) {
        simpleStorage.setBoolean(IS_LOGGED_IN, isLoggedIn)
    }

    fun setWithoutSignUp(withoutSignUp: Boolean) {
        simpleStorage.setBoolean(IS_NO_REG, withoutSignUp)
    }

    fun getToken(): String? {
        return simpleStorage.getString(TOKEN_KEY)
    }

    fun saveToken(token: String, ttlSeconds: Long = 0) {
        simpleStorage.setString(TOKEN_KEY, token, ttlSeconds)
    }

    val uuid: String? get() {
        return simpleStorage.getString(UUID_KEY)
    }

    fun saveUUID(uuid: String) {
        simpleStorage.setString(UUID_KEY, uuid)
    }

    fun saveNeedSendFcmToken() {
        simpleStorage.setBoolean(NEED_SEND_FCM_TOKEN, false)
    }

    fun saveTrackInstallInviter(isTrack: Boolean) {
        simpleStorage.setBoolean(IS_TRACK_INSTALL_INVITER, isTrack)
    }

    fun getFcmToken(): String? {
        return simpleStorage.getString(FCM_TOKEN)
    }

    fun logout() {
        // Starts the server-side removal before the keys are cleared; the returned LiveData is
        // ignored. REF_CODE, FCM_TOKEN and IS_TRACK_INSTALL_INVITER survive logout.
        deletePushCredentials()

        simpleStorage.remove(UUID_KEY)
        simpleStorage.remove(USERDATA_KEY)
        simpleStorage.remove(TOKEN_KEY)
        simpleStorage.remove(IS_NO_REG)
        simpleStorage.remove(IS_LOGGED_IN)
        simpleStorage.remove(NEED_INFO)
        simpleStorage.remove(NEED_SEND_FCM_TOKEN)
    }

    fun deletePushCredentials(): LiveData<Boolean> = MutableLiveData<Boolean>().apply {
        val instanceId = FirebaseInstanceId.getInstance().id
        api.deletePushCredentials(DeletePushCredentialsRequest(device_id = instanceId))
            .subscribeOn(Schedulers.io())
            .subscribe({
                postValue(it.status == "ok")
            }, {
                postValue(false)
            })
    }

    fun authDesktop(code: String): LiveData<Boolean> = MutableLiveData<Boolean>().apply {
        api.authDesktop(AuthDesktopRequest(code)).subscribeOn(Schedulers.io()).subscribe({
            postValue(it.status == "ok")
        }, {
            postValue(false)
        })
    }

    /**
     * needInfo defaults to false, which is what the failure path posts.
     */
    data class AuthStatus(val status: Boolean, val needInfo: Boolean = false)
    data class PhoneAuth(val status: Boolean)

    fun saveRefCode(code: String) {
        simpleStorage.setString(REF_CODE, code)
    }

    fun refCode(): String? {
        return simpleStorage.getString(REF_CODE)
    }

    companion object {
        const val NEED_INFO = "NEED_INFO"
        const val IS_LOGGED_IN = "IS_LOGGED_IN"
        const val IS_NO_REG = "IS_NO_REG"
        const val TOKEN_KEY = "token"
        const val UUID_KEY = "uuid"
        const val REF_CODE = "REF_CODE"

        @Deprecated("User information caching should be done on the UserRepository side")
        const val USERDATA_KEY = "userdata"
        const val NEED_SEND_FCM_TOKEN = "NEED_SEND_FCM_TOKEN"
        const val IS_TRACK_INSTALL_INVITER = "IS_TRACK_INSTALL_INVITER"
        const val FCM_TOKEN = "FCM_TOKEN"
    }
}
