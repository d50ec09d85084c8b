/*
 * Holds the follower or following list for one user as LiveData for FollowersFragment. It reads
 * "type" and "uuid" from saved state and falls back to the signed-in user.
 */
package gg.fendetro.app.ui.followers

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import gg.fendetro.app.data.AuthProvider
import gg.fendetro.app.data.UserRepository
import gg.fendetro.app.data.entity.User
import gg.fendetro.app.ui.followers.FollowersFragment.Type
import javax.inject.Inject

class FollowersViewModel @Inject constructor(
    authProvider: AuthProvider,
    private val userRepository: UserRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    val currentUUID = authProvider.uuid
    /**
     * Without a "uuid" argument this uses the signed-in user's uuid, and it throws if that is null
     * too.
     */
    private val uuid = savedStateHandle.get<String>("uuid") ?: currentUUID!!

    @Type
    val type: Int = savedStateHandle.get<Int>("type") ?: Type.FOLLOWERS
    val isMe = uuid == currentUUID

    /**
     * Lazy, so the repository is queried once, on first access; any type other than the two
     * constants throws.
     */
    val followers: LiveData<List<User>> by lazy {
        when (type) {
            Type.FOLLOWERS -> userRepository.getFollowers(uuid)
            Type.FOLLOWING -> userRepository.getFollowing(uuid)
            else -> throw Exception()
        }
    }

}
