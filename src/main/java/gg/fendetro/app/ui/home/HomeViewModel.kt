/*
 * Thin view model for the home feed that exposes connectivity state from NetworkStateManager and
 * asks PostRepository for pages of HomeFragment.LIMIT_POST posts, either the first page or one
 * relative to a threshold timestamp in microseconds.
 */
package gg.fendetro.app.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import gg.fendetro.app.data.PostRepository
import gg.fendetro.app.data.entity.Post
import gg.fendetro.app.network.NetworkStateManager
import javax.inject.Inject

class HomeViewModel @Inject constructor(
    private val postRepository: PostRepository,
    private val networkStateManager: NetworkStateManager,
) : ViewModel() {
    val internetConnected: LiveData<Boolean> get() = networkStateManager.internetConnected

    fun getFeed(): LiveData<List<Post>> {
        return postRepository.getFeed(HomeFragment.LIMIT_POST)
    }

    fun getFeed(
        thresholdTimestampMicro: Long
    ): LiveData<List<Post>> {
        return postRepository.getFeed(
            HomeFragment.LIMIT_POST,
            thresholdTimestampMicro,
        )
    }
}
