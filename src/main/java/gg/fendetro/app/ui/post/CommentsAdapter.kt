/*
 * Feeds a RecyclerView with a post's comments, optionally preceded by one header row that shows
 * the post and plays its video through Toro and ExoPlayer. getItemViewType, getItemCount and
 * onBindViewHolder each shift positions by one only when hasPost is set and setPost has supplied a
 * post, so the header sits at position 0 and comment i at position i + 1. Both holder types record
 * like toggles in the shared changesStatuses map, keyed by uuid, which overrides the server's
 * liked flag and adjusts the shown counts. Likes, deletions and reports go to the repositories,
 * while nickname taps, replies and sharing are handed to the callbacks.
 */
package gg.fendetro.app.ui.post

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import gg.fendetro.app.R
import gg.fendetro.app.data.AuthProvider
import gg.fendetro.app.data.PostRepository
import gg.fendetro.app.data.SettingsProvider
import gg.fendetro.app.data.UserRepository
import gg.fendetro.app.data.entity.Comment
import gg.fendetro.app.data.entity.MakeLinks
import gg.fendetro.app.data.entity.Post
import gg.fendetro.app.ui.home.PostsAdapter
import gg.fendetro.app.utils.formatLikesCounter
import gg.fendetro.app.utils.formatAgo
import gg.fendetro.app.utils.isEmptyLike
import gg.fendetro.app.utils.makeLinks
import im.ene.toro.ToroPlayer
import im.ene.toro.ToroUtil
import im.ene.toro.exoplayer.Config
import im.ene.toro.exoplayer.ExoPlayerViewHelper
import im.ene.toro.media.PlaybackInfo
import im.ene.toro.widget.Container
import java.util.regex.Pattern

/**
 * The adapter mutates items directly and shows comments in its order; hasPost alone adds no row,
 * because a post must also have been set.
 */
class CommentsAdapter(
    private val settingsProvider: SettingsProvider,
    internal val postRepository: PostRepository,
    private val userRepository: UserRepository,
    private val authProvider: AuthProvider,
    private val exoPlayerConfig: Config,
    private val timeProvider: () -> Long,
    private val onClickNickname: OnClickNickname,
    private val presetMessage: PresetMessage,
    private val sharingCallback: PostsAdapter.SharingCallback,
    private var hasPost: Boolean = false,
    private val clickComment: () -> Unit,
    private val items: MutableList<Comment> = ArrayList()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    /**
     * Stays null until setPost is called, and while it is null no header row exists even when
     * hasPost is true.
     */
    private var post: Post? = null
    interface OnClickNickname{
        fun selectNickName(nickname: String, view: View)
    }
    interface PresetMessage{
        fun message(message: String)
    }
    /**
     * A key is present only after an odd number of local toggles: the first toggle stores the new
     * checked state, and the next one removes the key so the server's isLiked and countLikes apply
     * again. Comment and post uuids share this one map.
     */
    internal val changesStatuses: MutableMap<String, Boolean> = mutableMapOf()

    /**
     * Read from the auth provider on each use, like CommentViewHolder does on every bind, so a
     * later sign-in is seen when rows are bound again.
     */
    private val isAuthorized get() = authProvider.isAuthorized
    private val myUuid get() = authProvider.uuid

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    companion object {
        const val VIDEO = 1
        const val COMMENT = 2
    }

    /**
     * Mute state is kept in settingsProvider rather than in a holder, so a change made in one
     * header applies to every later play() call.
     */
    private fun setMuted(value: Boolean) {
        settingsProvider.setPostsMuted(value)
    }

    private fun isMuted(): Boolean {
        return settingsProvider.isPostsMuted()
    }

    /**
     * Any view type other than VIDEO or COMMENT throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType){
            VIDEO -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_comment_post, parent, false)
                PostViewHolder(view)
            }
            COMMENT -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_comment, parent, false)
                CommentViewHolder(view)
            }
            else -> { throw Exception("Unsupported type of viewHolder") }
        }
    }

    /**
     * With a header present, position 0 yields VIDEO and position 1 yields COMMENT; without a
     * post, every position is a comment.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            hasPost && position == 0 && post != null -> VIDEO
            else -> COMMENT
        }
    }

    /**
     * For example, 5 comments plus a shown post give 6 rows.
     */
    override fun getItemCount(): Int {
        return when {
            hasPost && post != null -> items.size + 1
            else -> items.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CommentViewHolder -> {
                // The header row shifts comments down by one, so with a post shown position 3
                // binds items[2].
                val adjustedPosition = when {
                    hasPost && post != null -> position - 1
                    else -> position
                }
                holder.bind(items[adjustedPosition])
            }
            is PostViewHolder -> holder.bind(post)
        }
    }

    /**
     * The post header always sits at position 0; its first post is inserted there when shown.
     */
    fun setPost(post: Post) {
        // isInserted is true only when the first post arrives while hasPost is set, because the
        // header row did not exist before; later calls replace the post and refresh row 0 instead.
        val isInserted = hasPost && this.post == null
        this.post = post
        if (isInserted) notifyItemInserted(0) else notifyItemChanged(0)
    }

    fun addItems(itemsToAdd: List<Comment>) {
        // New comments are prepended, so they land just after the header: with a post shown,
        // adding 3 comments inserts rows 1 to 3.
        items.addAll(0, itemsToAdd)
        notifyItemRangeInserted(if (hasPost && post != null) 1 else 0, itemsToAdd.size)
    }

    /**
     * Appends at the end of the list and rebinds every row.
     */
    fun addItem(item: Comment) {
        items.add(item)
        notifyDataSetChanged()
    }

    fun deleteItem(item: Comment) {
        items.remove(item)
        notifyDataSetChanged()
    }

    /**
     * Views are looked up again on each bind, and item is reassigned before any helper that reads
     * it runs.
     */
    inner class CommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private lateinit var item: Comment
        private val context: Context = itemView.context
        fun bind(comment: Comment) {
            item = comment
            val avatar = itemView.findViewById<ImageView>(R.id.avatar)
            val message = itemView.findViewById<TextView>(R.id.message)
            val nickname = itemView.findViewById<TextView>(R.id.nickname)
            val time = itemView.findViewById<TextView>(R.id.time)
            val reply = itemView.findViewById<AppCompatImageView>(R.id.reply)

            val likeCounter = itemView.findViewById<TextView>(R.id.like_counter)
            val likeIcon = itemView.findViewById<CheckBox>(R.id.like_icon)

            val commentView = itemView.findViewById<RelativeLayout>(R.id.comment)
            nickname.text = item.owner.nickname
            message.text = item.text
            // initTagging reads item.text, so it must run after item is assigned above.
            initTagging(message)
            val profileBundle = Bundle().apply {
                putString("uuid", comment.owner.uuid)
            }
            avatar.setOnClickListener(
                Navigation.createNavigateOnClickListener(R.id.navigation_profile_uuid, profileBundle)
            )

            // The old listener is cleared first, so setting isChecked on a recycled holder cannot
            // fire a toggle recorded for a previous comment.
            likeIcon.setOnCheckedChangeListener(null)
            var likeCount = updateLikeCounter(likeCounter)
            likeIcon.isEmptyLike(likeCount == 0L)

            likeIcon.isChecked = isLikedPost(item)
            if (authProvider.isAuthorized) {
                // Example: an unliked comment with 4 likes is tapped, the map stores true,
                // addCommentLike is sent and the counter shows 5; a second tap removes the key,
                // sends deleteCommentLike and the counter returns to 4.
                likeIcon.setOnCheckedChangeListener { _, isChecked ->
                    if (!changesStatuses.containsKey(item.uuid))
                        changesStatuses[item.uuid] = isChecked
                    else
                        changesStatuses.remove(item.uuid)
                    if (isChecked) {
                        postRepository.addCommentLike(item.uuid)
                    } else {
                        postRepository.deleteCommentLike(item.uuid)
                    }
                    likeCount = updateLikeCounter(likeCounter)
                    likeIcon.isEmptyLike(likeCount == 0L)
                }
            } else
                likeIcon.isEnabled = false

            Glide.with(context)
                .load(comment.owner.avatar.url)
                .error(R.drawable.ic_default_avatar)
                .transition(withCrossFade())
                .into(avatar)
            val timestamp = comment.timestampMicroPublished
            // Comments without a published timestamp hide the time label.
            if (timestamp == null)
                time.visibility = GONE
            else {
                time.text = formatAgo(timestamp, timeProvider)
                time.visibility = VISIBLE
            }
            // Only the owner's comments get the delete menu; the listener is cleared otherwise, so
            // a recycled row cannot keep a previous comment's menu.
            if (isMyComment()) {
                commentView.setOnLongClickListener {
                    showRemoveMenu(commentView)
                    true
                }
            } else commentView.setOnLongClickListener(null)
            reply.setOnClickListener {
                // Replying passes the author's nickname to the caller, which presets the message
                // text.
                presetMessage.message(item.owner.nickname)
            }
        }

        /**
         * Every match of an @ followed by the allowed handle characters becomes a link in the
         * message, and tapping it passes the handle to onClickNickname together with the message
         * view.
         */
        private fun initTagging(messageView: TextView) {
             val s = item.text
            val matcher = Pattern.compile("[@][a-zA-Z0-9-._]+").matcher(s)
             while (matcher.find()) {
                 val matchStart = matcher.start()
                 val matchEnd = matcher.end()
                 val suggestion = s.substring(matchStart, matchEnd)
                 messageView.makeLinks(
                     MakeLinks(
                         suggestion,
                         { view ->
                             val nickname = suggestion.substring(1, suggestion.length)
                             onClickNickname.selectNickName(nickname, messageView)
                         },
                         R.color.colorText
                     )
                 )
             }
         }

        /**
         * Deleting sends the request and removes the row locally at once, without waiting on the
         * repository call.
         */
        private fun showRemoveMenu(view: View) {
            val popup = PopupMenu(context, view)
            popup.menuInflater.inflate(R.menu.delete_comment_menu, popup.menu)
            popup.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.delete_comment_delete -> {
                        postRepository.deleteComment(item.uuid)
                        Toast.makeText(
                            context,
                            R.string.deleted,
                            Toast.LENGTH_SHORT
                        ).show()
                        deleteItem(item)
                    }
                }
                // Returning true marks any menu click as handled.
                return@setOnMenuItemClickListener true
            }
            popup.show()
        }

        private fun isMyComment(): Boolean {
            return (item.owner.uuid == authProvider.uuid)
        }

        /**
         * Starts from the server count and applies the local override: a stored true adds one, and
         * a stored false subtracts one but only above zero. Example: a liked comment with 1 like
         * that is unchecked stores false and shows 0.
         */
        private fun updateLikeCounter(likeCounter: TextView): Long {
            var count = item.countLikes

            if (changesStatuses.containsKey(item.uuid) && changesStatuses[item.uuid]!!) {
                count++
                likeCounter.text =
                    context.resources.getString(R.string.comment_like_count, count.toString())
                return count
            }
            if (changesStatuses.containsKey(item.uuid) && count > 0) {
                count--
            }
            likeCounter.text =
                context.resources.getString(R.string.comment_like_count, count.toString())
            return count
        }

        /**
         * A local toggle takes precedence over the liked flag that came with the comment.
         */
        private fun isLikedPost(comment: Comment): Boolean {
            return when {
                changesStatuses.containsKey(comment.uuid) -> changesStatuses[comment.uuid]!!
                else -> comment.isLiked
            }
        }

    }

    /**
     * Header row that implements ToroPlayer, so the Toro container calls initialize, play, pause
     * and release on it as the row scrolls.
     */
    inner class PostViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        ToroPlayer {
        private val context: Context = itemView.context
        private val glide = Glide.with(context)
        private var helper: ExoPlayerViewHelper? = null
        private lateinit var item: Post
        private var preview: ImageView? = null
        private var player: PlayerView? = null
        private lateinit var mediaFrame: FrameLayout
        private var muteIcon: ImageView? = null

        fun bind(post: Post?) {
            // Nothing is bound for a null post, and item stays unassigned in that case.
            if (post == null) return
            item = post
            val title = itemView.findViewById<TextView>(R.id.title)
            val about = itemView.findViewById<TextView>(R.id.about)
            val info = itemView.findViewById<TextView>(R.id.info)
            val avatar = itemView.findViewById<ImageView>(R.id.avatar)
            preview = itemView.findViewById(R.id.preview)

            player = itemView.findViewById(R.id.player)
            mediaFrame = itemView.findViewById(R.id.player_container)

            val likeIcon = itemView.findViewById<CheckBox>(R.id.like_icon)
            muteIcon = itemView.findViewById(R.id.mute)
            val likeCounter = itemView.findViewById<TextView>(R.id.like_counter)
            val shareIcon = itemView.findViewById<ImageView>(R.id.share_icon)

            val llSong = itemView.findViewById<LinearLayout>(R.id.llSound)
            val songName = itemView.findViewById<TextView>(R.id.song_name)

            // The post must have a creator; the profile link, the avatar and user reports all
            // depend on it.
            val user = post.creator!!
            val nickname = user.nickname
            val shortName = post.game.shortName
            val profileBundle = Bundle().apply {
                putString("uuid", user.uuid)
            }
            val profileListener = Navigation.createNavigateOnClickListener(R.id.navigation_profile_uuid, profileBundle)
            // BufferType.SPANNABLE keeps the text spannable so spans can be attached to it
            // afterwards; LinkMovementMethod below makes clickable spans respond to touches.
            about.setText(buildAbout(nickname, shortName), TextView.BufferType.SPANNABLE)
            about.makeLinks(
                MakeLinks(
                    nickname,
                    profileListener,
                    R.color.colorAccent
                )
            )
            about.movementMethod = LinkMovementMethod.getInstance()
            val gameArguments = Bundle().apply {
                putString("game_uuid", post.game.uuid)
            }
            val gameClickListener = Navigation.createNavigateOnClickListener(R.id.navigation_games_feed, gameArguments)
            // The game name is linked to that game's feed; when shortName is empty, buildAbout
            // leaves it out of the text.
            about.makeLinks(
                MakeLinks(
                    shortName,
                    gameClickListener,
                    R.color.game_about_post
                )
            )
            avatar.setOnClickListener(profileListener)

            title.text = post.title
            info.text = formatDataText(post)
            // The title inside the player view is set only if the layout provides one.
            player?.findViewById<TextView>(R.id.video_title)?.apply {
                text = post.title
            }
            glide
                .load(user.avatar.url)
                .error(R.drawable.ic_default_avatar)
                .transition(withCrossFade())
                .into(avatar)
            glide.load(post.preview.url)
                .transition(withCrossFade())
                .into(preview!!)
            shareIcon.setOnClickListener {
                sharingCallback.sharePost(item.share_link)
            }

            if (post.song != null) {
                llSong.visibility = VISIBLE
                songName.text = post.song!!.title
            } else {
                llSong.visibility = GONE
            }

            // The listener is cleared before the counter and checkbox are updated, so a recycled
            // holder's listener cannot record a toggle.
            likeIcon.setOnCheckedChangeListener(null)
            updateLikeCounter(likeCounter)
            initLikeIcon(likeIcon, post, likeCounter)
            initMuteIcon()
        }

        /**
         * The icon mirrors the stored setting on each bind; a click flips the setting, applies it
         * to a playing video and redraws the icon.
         */
        private fun initMuteIcon() {

            fun updateIcon(button: ImageView) {
                button.setImageResource(
                    if (isMuted()) R.drawable.ic_volume_off_v2 else R.drawable.ic_volume_up
                )
            }
            muteIcon?.apply {
                updateIcon(this)
                setOnClickListener {
                    setMuted(!isMuted())
                    setIsMute(isMuted())
                    updateIcon(this)
                }
            }
        }

        /**
         * Volume changes only while playing; play() calls this again once playback starts, so a
         * setting changed while paused is applied then.
         */
        private fun setIsMute(isMute: Boolean) {
            if (isPlaying()) {
                helper?.setVolume(if (isMute) 0F else 1F)
            }
        }

        private fun showMenu(view: View) {
            val popup = PopupMenu(context, view)
            popup.menuInflater.inflate(R.menu.post_menu, popup.menu)
            popup.setOnMenuItemClickListener {
                showReportDialog(menuId = it.itemId)
                return@setOnMenuItemClickListener true
            }
            popup.show()
        }

        /**
         * items and reasons are indexed together by the chosen row, so the two arrays of each pair
         * must match in length and order. Report post sends a post report; any other menu id
         * reports the post's creator.
         */
        private fun showReportDialog(menuId: Int) {
            val items: Array<String>
            val reasons: Array<String>
            if (menuId == R.id.report_post) {
                items = context.resources.getStringArray(R.array.report_post_text)
                reasons = context.resources.getStringArray(R.array.report_post_reason)
            } else {
                items = context.resources.getStringArray(R.array.report_user_text)
                reasons = context.resources.getStringArray(R.array.report_user_reason)
            }

            val builder = AlertDialog.Builder(context)
            builder.setItems(items) { _, which ->
                val text = items[which]
                val reason = reasons[which]

                if (menuId == R.id.report_post)
                    postRepository.reportPost(this.item.uuid, reason, text)
                else {
                    userRepository.reportUser(this.item.creator!!.uuid, reason, text)
                }
                Toast.makeText(
                    context,
                    R.string.reported,
                    Toast.LENGTH_SHORT
                ).show()
            }
            builder.create().show()
        }

        /**
         * After each toggle the method calls itself again, which reinstalls the listener and
         * resyncs isChecked with isLikedPost and the map.
         */
        fun initLikeIcon(likeIcon: CheckBox, item: Post, likeCounter: TextView) {
            if (isAuthorized) {
                likeIcon.setOnCheckedChangeListener(null)
                likeIcon.isChecked = isLikedPost(item)

                likeIcon.setOnCheckedChangeListener { _, isChecked ->
                    if (!changesStatuses.containsKey(item.uuid))
                        changesStatuses[item.uuid] = isChecked
                    else
                        changesStatuses.remove(item.uuid)
                    if (isChecked) postRepository.addPostLike(item.uuid)
                    else postRepository.deletePostLike(item.uuid)
                    updateLikeCounter(likeCounter)
                    initLikeIcon(likeIcon, item, likeCounter)
                }
            } else
                likeCounter.isEnabled = false
        }

        private fun isLikedPost(post: Post): Boolean {
            return when {
                changesStatuses.containsKey(post.uuid) -> changesStatuses[post.uuid]!!
                else -> post.isLiked
            }
        }

        /**
         * Same override rule as for comments, but zero shows the plain like label. Example: 0
         * likes, liked locally, gives 1, formatted; unliking removes the key and shows the label
         * again.
         */
        fun updateLikeCounter(likeCounter: TextView) {
            var count = item.countLikes

            if (changesStatuses.containsKey(item.uuid) && changesStatuses[item.uuid]!!) {
                count++
                likeCounter.text = if (count > 0) formatLikesCounter(count) else
                    context.getString(R.string.like)
                return
            }
            if (changesStatuses.containsKey(item.uuid) && count > 0) {
                count--
            }
            likeCounter.text = if (count > 0) formatLikesCounter(count) else
                context.getString(R.string.like)
        }

        /**
         * Builds the text nickname at GAME with the game name in bold; an empty game name leaves
         * only the nickname.
         */
        private fun buildAbout(nickname: String, game: String): SpannableStringBuilder {
            val text = SpannableStringBuilder()
            text.append(nickname)
            if (game.isNotEmpty()) {
                text.append(" at ")
                text.append(game, StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return text
        }

        private fun formatDataText(item: Post): String {
            return formatAgo(item.timestampPublished, timeProvider, true)
        }

        override fun isPlaying(): Boolean = helper?.isPlaying ?: false

        override fun getPlayerView(): View {
            return player!!
        }

        /**
         * The preview image covers the paused video, and the mute button is hidden until play()
         * shows it again.
         */
        override fun pause() {
            preview?.visibility = VISIBLE
            muteIcon?.visibility = GONE
            helper?.pause()
        }

        /**
         * Clearing helper lets the next initialize build a fresh player for this holder.
         */
        override fun release() {
            helper?.release()
            helper = null
        }

        override fun wantsToPlay(): Boolean {
            // if more than 85% of the video is visible on the screen
            return ToroUtil.visibleAreaOffset(this, itemView.parent) >= 0.85
        }

        /**
         * Toro orders candidate players by adapter position; the header is always position 0.
         */
        override fun getPlayerOrder(): Int = adapterPosition

        /**
         * Without a helper, a default PlaybackInfo is returned.
         */
        override fun getCurrentPlaybackInfo(): PlaybackInfo {
            return helper?.latestPlaybackInfo ?: PlaybackInfo()
        }

        override fun initialize(container: Container, playbackInfo: PlaybackInfo) {
            // The helper is created once per holder until release() clears it; initialize calls
            // in between are ignored.
            if (helper == null) {
                // Uses item.video, so bind must have assigned item before Toro initializes this
                // holder.
                helper = ExoPlayerViewHelper(
                    this,
                    Uri.parse(item.video.urlMp4),
                    null,
                    exoPlayerConfig
                )
                helper?.initialize(container, playbackInfo)
            }
        }

        /**
         * Playback loops through REPEAT_MODE_ALL, and the stored mute setting is applied after
         * playback starts.
         */
        override fun play() {
            muteIcon?.visibility = VISIBLE
            preview?.visibility = INVISIBLE
            helper?.play()
            player?.player?.repeatMode = Player.REPEAT_MODE_ALL
            setIsMute(isMuted())
        }
    }
}
