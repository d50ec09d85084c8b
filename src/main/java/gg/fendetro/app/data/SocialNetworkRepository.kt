/*
 * Wraps Api calls for Twitch and Twitter sign-in, logout, video lists and raw video download, and
 * turns each reactive result into LiveData. Each method creates a fresh MutableLiveData and
 * subscribes on the io scheduler. It then returns the LiveData at once, before any value arrives.
 * The success value is posted with postValue, which may be called off the main thread. The error
 * callbacks are empty, so a failed request leaves its LiveData with no value and observers are
 * never notified.
 */
package gg.fendetro.app.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import gg.fendetro.app.data.entity.TwitchVideo
import gg.fendetro.app.data.entity.TwitterVideo
import gg.fendetro.app.network.Api
import gg.fendetro.app.network.requests.TwitchDataByCodeRequest
import gg.fendetro.app.network.requests.TwitterDataByVerifierRequest
import gg.fendetro.app.network.response.BaseResponse
import gg.fendetro.app.network.response.TwitchDataByVerifierResponse
import gg.fendetro.app.network.response.TwitchVideosResponse
import gg.fendetro.app.network.response.TwitterAuthTokenResponse
import gg.fendetro.app.network.response.TwitterDataByVerifierResponse
import gg.fendetro.app.network.response.TwitterVideosResponse

import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.ResponseBody

@Singleton
class SocialNetworkRepository @Inject constructor(private val api: Api) {
    companion object {
        /**
         * The Twitch authorize link is fixed and asks for a code response, so building it needs no
         * network call.
         */
        const val TWITCH_BASE_URL =
            "https://id.twitch.tv/oauth2/authorize?client_id=YOUR_TWITCH_CLIENT_ID&redirect_uri=https://registration.example/registration&response_type=code&scope=clips:edit"
        const val TWITTER_BASE_URL =
            "https://api.twitter.com/oauth/authenticate?oauth_token="
    }

    fun getTwitchAuthUrl(): LiveData<String> {
        val result = MutableLiveData<String>()
        // Observers receive the constant only once the main thread processes the post.
        result.postValue(TWITCH_BASE_URL)
        return result
    }

    fun getTwitterAuthUrl(): LiveData<String> {
        val result = MutableLiveData<String>()
        api.getTwitterAuthToken()
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    // Appends the returned token directly to the prefix, so token abc gives a URL
                    // ending in oauth_token=abc.
                    result.postValue(TWITTER_BASE_URL+it.token)
                },
                {

                }
            )
        return result
    }

    fun sendTwitterDataByVerifier(token: String): LiveData<TwitterDataByVerifierResponse> {
        val result = MutableLiveData<TwitterDataByVerifierResponse>()
        // Wraps the token in a TwitterDataByVerifierRequest and posts the whole response
        // unchanged.
        api.sendTwitterDataByVerifier(TwitterDataByVerifierRequest(token))
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    result.postValue(it)
                },
                {

                }
            )
        return result
    }

    fun sendTwitchDataByCode(code: String): LiveData<TwitchDataByVerifierResponse> {
        val result = MutableLiveData<TwitchDataByVerifierResponse>()
        // Wraps the authorization code in a TwitchDataByCodeRequest and posts the whole response
        // unchanged.
        api.sendTwitchDataByCode(TwitchDataByCodeRequest(code))
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    result.postValue(it)
                },
                {

                }
            )
        return result
    }

    fun getTwitterVideos(): LiveData<List<TwitterVideo>> {
        val result = MutableLiveData<List<TwitterVideo>>()
        api.getTwitterVideos()
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    // Only the videos list of the response reaches observers.
                    result.postValue(it.videos)
                },
                {

                }
            )
        return result
    }

    fun twitterLogout(): LiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        api.twitterLogout(

        )
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    // Any status other than the exact string ok, including a different letter
                    // case, posts false.
                    result.postValue(it.status == "ok")
                },
                {

                }
            )
        return result
    }

    fun twitchLogout(): LiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        api.twitchLogout(

        )
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    // Uses the same rule as twitterLogout: only the exact string ok posts true.
                    result.postValue(it.status == "ok")
                },
                {

                }
            )
        return result
    }

    fun getTwitchVideos(): LiveData<List<TwitchVideo>> {
        val result = MutableLiveData<List<TwitchVideo>>()
        api.getTwitchVideos()
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    // As with Twitter, only the videos list is posted.
                    result.postValue(it.videos)
                },
                {

                }
            )
        return result
    }


    fun getMp4VideoFromSocial(url: String): LiveData<ResponseBody> {
        val result = MutableLiveData<ResponseBody>()
        api.getMp4VideoFromSocial(url)
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    // Posts the body unread, so the observer must read it and then close it to
                    // release the connection.
                    result.postValue(it)
                },
                {

                }
            )
        return result
    }
}
