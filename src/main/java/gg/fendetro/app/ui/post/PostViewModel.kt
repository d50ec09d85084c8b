/*
 * Gives the post screen its post, comments, current user and nickname search results, all as
 * LiveData from injected repositories. The post is identified by a uuid, or failing that by a
 * slug, both read from SavedStateHandle at construction. setPostUuid can replace the uuid later,
 * which changes subsequent comment and post calls. Authorization is captured once for
 * isAuthorized(), whereas getUser checks it again on every call.
 */
package gg.fendetro.app.ui.post

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import gg.fendetro.app.data.AuthProvider
import gg.fendetro.app.data.PostRepository
import gg.fendetro.app.data.SearchModel
import gg.fendetro.app.data.UserRepository
import gg.fendetro.app.data.entity.Comment
import gg.fendetro.app.data.entity.Post
import gg.fendetro.app.data.entity.User
import javax.inject.Inject

class PostViewModel @Inject constructor(
        private val authProvider: AuthProvider,
        private val postRepository: PostRepository,
        private val userRepository: UserRepository,
    private val searchModel: SearchModel,
        savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private var postUuid: String

    private val slugId: String

    private val isAuthorized: Boolean

    private val result: LiveData<List<User>>

    fun setPostUuid(uuid: String) {
        this.postUuid = uuid
    }

    init {
        // Absent keys become empty strings. getPostById relies on this to choose between uuid and
        // slug lookup.
        postUuid = savedStateHandle.get<String>("uuid").orEmpty()
        slugId = savedStateHandle.get<String>("slug_id").orEmpty()
        isAuthorized = authProvider.isAuthorized
        // The same search LiveData is kept for the ViewModel's lifetime. query() sends searches to
        // this same searchModel.
        result = searchModel.observer()
    }

    fun getUser(): LiveData<User>? = if (authProvider.isAuthorized) {
        // Only the first component of the repository result is returned. The uuid is
        // non-null-asserted after the authorization check.
        userRepository.getUserData(authProvider.uuid!!).first
    } else {
        null
    }

    fun isAuthorized() = isAuthorized

    fun getUserByNickname(nickname: String): LiveData<User> = userRepository.getUserByNickname(nickname).first

    fun getComments(offset: Int): LiveData<List<Comment>> =
            postRepository.getCommentByPostId(postUuid, offset)

    fun sendComment(message: String): LiveData<Comment> =
            postRepository.sendComment(postUuid, message)

    /**
     * Falls back to a slug lookup only when no uuid is set. slugId may then be empty as well.
     */
    fun getPostById(): LiveData<Post?> = if (postUuid.isNotEmpty()) {
        postRepository.getPostByUuid(postUuid)
    } else {
        postRepository.getPostBySlug(slugId)
    }

    fun getResult(): LiveData<List<User>> = result

    fun query(query: String) {
        searchModel.searchByNickname(query)
    }
}
