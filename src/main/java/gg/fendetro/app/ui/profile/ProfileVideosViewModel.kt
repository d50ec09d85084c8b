package gg.fendetro.app.ui.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import gg.fendetro.app.data.PostRepository
import gg.fendetro.app.data.entity.Post
import javax.inject.Inject

class ProfileVideosViewModel @Inject constructor(
    private val postRepository: PostRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * Throws if the fragment was created without ARG_USER_UUID, which newInstance always sets.
     */
    private val uuid = savedStateHandle.get<String>(ProfileVideosFragment.ARG_USER_UUID)!!

    fun getUserPosts(): LiveData<List<Post>> = postRepository.getUserPosts(uuid, FETCH_COUNT)

    fun getUserPosts(thresholdTimestampMicro: Long): LiveData<List<Post>> =
        postRepository.getUserPosts(uuid, FETCH_COUNT, thresholdTimestampMicro)

    companion object {
        // Must equal ProfileFragment.LIMIT_POST, which ProfileVideosFragment.onScrolled compares a
        // page with: a page of this size means more may follow.
        private const val FETCH_COUNT = 15
    }
}
