/*
 * Shows a list of games in a RecyclerView, each row with a logo, a name and a follow button, in
 * one of two layouts chosen by gameStyle. A tap records the requested state in the shared
 * changesStatuses map, sends a follow or unfollow request through GamesRepository, and rebinds the
 * row. On rebind, the button shows the pending state from the map, or else the game's own
 * isFollower flag. If a callback is given, it runs once after the repository's LiveData first
 * emits. Diffing matches games by uuid and rebinds a matched game only when its follow flag or
 * logo differs.
 */
package gg.fendetro.app.ui.gamesfollow

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import gg.fendetro.app.R
import gg.fendetro.app.data.GamesRepository
import gg.fendetro.app.data.entity.Game
import gg.fendetro.app.ui.outline_providers.RoundedRectOutlineProvider
import gg.fendetro.app.utils.Utils
import gg.fendetro.app.utils.clipToBackground
import gg.fendetro.app.utils.inflateView
import gg.fendetro.app.views.FollowButton

class GamesFollowAdapter(
    private val gameRepository: GamesRepository,
    items: List<Game> = emptyList(),
    private val gameStyle: Int = 1,
    private val onGameFollowChanged: (() -> Unit)? = null
) : ListAdapter<Game, RecyclerView.ViewHolder>(ItemCallback()) {

    /**
     * Pending follow state per game uuid, set by taps. It overrides game.isFollower until a tap
     * asks for the state that game.isFollower already has and removes the entry.
     */
    private val changesStatuses = mutableMapOf<String, Boolean>()

    init {
        // The constructor's items become the first list; later lists come through setItems and are
        // diffed by ItemCallback.
        submitList(items)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only a gameStyle of exactly 2 picks the V2 layout; any other value, including the
        // default 1, gets V1. Every row uses the same holder type because the view type is
        // ignored.
        return if (gameStyle == 2)
            GamesFollowViewHolderV2(parent.inflateView(R.layout.item_games_follow_v2))
        else
            GamesFollowViewHolderV1(parent.inflateView(R.layout.item_games_follow))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder creates only these two holder types, so the else branch guards
        // against any other holder.
        when (holder) {
            is GamesFollowViewHolderV1 -> holder.bind(currentList[position])
            is GamesFollowViewHolderV2 -> holder.bind(currentList[position])
            else -> throw IllegalArgumentException("Unknown holder type: `${holder::class.java}`")
        }
    }

    fun setItems(items: List<Game>) {
        submitList(items)
    }

    /**
     * The observer has no lifecycle owner, so it removes itself on the first emitted value and
     * then runs the callback once per request. The emitted value is not read: true and false both
     * trigger the callback. With no callback set, nothing is observed.
     */
    private fun notifyOnFollowChanged(result: LiveData<Boolean>) {
        onGameFollowChanged?.let {
            result.observeForever(object : Observer<Boolean> {
                override fun onChanged(value: Boolean) {
                    result.removeObserver(this)
                    it.invoke()
                }
            })
        }
    }

    // A toggle back to the game's own state drops the pending change
    private fun updateChangesStatuses(game: Game, follow: Boolean) {
        // After removal, the button falls back to game.isFollower. That already matches the
        // requested state.
        if (follow != game.isFollower)
            // Example: isFollower is false, and a tap asks for true, so the entry becomes true. A
            // second tap asks for false, which matches isFollower, so the entry is removed.
            changesStatuses[game.uuid] = follow
        else
            changesStatuses.remove(game.uuid)
    }

    inner class GamesFollowViewHolderV1(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val context = itemView.context

        private val icon: ImageView = itemView.findViewById(R.id.icon)
        private val title: TextView = itemView.findViewById(R.id.title)
        private val followers: TextView = itemView.findViewById(R.id.followers)
        private val followButton: FollowButton = itemView.findViewById(R.id.follow_button)

        init {
            // The row is clipped to a rounded rectangle whose radius is the default_margin
            // dimension.
            itemView.outlineProvider = RoundedRectOutlineProvider(
                context.resources.getDimensionPixelSize(R.dimen.default_margin)
            )
            itemView.clipToOutline = true
            icon.clipToBackground()
        }

        fun bind(game: Game) {
            // Tying the request to the icon view lets Glide handle it with that view. A failed
            // load shows bg_game.
            Glide.with(icon)
                .load(game.logo?.url)
                .error(R.drawable.bg_game)
                .centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(icon)

            title.text = game.longName
            followers.text = context.getString(
                R.string.game_followers,
                Utils.formatThousands(context, game.followersCount ?: 0)
            )

            updateUiFollow(game, true)

            followButton.setOnClickListener {
                // The branch reads the button's displayed state, not game.isFollower. That state
                // includes any pending change, so repeated taps alternate follow and unfollow.
                if (followButton.isFollowing) {
                    updateChangesStatuses(game, false)
                    notifyOnFollowChanged(gameRepository.unfollowGame(game.uuid))
                } else {
                    updateChangesStatuses(game, true)
                    notifyOnFollowChanged(gameRepository.followGame(game.uuid))
                }

                // Rebinding this position makes updateUiFollow read the map entry that was just
                // written and animate the button to it.
                notifyItemChanged(adapterPosition)
            }
        }

        private fun updateUiFollow(game: Game, animate: Boolean) {
            // A pending entry wins over the game's flag, so the button keeps the tapped state even
            // before a new list with an updated isFollower arrives.
            val following = changesStatuses.getOrDefault(game.uuid, game.isFollower)
            followButton.setFollowing(following, animate)
        }
    }

    inner class GamesFollowViewHolderV2(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val context = itemView.context
        /**
         * This holder keeps a RequestManager built from the context, while V1 builds its request
         * from the icon view on each bind.
         */
        private val glide: RequestManager = Glide.with(context)

        private val background: ImageView = itemView.findViewById(R.id.imageView)
        private val text: TextView = itemView.findViewById(R.id.text)
        private val followButton: FollowButton = itemView.findViewById(R.id.follow_button)

        init {
            itemView.clipToBackground()
        }

        fun bind(game: Game) {
            glide.load(game.logo?.url)
                .error(R.drawable.bg_game)
                .centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(background)

            // V2 shows shortName, while V1 shows longName.
            text.text = game.shortName

            updateUiFollow(game, true)

            // Same tap flow as V1: pick the request from the button's shown state, record it in
            // the map, then rebind.
            followButton.setOnClickListener {
                if (followButton.isFollowing) {
                    updateChangesStatuses(game, false)
                    notifyOnFollowChanged(gameRepository.unfollowGame(game.uuid))
                } else {
                    updateChangesStatuses(game, true)
                    notifyOnFollowChanged(gameRepository.followGame(game.uuid))
                }

                notifyItemChanged(adapterPosition)
            }
        }

        private fun updateUiFollow(game: Game, animate: Boolean) {
            val following = changesStatuses.getOrDefault(game.uuid, game.isFollower)
            followButton.setFollowing(following, animate)
        }
    }

    private class ItemCallback : DiffUtil.ItemCallback<Game>() {
        override fun areItemsTheSame(oldItem: Game, newItem: Game) = oldItem.uuid == newItem.uuid

        /**
         * Only isFollower and logo are compared, so a change to just the names or followersCount
         * does not rebind a row with the same uuid.
         */
        override fun areContentsTheSame(oldItem: Game, newItem: Game) =
            oldItem.isFollower == newItem.isFollower
                    && oldItem.logo == newItem.logo
    }
}
