/*
 * Serves a game's feed pages from the post repository, with the game uuid read from the
 * saved-state entry under the fragment's ARG_GAME_UUID key.
 */
package gg.fendetro.app.ui.gamesfeed

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import gg.fendetro.app.data.PostRepository
import gg.fendetro.app.data.entity.Post
import javax.inject.Inject

class GamesFeedViewModel @Inject constructor(
    private val postRepository: PostRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    var gameUuid: String = savedStateHandle[GamesFeedFragment.ARG_GAME_UUID] ?: ""

    /**
     * Fetches the page after thresholdTimestampMicro, with a page size of LIMIT_GAME_POST.
     */
    fun getPostsByGameUuid(
        thresholdTimestampMicro: Long
    ): LiveData<List<Post>> =
        postRepository.getFeedByGameUuid(gameUuid, GamesFeedFragment.LIMIT_GAME_POST, thresholdTimestampMicro)

    /**
     * Every read calls the repository again with no threshold, so each read yields a new
     * first-page LiveData.
     */
    val posts: LiveData<List<Post>>
        get() = postRepository.getFeedByGameUuid(gameUuid, GamesFeedFragment.LIMIT_GAME_POST)
}
