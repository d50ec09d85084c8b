/*
 * Renders a mixed activity feed in a RecyclerView, where each element is either a Section shown as
 * a heading divider or an Events entry shown as one of five event rows. getItemViewType turns an
 * element into an int view type, and onCreateViewHolder inflates the matching holder.
 * onBindViewHolder then casts the element back according to the holder's class before calling that
 * holder's bind. addItems and setItems drop any element that getItemViewType could not map, so
 * elements added through them never reach its throwing branches. Follow toggles are kept in an
 * adapter-wide map keyed by user uuid, so they outlive holder recycling until clear() empties
 * them.
 */
package gg.fendetro.app.ui.activities

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.TextView
import androidx.annotation.IntDef
import androidx.appcompat.widget.AppCompatImageView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import gg.fendetro.app.R
import gg.fendetro.app.data.UserRepository
import gg.fendetro.app.data.entity.Events
import gg.fendetro.app.data.entity.Section
import gg.fendetro.app.databinding.ItemActivitiesLikeAndCommentBinding
import gg.fendetro.app.ui.post.PostFragment
import gg.fendetro.app.utils.formatAgo
import gg.fendetro.app.utils.inflateView
import gg.fendetro.app.utils.setCommentPostActivitiesText
import gg.fendetro.app.views.FollowButton
import java.util.Date

/**
 * timeProvider is handed to formatAgo for every row's relative time. A list given as items is used
 * as it is, without the isDisplayable filter that addItems and setItems apply.
 */
class ActivitiesAdapter(
    private val timeProvider: () -> Long,
    private val userRepository: UserRepository,
    private val items: MutableList<Any> = mutableListOf()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Event type strings compared against Events.eventType. getItemViewType and isDisplayable each
     * list these same five values, so a type added to one must be added to the other as well.
     */
    private companion object {
        const val TYPE_USER_FOLLOWED = "user_followed"
        const val TYPE_LIKE_POST = "likes_of_post"
        const val TYPE_LIKE_COMMENT = "likes_of_comment"
        const val TYPE_COMMENT_POST = "comment_of_post"
        const val TYPE_MENTION_IN_COMMENT = "mention_in_comment"
    }

    /**
     * Row view types. Event rows take 0 to 4, and divider values equal the DividerType constants,
     * which lets getItemViewType return a Section's type unchanged. SOURCE retention means the
     * IntDef only guides lint checks and is absent at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
        ViewHolderType.VIEW_FOLLOWED,
        ViewHolderType.VIEW_LIKE_POST,
        ViewHolderType.VIEW_LIKE_COMMENT,
        ViewHolderType.VIEW_COMMENT_POST,
        ViewHolderType.VIEW_MENTION_COMMENT,
        ViewHolderType.DIVIDER_TODAY,
        ViewHolderType.DIVIDER_THIS_WEEK,
        ViewHolderType.DIVIDER_THIS_MONTHS,
        ViewHolderType.DIVIDER_PREVIOUSLY
    )
    private annotation class ViewHolderType {
        companion object {
            const val VIEW_FOLLOWED = 0
            const val VIEW_LIKE_POST = 1
            const val VIEW_LIKE_COMMENT = 2
            const val VIEW_COMMENT_POST = 3
            const val VIEW_MENTION_COMMENT = 4
            const val DIVIDER_TODAY = 10
            const val DIVIDER_THIS_WEEK = 20
            const val DIVIDER_THIS_MONTHS = 30
            const val DIVIDER_PREVIOUSLY = 40
        }
    }

    /**
     * Divider kinds, visible outside the adapter. Each value equals the matching DIVIDER_* view
     * type, so changing one number here without the other makes onCreateViewHolder throw for a
     * Section of that kind.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
        DividerType.TODAY,
        DividerType.THIS_WEEK,
        DividerType.THIS_MONTHS,
        DividerType.PREVIOUSLY
    )
    annotation class DividerType {
        companion object {
            const val TODAY = 10
            const val THIS_WEEK = 20
            const val THIS_MONTHS = 30
            const val PREVIOUSLY = 40
        }
    }

    // Follow state toggled locally, keyed by user uuid; toggling back removes the entry
    private val changesStatuses = mutableMapOf<String, Boolean>()

    /**
     * The four event view types share one layout but get separate holder classes, which bind
     * different parts of Events. All four divider types share one layout and one holder. Any other
     * number throws, including a Section whose type is not 10, 20, 30 or 40.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ViewHolderType.VIEW_FOLLOWED -> {
                FollowedViewHolder(parent.inflateView(R.layout.item_activities_follow))
            }
            ViewHolderType.VIEW_LIKE_POST -> {
                LikePostViewHolder(parent.inflateView(R.layout.item_activities_like_and_comment))
            }
            ViewHolderType.VIEW_LIKE_COMMENT -> {
                LikeCommentViewHolder(parent.inflateView(R.layout.item_activities_like_and_comment))
            }
            ViewHolderType.VIEW_COMMENT_POST -> {
                CommentPostViewHolder(parent.inflateView(R.layout.item_activities_like_and_comment))
            }
            ViewHolderType.VIEW_MENTION_COMMENT -> {
                MentionCommentViewHolder(parent.inflateView(R.layout.item_activities_like_and_comment))
            }

            ViewHolderType.DIVIDER_TODAY,
            ViewHolderType.DIVIDER_THIS_WEEK,
            ViewHolderType.DIVIDER_THIS_MONTHS,
            ViewHolderType.DIVIDER_PREVIOUSLY -> {
                DividerViewHolder(parent.inflateView(R.layout.activities_divider))
            }

            else -> throw Exception("Unsupported type of viewHolder: $viewType")
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // The element's class picks the branch: a Section passes its own type through, and an
        // Events is mapped by its eventType string. Elements added through addItems or setItems
        // have passed isDisplayable, so the throwing branches are only reached by elements from
        // the constructor list.
        return when (val item = items[position]) {
            is Section -> {
                item.type
            }
            is Events -> {
                when (item.eventType) {
                    TYPE_USER_FOLLOWED -> {
                        ViewHolderType.VIEW_FOLLOWED
                    }
                    TYPE_LIKE_POST -> {
                        ViewHolderType.VIEW_LIKE_POST
                    }
                    TYPE_LIKE_COMMENT -> {
                        ViewHolderType.VIEW_LIKE_COMMENT
                    }
                    TYPE_COMMENT_POST -> {
                        ViewHolderType.VIEW_COMMENT_POST
                    }
                    TYPE_MENTION_IN_COMMENT -> {
                        ViewHolderType.VIEW_MENTION_COMMENT
                    }
                    else -> {
                        throw Exception("Unsupported type of viewHolder: ${item.eventType}")
                    }
                }
            }
            else -> {
                throw Exception("Unsupported type of viewHolder")
            }
        }
    }

    /**
     * Mirrors the cases getItemViewType accepts, but returns false instead of throwing. Any
     * Section passes, an Events passes only with one of the five known type strings, and any other
     * object is dropped.
     */
    private fun isDisplayable(item: Any): Boolean {
        return when {
            item is Section -> true
            item is Events && item.eventType in setOf(
                TYPE_USER_FOLLOWED,
                TYPE_LIKE_POST,
                TYPE_LIKE_COMMENT,
                TYPE_COMMENT_POST,
                TYPE_MENTION_IN_COMMENT
            ) -> true
            else -> false
        }
    }

    fun addItems(itemsToAdd: List<Any>) {
        // Appends the filtered elements at the end and reports just that range, so existing rows
        // are not rebound. Example: with 3 rows and 4 incoming elements, one of them of an unknown
        // type, 3 rows are inserted at positions 3 to 5. An empty or fully filtered input reports
        // a range of size 0.
        val startPosition = items.size
        val displayable = itemsToAdd.filter { isDisplayable(it) }
        items.addAll(startPosition, displayable)
        notifyItemRangeInserted(startPosition, displayable.size)
    }

    fun setItems(itemsToAdd: List<Any>) {
        // Replaces the rows but leaves changesStatuses in place, so follow toggles made before a
        // refresh still override the newly loaded values. clear() is the call that drops them.
        items.clear()
        items.addAll(itemsToAdd.filter { isDisplayable(it) })
        notifyDataSetChanged()
    }

    fun clear() {
        items.clear()
        changesStatuses.clear()
        notifyDataSetChanged()
    }

    fun getLastTimestamp(): Long {
        // Requires at least one row, since it reads index size - 1. If the last row is an Events,
        // the result is one less than its microsecond timestamp, e.g. 5_000_000 gives 4_999_999. A
        // Section in last place gives -1.
        return when (val lastItem = items[items.size - 1]) {
            is Events -> {
                lastItem.timestampMicro - 1
            }
            else -> return -1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each holder's class was chosen from the same element's view type, so the casts match.
        // The divider holder gets a Section and every other holder gets an Events.
        when (holder) {
            is FollowedViewHolder -> {
                holder.bind(items[position] as Events)
            }

            is LikePostViewHolder -> {
                holder.bind(items[position] as Events)
            }

            is LikeCommentViewHolder -> {
                holder.bind(items[position] as Events)
            }

            is CommentPostViewHolder -> {
                holder.bind(items[position] as Events)
            }

            is MentionCommentViewHolder -> {
                holder.bind(items[position] as Events)
            }

            is DividerViewHolder -> {
                holder.bind(items[position] as Section)
            }
        }
    }

    /**
     * Row for a user_followed event. Its follow button shows the loaded value unless the adapter's
     * changesStatuses map holds a toggle for that user.
     */
    private inner class FollowedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val context = itemView.context
        private val glide: RequestManager = Glide.with(context)
        private val avatar: AppCompatImageView = itemView.findViewById(R.id.avatar)
        private val nickname: TextView = itemView.findViewById(R.id.nickname)
        private val time: TextView = itemView.findViewById(R.id.time)
        private val text: TextView = itemView.findViewById(R.id.text)
        private val followButton: FollowButton = itemView.findViewById(R.id.follow_button)
        /**
         * Set on each bind and read by the click handler and the helpers, which only run after
         * bind.
         */
        private lateinit var event: Events

        fun bind(event: Events) {
            this.event = event

            // Event times are in microseconds and Date takes milliseconds, so dividing by 1000
            // converts them, e.g. 5_000_000 µs becomes 5_000 ms. formatAgo then builds the
            // relative text from this Date and the adapter's clock.
            val timestamp = Date(event.timestampMicro / 1000)
            val timeFormatted = formatAgo(timestamp, timeProvider)

            nickname.text = event.userFollowed.user.nickname
            time.text = timeFormatted
            text.text = context.getText(R.string.started_following)
            glide.load(event.userFollowed.user.avatar.url)
                .error(R.drawable.ic_default_avatar)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(avatar)

            // Reads through isFollowed(), so a recycled holder that rebinds a user toggled earlier
            // shows the toggled state, not the stale loaded one. The second argument is false here
            // and true in the tap handler.
            followButton.setFollowing(isFollowed(), false)

            // Tapping the row opens the profile destination with the followed user's uuid under
            // the key uuid.
            itemView.setOnClickListener(
                Navigation.createNavigateOnClickListener(
                    R.id.navigation_profile_uuid,
                    Bundle().apply { putString("uuid", event.userFollowed.user.uuid) }
                )
            )

            followButton.setOnClickListener {
                // The state is decided at tap time. The map is updated before the repository call,
                // so a second tap reads the new state and flips back even if the first request has
                // not finished. Example: loaded false, the first tap stores true and calls
                // followUser, and the second tap removes the entry and calls unfollowUser.
                if (isFollowed()) {
                    updateChangesStatuses(false)
                    followButton.setFollowing(false, true)
                    userRepository.unfollowUser(event.userFollowed.user.uuid)
                } else {
                    updateChangesStatuses(true)
                    followButton.setFollowing(true, true)
                    userRepository.followUser(event.userFollowed.user.uuid)
                }
            }
        }

        /**
         * Toggles are stored relative to the loaded value. A tap that asks for a state other than
         * the loaded one records it, and a tap back to the loaded state removes the entry so
         * isFollowed() falls back to the event's own value, also after a refresh has brought a new
         * loaded value. Example: the loaded value is true, a tap stores false, and a second tap
         * removes the entry, giving true again.
         */
        private fun updateChangesStatuses(follow: Boolean) {
            if (follow != event.userFollowed.user.isFollowed) {
                changesStatuses[event.userFollowed.user.uuid] = follow
            } else {
                changesStatuses.remove(event.userFollowed.user.uuid)
            }
        }

        /**
         * A map entry, when present, wins over the event's own isFollowed. The !! holds because
         * containsKey was checked just before and the map's values are non-null Booleans.
         */
        private fun isFollowed(): Boolean {
            return if (changesStatuses.containsKey(event.userFollowed.user.uuid))
                changesStatuses[event.userFollowed.user.uuid]!!
            else
                event.userFollowed.user.isFollowed
        }
    }

    /**
     * Row for a likes_of_post event. It shows only the first liker in users, so that list must not
     * be empty or users[0] throws.
     */
    private inner class LikePostViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val context = itemView.context
        private val glide: RequestManager = Glide.with(context)
        /**
         * The binding is made once per holder. Clipping the preview image to its background
         * outline is set here rather than in bind, since it is the same for every row.
         */
        private val views = ItemActivitiesLikeAndCommentBinding.bind(itemView).also {
            it.image.outlineProvider = ViewOutlineProvider.BACKGROUND
            it.image.clipToOutline = true
        }
        private var event: Events? = null

        fun bind(event: Events) {
            this.event = event

            val timestamp = Date(event.timestampMicro / 1000)
            val timeFormatted = formatAgo(timestamp, timeProvider)

            val avatar = event.likesOfPost.users[0].avatar.url
            val image = event.likesOfPost.post.preview.url

            views.nickname.text = event.likesOfPost.users[0].nickname
            views.time.text = timeFormatted
            views.text.text = context.getString(R.string.liked_your_post)

            glide.load(avatar)
                .error(R.drawable.ic_default_avatar)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(views.avatar)


            // Visibility is set in both branches because holders are reused. A row without a
            // preview hides the image, and the next row bound to this holder with a preview must
            // show it again.
            if (image.isEmpty()) {
                views.image.visibility = View.GONE
            } else {
                views.image.visibility = View.VISIBLE
                glide.load(image)
                    .error(R.drawable.ic_default_avatar)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(views.image)
            }

            // The avatar opens the liker's profile. A tap elsewhere on the row opens the post
            // through navigation_comments, using PostFragment's arguments.
            views.avatar.setOnClickListener(
                Navigation.createNavigateOnClickListener(
                    R.id.navigation_profile_uuid,
                    Bundle().apply { putString("uuid", event.likesOfPost.users[0].uuid) }
                )
            )

            val uuid = event.likesOfPost.post.uuid
            itemView.setOnClickListener(
                Navigation.createNavigateOnClickListener(
                    R.id.navigation_comments,
                    PostFragment.newArguments(uuid)
                )
            )
        }
    }

    /**
     * Row for a likes_of_comment event. Like the post-like row, it shows only users[0], and it
     * adds the liked comment's text through setCommentPostActivitiesText.
     */
    private inner class LikeCommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val context = itemView.context
        private val glide: RequestManager = Glide.with(context)
        private val views = ItemActivitiesLikeAndCommentBinding.bind(itemView).also {
            it.image.outlineProvider = ViewOutlineProvider.BACKGROUND
            it.image.clipToOutline = true
        }
        private var event: Events? = null

        fun bind(event: Events) {
            this.event = event

            val timestamp = Date(event.timestampMicro / 1000)
            val timeFormatted = formatAgo(timestamp, timeProvider)

            val avatar = event.likesOfComment.users[0].avatar.url
            val image = event.likesOfComment.post.preview.url

            views.nickname.text = event.likesOfComment.users[0].nickname
            views.time.text = timeFormatted


            views.text.setCommentPostActivitiesText(
                R.string.liked_your_comment,
                event.likesOfComment.comment.text
            )

            glide.load(avatar)
                .error(R.drawable.ic_default_avatar)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(views.avatar)

            // Tests the same preview url that image holds, with the branches in the opposite order
            // from the other rows. Both branches set visibility for the reused holder.
            if (event.likesOfComment.post.preview.url.isNotEmpty()) {
                views.image.visibility = View.VISIBLE
                glide.load(image)
                    .error(R.drawable.ic_default_avatar)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(views.image)
            } else {
                views.image.visibility = View.GONE
            }

            val uuid = event.likesOfComment.post.uuid
            itemView.setOnClickListener(
                Navigation.createNavigateOnClickListener(
                    R.id.navigation_comments,
                    PostFragment.newArguments(uuid)
                )
            )
        }
    }

    /**
     * Row for a comment_of_post event. The person shown is the comment's owner rather than an
     * entry of a users list. Views are looked up with findViewById on the same ids the binding
     * class uses.
     */
    private inner class CommentPostViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val context = itemView.context
        private val glide: RequestManager = Glide.with(context)
        private val avatar = itemView.findViewById<AppCompatImageView>(R.id.avatar)
        private val image = itemView.findViewById<AppCompatImageView>(R.id.image).also {
            it.outlineProvider = ViewOutlineProvider.BACKGROUND
            it.clipToOutline = true
        }
        private val nickname = itemView.findViewById<TextView>(R.id.nickname)
        private val time = itemView.findViewById<TextView>(R.id.time)
        private val text = itemView.findViewById<TextView>(R.id.text)
        private var event: Events? = null

        fun bind(event: Events) {
            this.event = event

            val timestamp = Date(event.timestampMicro / 1000)
            val timeFormatted = formatAgo(timestamp, timeProvider)

            val avatarUrl = event.commentOfPost.comment.owner.avatar.url
            val imageUrl = event.commentOfPost.post.preview.url

            nickname.text = event.commentOfPost.comment.owner.nickname
            time.text = timeFormatted
            text.setCommentPostActivitiesText(
                R.string.commented_your_post,
                event.commentOfPost.comment.text
            )

            glide.load(avatarUrl)
                .error(R.drawable.ic_default_avatar)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(avatar)

            if (imageUrl.isEmpty()) {
                image.visibility = View.GONE
            } else {
                image.visibility = View.VISIBLE
                glide.load(imageUrl)
                    .error(R.drawable.ic_default_avatar)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(image)
            }

            // Like the other content rows, it opens the related post through navigation_comments,
            // passing only the post uuid.
            val uuid = event.commentOfPost.post.uuid
            itemView.setOnClickListener(
                Navigation.createNavigateOnClickListener(
                    R.id.navigation_comments,
                    PostFragment.newArguments(uuid)
                )
            )
        }
    }

    /**
     * Row for a mention_in_comment event. It is built the same way as the comment row but reads
     * mentionInComment and uses the mention_comment string.
     */
    private inner class MentionCommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val context = itemView.context
        private val glide: RequestManager = Glide.with(context)
        private val avatar = itemView.findViewById<AppCompatImageView>(R.id.avatar)
        private val image = itemView.findViewById<AppCompatImageView>(R.id.image).also {
            it.outlineProvider = ViewOutlineProvider.BACKGROUND
            it.clipToOutline = true
        }
        private val nickname = itemView.findViewById<TextView>(R.id.nickname)
        private val time = itemView.findViewById<TextView>(R.id.time)
        private val text = itemView.findViewById<TextView>(R.id.text)
        private var event: Events? = null

        fun bind(event: Events) {
            this.event = event

            val timestamp = Date(event.timestampMicro / 1000)
            val timeFormatted = formatAgo(timestamp, timeProvider)

            val avatarUrl = event.mentionInComment.comment.owner.avatar.url
            val imageUrl = event.mentionInComment.post.preview.url

            nickname.text = event.mentionInComment.comment.owner.nickname
            time.text = timeFormatted

            text.setCommentPostActivitiesText(
                R.string.mention_comment,
                event.mentionInComment.comment.text
            )

            glide.load(avatarUrl)
                .error(R.drawable.ic_default_avatar)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(avatar)

            if (imageUrl.isEmpty()) {
                image.visibility = View.GONE
            } else {
                image.visibility = View.VISIBLE
                glide.load(imageUrl)
                    .error(R.drawable.ic_default_avatar)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(image)
            }

            val uuid = event.mentionInComment.post.uuid
            itemView.setOnClickListener(
                Navigation.createNavigateOnClickListener(
                    R.id.navigation_comments,
                    PostFragment.newArguments(uuid)
                )
            )
        }
    }

    /**
     * Heading row for a Section. It shows the section's text and ignores its type, which only
     * served to choose this holder.
     */
    private inner class DividerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val textDivider = itemView.findViewById<TextView>(R.id.text_divider)
        private var divider: Section? = null

        fun bind(divider: Section) {
            this.divider = divider

            textDivider.text = divider.text
        }
    }
}
