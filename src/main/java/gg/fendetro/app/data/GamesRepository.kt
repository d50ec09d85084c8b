/*
 * Turns the network API's game calls into LiveData for the UI. Each call runs on the RxJava IO
 * scheduler. List reads map the response to its games field. Follow and unfollow send the game
 * uuid in a request body and expose a Boolean status.
 */
package gg.fendetro.app.data

import androidx.lifecycle.LiveData
import gg.fendetro.app.data.entity.Game
import gg.fendetro.app.network.Api
import gg.fendetro.app.network.requests.FollowGameRequest
import gg.fendetro.app.utils.toNullableLiveData
import gg.fendetro.app.utils.toStatusLiveData
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GamesRepository @Inject constructor(private val api: Api) {

    companion object {
        const val TYPE_GAME_OTHER = "Other"
    }

    /**
     * This is a custom getter, so each read issues a new request and returns a new LiveData rather
     * than a cached one.
     */
    val remoteGames: LiveData<List<Game>> get() =
        api.getGames()
            .subscribeOn(Schedulers.io())
            .toNullableLiveData { it.games }

    fun getGamesFollowedByUser(userUuid: String): LiveData<List<Game>> =
        api.getFollowedGamesByUuid(userUuid)
            .subscribeOn(Schedulers.io())
            .toNullableLiveData { it.games }

    fun followGame(uuid: String): LiveData<Boolean> =
        api.followGame(FollowGameRequest(uuid))
            .subscribeOn(Schedulers.io())
            .toStatusLiveData()

    fun unfollowGame(uuid: String): LiveData<Boolean> =
        api.unfollowGame(FollowGameRequest(uuid))
            .subscribeOn(Schedulers.io())
            .toStatusLiveData()
}
