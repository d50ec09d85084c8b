/*
 * Binds a list of users to rows showing name, nickname, avatar and a follow button. Tapping a row
 * opens that user's profile by uuid. The follow button sends a signed-out viewer to login; for a
 * signed-in viewer it follows or unfollows through the user repository. Each such change is
 * recorded per uuid in changesStatuses. When rows are recycled and bound again, that recorded
 * state wins over the loaded isFollowed value. setItems drops these overrides, while addItems
 * keeps them.
 */
package gg.fendetro.app.ui.followers

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import gg.fendetro.app.R
import gg.fendetro.app.data.AuthProvider
import gg.fendetro.app.data.UserRepository
import gg.fendetro.app.data.entity.User
import gg.fendetro.app.ui.outline_providers.RoundedRectOutlineProvider
import gg.fendetro.app.utils.inflateView
import gg.fendetro.app.utils.setNickname
import gg.fendetro.app.views.FollowButton

class FollowersAdapter(private val authProvider: AuthProvider,
                       private val userRepository: UserRepository,
                       private val myUUID: String? = null
) : RecyclerView.Adapter<FollowersAdapter.FollowerViewHolder>() {
    /**
     * Maps a user uuid to the follow state most recently set from this adapter; only setItems
     * clears it.
     */
    private val changesStatuses = mutableMapOf<String, Boolean>()

    private val items = mutableListOf<User>()
    /**
     * Read from the auth provider on each bind, so a later login or logout is seen when rows are
     * bound again.
     */
    private val isAuthorized get() = authProvider.isAuthorized

    /**
     * Appends without removing duplicates and rebinds every row.
     */
    fun addItems(items: List<User>) {
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Overrides are cleared here, so the replacement list's own isFollowed values are shown.
     */
    fun setItems(items: List<User>) {
        changesStatuses.clear()
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    inner class FollowerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val name: TextView = itemView.findViewById(R.id.name)
        private val nickname: TextView = itemView.findViewById(R.id.nickname)
        private val avatar: ImageView = itemView.findViewById(R.id.avatar)
        private val followButton: FollowButton = itemView.findViewById(R.id.follow_button)

        init {
            // Rounds the row's corners with a radius of default_margin; clipToOutline also clips
            // the row's children to that shape.
            itemView.outlineProvider = RoundedRectOutlineProvider(itemView.context.resources.getDimensionPixelSize(R.dimen.default_margin))
            itemView.clipToOutline = true
        }

        fun bind(user: User) {
            val bundle = Bundle()

            // The profile destination receives the user under the argument key "uuid".
            bundle.putString("uuid", user.uuid)
            itemView.setOnClickListener(
                Navigation.createNavigateOnClickListener(
                    R.id.navigation_profile_uuid,
                    bundle
                )
            )
            this.name.text = user.name
            // An empty name is hidden entirely, so it takes up no space in the row.
            this.name.visibility = if (user.name.isNotEmpty()) View.VISIBLE else View.GONE

            this.nickname.setNickname(user.nickname)

            // Glide's request is tied to the row view, and the default avatar is shown if loading
            // fails.
            Glide.with(itemView)
                .load(user.avatar.url)
                .error(R.drawable.ic_default_avatar)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(this.avatar)

            // With myUUID null, isMe is false for every user, so every row shows the button.
            if (isMe(user.uuid)) {
                this.followButton.visibility = View.GONE
            } else {

                if (isFollow(user)) {
                    this.followButton.visibility = View.VISIBLE
                    this.followButton.setFollowing(value = true, animate = false)
                } else {
                    this.followButton.visibility = View.VISIBLE
                    this.followButton.setFollowing(value = false, animate = false)
                }
            }

            // Listeners are set again on every bind because holders are recycled between users.
            if (!isAuthorized) {
                this.followButton.setOnClickListener(
                    Navigation.createNavigateOnClickListener(
                        R.id.login_navigation
                    )
                )
            } else {
                this.followButton.setOnClickListener {
                    // The choice follows the button's current state, not the bound data. The
                    // repository is called, the new state is recorded, and then the button
                    // animates to it.
                    if (this.followButton.isFollowing) {
                        userRepository.unfollowUser(user.uuid)
                        changesStatuses[user.uuid] = false
                        this.followButton.setFollowing(value = false, animate = true)
                    } else {
                        userRepository.followUser(user.uuid)
                        changesStatuses[user.uuid] = true
                        this.followButton.setFollowing(value = true, animate = true)
                    }
                }
            }
        }

        // Local follow/unfollow changes take precedence over the loaded state
        private fun isFollow(user: User) =
            when {
                // Example: a user loaded with isFollowed true and then unfollowed here maps to
                // false, so a rebind shows "not following".
                changesStatuses.containsKey(user.uuid) -> changesStatuses[user.uuid]!!
                else -> user.isFollowed
            }

        private fun isMe(uuid: String) = uuid == myUUID
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FollowerViewHolder(parent.inflateView(R.layout.item_user))

    override fun getItemCount(): Int = items.size

    /**
     * Binding reads the current list at the given position; the holder itself keeps no list state.
     */
    override fun onBindViewHolder(holder: FollowerViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
