/*
 * Reads the screen mode and target user from saved state and picks which repository LiveData
 * supplies the games. It also derives the count that the fragment reports to its listener.
 */
package gg.fendetro.app.ui.gamesfollow

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import gg.fendetro.app.data.AuthProvider
import gg.fendetro.app.data.GamesRepository
import gg.fendetro.app.data.entity.Game
import gg.fendetro.app.ui.gamesfollow.GamesFollowFragment.Companion.TYPE_FOLLOWING
import javax.inject.Inject

class GamesFollowViewModel @Inject constructor(
    gamesRepository: GamesRepository,
    authProvider: AuthProvider,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * A missing type falls back to TYPE_FOLLOWING.
     */
    val type: Int = savedStateHandle["type"] ?: TYPE_FOLLOWING
    val userUuid: String? = savedStateHandle["user_uuid"]
    /**
     * This is false whenever userUuid is null, even if authProvider.uuid is also null.
     */
    private val isMe: Boolean = userUuid != null && userUuid == authProvider.uuid

    /**
     * Following mode on your own profile and all other modes use remoteGames. Following mode for
     * another user requires a non-null userUuid, or the !! throws at construction.
     */
    val gamesRemoteData: LiveData<List<Game>> = when(type){
        TYPE_FOLLOWING -> {
            if(isMe)
                gamesRepository.remoteGames
            else
                gamesRepository.getGamesFollowedByUser(userUuid!!)
        }
        else -> gamesRepository.remoteGames
    }

   /**
    * Each read of the getter builds a new mapped LiveData. For your own profile, 5 games with 2
    * marked isFollower gives 2. For another user's list of 5, the count is 5, and a null list
    * gives 0.
    */
   val numberOfGamesFollowedByUser: LiveData<Int>
        get() = gamesRemoteData.map {
        if(it == null)
            return@map 0
        if(isMe){
            return@map it.filter { game -> game.isFollower }.size
        }
        return@map it.size
    }
}
