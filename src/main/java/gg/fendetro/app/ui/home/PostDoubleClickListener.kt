/*
 * Turns a double tap on a post into a like through the holder when the adapter is authorized;
 * single taps are ignored.
 */
package gg.fendetro.app.ui.home

import android.view.View
import gg.fendetro.app.utils.DoubleClickListener

class PostDoubleClickListener(private val adapter: PostsAdapter,
                              private val holder: PostsAdapter.PostViewHolder
) : DoubleClickListener() {
    override fun onDoubleClick(v: View?) {
        if (adapter.isAuthorized) holder.onLikeClicked(null)
    }

    override fun onSingleClick(v: View?) {}
}
