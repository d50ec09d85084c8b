/*
 * Refreshes one post in a PostsAdapter after the user comes back from that post's comments screen.
 * openComment records the post uuid and navigates to the comments destination. On the next
 * ON_RESUME, updateCommentCount re-fetches the post by uuid and replaces the adapter item. It only
 * runs if this object is added as an observer of a lifecycle. The host must carry the uuid through
 * getState and restoreState for it to survive recreation. An empty uuid means no refresh is
 * pending.
 */
package gg.fendetro.app.ui.post

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.navigation.fragment.findNavController
import gg.fendetro.app.R
import gg.fendetro.app.data.PostRepository
import gg.fendetro.app.ui.home.PostsAdapter

class CommentUpdateCountDelegate(
        private val postRepository: PostRepository,
        private val postsAdapter: PostsAdapter,
        private val fragment: Fragment,
) : LifecycleObserver {

    companion object {
        const val UUID_POST = "UUID_POST"
    }

    private var openedPostUuid = ""

    fun getState(): Bundle {
        return Bundle().apply {
            putString(UUID_POST, openedPostUuid)
        }
    }

    fun restoreState(state: Bundle) {
        // A bundle without the key restores the empty value, meaning nothing pending.
        openedPostUuid = state.getString(UUID_POST, "")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun updateCommentCount(owner: LifecycleOwner) {
        if (openedPostUuid.isNotEmpty()) {
            postRepository
                    .getPostByUuid(openedPostUuid)
                    .observe(owner) {
                        // The uuid is cleared on the first emission so a later resume does not
                        // fetch again. A null post leaves the adapter untouched.
                        clearCommentPostUuid()
                        it?.let { postsAdapter.updateItem(it) }
                    }
        }
    }

    fun openComment(uuid: String) {
        setCommentPostUuid(uuid)
        fragment.findNavController().navigate(
            R.id.navigation_comments,
            PostFragment.newArguments(uuid)
        )
    }

    private fun setCommentPostUuid(uuid: String) {
        openedPostUuid = uuid
    }

    private fun clearCommentPostUuid() {
        openedPostUuid = ""
    }
}
