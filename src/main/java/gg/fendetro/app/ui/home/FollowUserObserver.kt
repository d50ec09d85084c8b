package gg.fendetro.app.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import gg.fendetro.app.data.entity.User

// Handles a single emission, then detaches itself from the LiveData
class FollowUserObserver(
    private val data: LiveData<Any>,
    private val adapter: PostsAdapter,
    private val user: User
) : Observer<Any> {
    override fun onChanged(value: Any?) {
        // The observer is removed before the value is read, so only the first emission is ever
        // handled.
        data.removeObserver(this)
        // Only a true result notifies the adapter; false leaves the post unchanged.
        if (value as Boolean) adapter.onUserFollowed?.invoke(user.uuid)
    }
}
