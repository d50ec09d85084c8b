/*
 * Shows a feed of video posts in a RecyclerView and, when the list is empty but a profile is set,
 * one empty-state row for that profile. Each post row is a ToroPlayer: the Toro container calls
 * initialize, play, pause and release on it, and play makes it the focused row. Fullscreen moves
 * the focused row's player view into FullscreenPlayerDialog; fullscreenViewHolder,
 * focusedViewHolder and the pending and manual flags decide when the sensor-driven orientation
 * listener may enter or leave it. Like toggles are kept locally in changesStatuses on top of the
 * loaded counts and saved with the items by getState and restoreState.
 */
package gg.fendetro.app.ui.home

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.DimenRes
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics

import gg.fendetro.app.R
import gg.fendetro.app.data.AuthProvider
import gg.fendetro.app.data.PostRepository
import gg.fendetro.app.data.SettingsProvider
import gg.fendetro.app.data.UserRepository
import gg.fendetro.app.data.entity.Avatar
import gg.fendetro.app.data.entity.Cover
import gg.fendetro.app.data.entity.CoverColor
import gg.fendetro.app.data.entity.MakeLinks
import gg.fendetro.app.data.entity.Post
import gg.fendetro.app.data.entity.User
import gg.fendetro.app.databinding.EmptyStateMyProfileV2Binding
import gg.fendetro.app.databinding.EmptyStateOtherProfileBinding
import gg.fendetro.app.databinding.EmptyStateOtherProfileV2Binding
import gg.fendetro.app.databinding.ItemPostBinding
import gg.fendetro.app.databinding.LayoutPostVideoControllerBinding
import gg.fendetro.app.other.SystemSetting
import gg.fendetro.app.ui.gamesfeed.GamesFeedFragment
import gg.fendetro.app.ui.outline_providers.RoundedRectOutlineProvider
import gg.fendetro.app.ui.profile.ProfileFragment
import gg.fendetro.app.utils.clipHalfRoundedRect
import gg.fendetro.app.utils.fadeIn
import gg.fendetro.app.utils.formatAgo
import gg.fendetro.app.utils.formatLikesCounter
import gg.fendetro.app.utils.inflateView
import gg.fendetro.app.utils.makeLinks
import gg.fendetro.app.utils.DisplayUtils

import im.ene.toro.ToroPlayer
import im.ene.toro.ToroUtil
import im.ene.toro.exoplayer.Config
import im.ene.toro.exoplayer.ExoPlayable
import im.ene.toro.exoplayer.ExoPlayerViewHelper
import im.ene.toro.exoplayer.Playable
import im.ene.toro.exoplayer.ToroExo
import im.ene.toro.media.PlaybackInfo
import im.ene.toro.widget.Container

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * The adapter stores the given items list itself and changes it in place. emptyProfileStyle 2
 * selects the V2 empty-state layouts and any other value the first ones. clickableGame controls
 * whether the game name in the about line becomes a link. timeProvider supplies the current time
 * to formatAgo. onUserFollowed receives a user's uuid after a follow from the empty-state row.
 */
@Suppress("LargeClass")
class PostsAdapter(
    private val settingsProvider: SettingsProvider,
    private val postRepository: PostRepository,
    private val userRepository: UserRepository,
    private val authProvider: AuthProvider,
    private val exoPlayerConfig: Config,
    private val timeProvider: () -> Long,
    private val openComment: (String) -> Unit,
    private val callback: PlayerCallback,
    private val sharingCallback: SharingCallback,
    private val context: Context,
    private val clickableGame: Boolean = true,
    private val items: ArrayList<Post> = arrayListOf(),
    private val emptyProfileStyle: Int = 1,
    val onUserFollowed: ((String) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read from the auth provider on each use, so a later sign-in or sign-out is seen when rows
     * are bound again.
     */
    val isAuthorized: Boolean get() = authProvider.isAuthorized
    /**
     * Read on each access; the more menu does nothing while it is null, and an empty profile
     * counts as the signed-in user's own only when its uuid equals this value.
     */
    private val myUuid: String? get() = authProvider.uuid
    /**
     * Read from settings on each access, so a toggle from any row is seen by the next mute or
     * fullscreen change.
     */
    private val isPostsMuted: Boolean get() = settingsProvider.isPostsMuted()

    /**
     * Implemented by the host: the adapter reads orientation to check it against fullscreen state
     * and writes it to request a rotation.
     */
    interface PlayerCallback {

        var orientation: Orientation

        // Called at most once per play of a row, on the first tracking tick after the playback
        // position passes TRACING_VIEWS_TIME.
        fun trackViews(postUuid: String)

        // Other stands for sensor angles outside every band mapped by orientationEventListener;
        // such readings are ignored.
        enum class Orientation {
            Portrait,
            Landscape,
            ReverseLandscape,
            Other;

            // True for both landscape directions, so fullscreen code treats them alike and only
            // flips between them.
            val isLandscape: Boolean get() = this == Landscape || this == ReverseLandscape

            val isPortrait: Boolean
                get() {
                    return this == Portrait
                }
        }
    }

    /**
     * Both share buttons of a post row pass the post's share_link here.
     */
    interface SharingCallback {
        fun sharePost(urlVideo: String)
    }

    /**
     * Used for an empty list when no profile is set; the row is a bare View and is hidden at once,
     * so nothing is shown.
     */
    class EmptyNoneViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.visibility = View.GONE
        }
    }

    /**
     * bind has no body; the inflated empty_state_my_profile layout is shown as it is.
     */
    private class EmptyViewHolderSelf(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(user: User) {

        }
    }

    /**
     * Rounds the row's corners by 8 dp, makes the upload button navigate to the import destination
     * and turns the application name inside the hint into a link.
     */
    private class EmptyViewHolderSelfV2(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val views: EmptyStateMyProfileV2Binding = EmptyStateMyProfileV2Binding.bind(itemView).apply {
            itemView.outlineProvider = RoundedRectOutlineProvider(DisplayUtils.dpToPx(itemView.context, 8f))
            itemView.clipToOutline = true
            uploadFirstVideo.setOnClickListener(Navigation.createNavigateOnClickListener(R.id.navigation_import_other))
            val windowsApplicationName = itemView.context.getString(R.string.fendetro_for_windows)
            // The name is formatted into the hint first so that makeLinks can find the same
            // substring and attach the click handler to it.
            fendetroForWindowsHint.text = itemView.context.getString(R.string.capture_and_edit_with, windowsApplicationName)
            fendetroForWindowsHint.makeLinks(
                MakeLinks(windowsApplicationName, ::onShowFendetroForWindowsClicked, null, true)
            )
        }

        /**
         * Starts the view intent only when an activity resolves it, so on a device with no browser
         * the tap does nothing instead of throwing.
         */
        private fun onShowFendetroForWindowsClicked(view: View) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.clipshare.example"))
            if (view.context.packageManager.resolveActivity(intent, 0) != null) {
                view.context.startActivity(intent)
            }
        }

        fun bind(user: User) {

        }
    }

    private class EmptyViewHolderOther(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val views: EmptyStateOtherProfileBinding = EmptyStateOtherProfileBinding.bind(itemView)

        fun bind(user: User) {
            // Puts the profile's nickname into the empty-state sentence.
            views.text.text = SpannableString(itemView.context.resources.getString(R.string.empty_state_other_profile, user.nickname))
        }
    }

    /**
     * Declared inner so the follow click can reach userRepository and onUserFollowed of the
     * adapter.
     */
    private inner class EmptyViewHolderOtherV2(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val views: EmptyStateOtherProfileV2Binding = EmptyStateOtherProfileV2Binding.bind(itemView).apply {
            itemView.outlineProvider = RoundedRectOutlineProvider(DisplayUtils.dpToPx(itemView.context, 8f))
            itemView.clipToOutline = true
            follow.setOnClickListener(::onFollowUserClicked)
        }

        fun bind(user: User) {
            // Falls back to the nickname when the display name is empty.
            val username = if (user.name.isNotEmpty()) user.name else user.nickname
            views.text.text = itemView.context.getString(R.string.empty_state_other_profile, username)
            views.followHint.text = itemView.context.getString(R.string.empty_state_other_profile_follow, username)
            // Once the user is followed the hint and the follow button are hidden; until then both
            // are shown.
            views.followHint.isVisible = !user.isFollowed
            views.follow.isGone = user.isFollowed
            // The tag carries the bound user to the click listener, which is set once in the
            // constructor; it is set on every bind because holders are reused for other profiles.
            views.follow.setTag(R.id.bound_item, user)
        }

        private fun onFollowUserClicked(view: View) {
            val boundItem = view.getTag(R.id.bound_item) as User
            // Without onUserFollowed the follow is only requested and its result is not observed.
            userRepository.followUser(boundItem.uuid).apply {
                onUserFollowed?.let { onUserFollowed ->
                    // Reports the follow once, on the first result:
                    observeForever(object : Observer<Any?> {
                        override fun onChanged(value: Any?) {
                            removeObserver(this)
                            onUserFollowed(boundItem.uuid)
                        }
                    })
                }
            }
        }
    }

    /**
     * One post row: video, about line, counters and buttons. bind must run before Toro calls
     * initialize, because initialize and every click handler read item. Toro then calls play and
     * pause as the row gains or loses enough visibility, and release when it is recycled.
     */
    inner class PostViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ToroPlayer {

        val context: Context

        val views: ItemPostBinding
        val playerViews: LayoutPostVideoControllerBinding
        private val glide: RequestManager
        val preview: ImageView
        private lateinit var item: Post
        /**
         * Created together in initialize; release clears only helper, so the retry button still
         * reaches the last playable.
         */
        private var helper: ExoPlayerViewHelper? = null
        private var playable: ExoPlayable? = null
        private var trackingViewsDisposable: Disposable? = null
        /**
         * False after each bind and true after the first STATE_READY, so the preview fades out
         * over 500 ms only on the first ready state for a post and at once afterwards.
         */
        var initialPlaybackHandled: Boolean = false
        /**
         * Rebuilt on each bind as a two-second interval and only subscribed in play.
         */
        private lateinit var trackingViewsObservable: Observable<Long>

        /**
         * Black overlay over the video that darkens it while the controller is shown.
         */
        private val videoMask: View

        /**
         * Added once to each new helper in initialize.
         */
        private val playerListener = object : Playable.EventListener {
            override fun onPlaybackStateChanged(state: Int) {
                when (state) {
                    Player.STATE_READY -> {
                        // Hide the video preview and a failure shown before a retry:
                        preview.animate()
                            .alpha(0f)
                            .setDuration(if (initialPlaybackHandled) 0L else 500L)
                            .start()
                        // Later ready states, such as after a retry, then hide the preview without
                        // animation.
                        initialPlaybackHandled = true
                        views.tryLoadVideo.isVisible = false
                        views.videoFailed.isVisible = false
                    }
                    Player.STATE_IDLE -> {
                        // Show the video preview again:
                        preview.fadeIn().start()
                    }
                }
            }

            // The retry button and failure view stay visible until the next STATE_READY or the
            // next bind.
            override fun onPlayerError(error: ExoPlaybackException) {
                views.tryLoadVideo.isVisible = true
                views.videoFailed.isVisible = true
            }
        }

        /**
         * While fullscreen the like animation plays in the dialog, otherwise in the row.
         */
        private val currentLottieAnimationLike get() = fullscreenLottieAnimationLike ?: views.likeAnimationView

        /**
         * Set by showFullscreenPlayer and cleared by removeFullscreenView.
         */
        var fullscreenLottieAnimationLike: LottieAnimationView? = null

        /**
         * Runs once per holder: it wires listeners that do not depend on the post; per-post
         * listeners are set again in bind.
         */
        init {
            context = itemView.context
            glide = Glide.with(context)
            // Initialize UI:
            views = ItemPostBinding.bind(itemView)

            // The controller layout lives inside the player view and is found by its root id.
            playerViews = LayoutPostVideoControllerBinding.bind(views.player.findViewById(R.id.controller_root)).apply {
                exoFullscreen.clipHalfRoundedRect()
                exoFullscreen.setOnClickListener(::onFullscreenClicked)
            }

            views.apply {
                enterFullscreen.setOnClickListener(::onFullscreenClicked)
                likeIcon.setOnClickListener(::onLikeClicked)
                playerViews.videoLikeIcon.clipHalfRoundedRect()
                playerViews.videoLikeIcon.setOnClickListener(::onLikeClicked)
                playerViews.videoShareIcon.clipHalfRoundedRect()
                // The previous and next buttons are always visible here; while fullscreen,
                // updateVideoSwitchers enables and tints them.
                playerViews.exoPreviousVideo.isVisible = true
                playerViews.exoPreviousVideo.clipHalfRoundedRect()
                playerViews.exoPreviousVideo.setOnClickListener(::onMoveToPreviousVideoClicked)
                playerViews.exoPlay.clipHalfRoundedRect()
                playerViews.exoPause.clipHalfRoundedRect()
                playerViews.exoNextVideo.isVisible = true
                playerViews.exoNextVideo.clipHalfRoundedRect()
                playerViews.exoNextVideo.setOnClickListener(::onMoveToNextVideoClicked)
            }
            // The preview image is created in code and placed in the player's overlay so it covers
            // the video surface until playback is ready.
            preview = ImageView(itemView.context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
            }

            videoMask = View(itemView.context).apply {
                setBackgroundColor(Color.BLACK)
                alpha = 0f
            }

            // The buffering indicator is taken out of its place so it can be added back into the
            // overlay after preview and mask.
            val progressBar = views.player.findViewById<View>(R.id.exo_buffering).apply {
                (parent as ViewGroup).removeView(this)
            }

            // Order matters: later children of the overlay draw on top, so the spinner shows over
            // the mask and the mask over the preview.
            listOf(preview, videoMask, progressBar).forEach { view ->
                views.player.overlayFrameLayout!!.addView(view)
            }

            // The controller does not show by itself when playback starts or stops.
            views.player.controllerAutoShow = false
            // Fades the mask to 48 % black while the controller is visible and back to clear when
            // it hides, using the system short animation time.
            views.player.setControllerVisibilityListener { visibility ->
                videoMask
                    .animate()
                    .alpha(if (visibility == View.VISIBLE) .48f else 0f)
                    .setDuration(videoMask.resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
                    .start()
            }
        }

        /**
         * Holders are reused, so everything tied to the previous post is reset or overwritten
         * here.
         */
        fun bind(item: Post) {

            this.item = item
            initialPlaybackHandled = false

            // A zero-length fadeIn shows the preview at once, so no frame of the previous post
            // stays visible.
            preview.fadeIn().setDuration(0).start()
            views.tryLoadVideo.isVisible = false
            views.videoFailed.isVisible = false

            // Posts without a creator are the signed-in user's own posts on a profile screen and
            // take the adapter's profile user. If none is set, a non-fatal exception is recorded
            // and a placeholder user is built so the row can still bind.
            val user = item.creator ?: this@PostsAdapter.user ?: run {
                FirebaseCrashlytics.getInstance().recordException(
                    Exception(
                        "Trying to show current user's post without user set beforehand; you have " +
                            "to call `setProfile` before adding items to the adapter!"
                    )
                )

                User(
                    "",
                    "",
                    "",
                    "",
                    Avatar(""),
                    Cover(
                        CoverColor(
                            ""
                        ),
                        null,
                        null
                    ),
                    0L,
                    0L,
                    false,
                    false,
                    false,
                    null,
                    true,
                    null
                )
            }

            // SPANNABLE buffer type keeps the text mutable so the makeLinks calls below can add
            // click spans to it.
            views.about.setText(buildAbout(user.nickname, item.game.shortName), TextView.BufferType.SPANNABLE)

            // Both share buttons are rebound here so their lambdas capture the current post.
            views.shareIcon.setOnClickListener { sharingCallback.sharePost(item.share_link) }
            playerViews.videoShareIcon.setOnClickListener { sharingCallback.sharePost(item.share_link) }

            if (item.song != null) {
                views.llSound.isVisible = true
                views.songName.text = item.song!!.title
            } else {
                views.llSound.isVisible = false
            }

            // Guests get no more menu; the click handler also checks myUuid at tap time.
            if (!isAuthorized) views.moreMenu.isGone = true
            views.moreMenu.setOnClickListener {
                // The signed-in user's own post gets the delete menu, any other post the report
                // menu.
                if (myUuid != null) {
                    if (user.uuid == myUuid) {
                        showDeletePostMenu(views.moreMenu)
                    } else {
                        showMenu(views.moreMenu)
                    }
                }
            }

            views.commentsIcon.setOnClickListener {
                // Remembered so updateItem can later replace this post with its refreshed copy.
                openedPost = item
                openComment(item.uuid)
            }

            // One navigate listener serves both the avatar and the nickname link.
            val profileNavigationListener = Navigation.createNavigateOnClickListener(
                R.id.navigation_profile_uuid,
                ProfileFragment.newArguments(user.uuid, null)
            )
            // Only when clickableGame is set does the game name become a link to its games feed.
            if (clickableGame) {
                val gameNavigationListener = Navigation.createNavigateOnClickListener(
                    R.id.navigation_games_feed,
                    GamesFeedFragment.newArguments(item.game.uuid)
                )
                views.about.makeLinks(MakeLinks(
                    item.game.shortName,
                    gameNavigationListener,
                    R.color.game_about_post
                ))
            }
            views.avatar.setOnClickListener(profileNavigationListener)
            views.about.makeLinks(MakeLinks(
                user.nickname,
                profileNavigationListener,
                R.color.colorAccent
            ))
            // LinkMovementMethod is what lets the click spans added by makeLinks receive taps.
            views.about.movementMethod = LinkMovementMethod.getInstance()
            views.title.text = item.title
            views.info.text = formatDataText(item)
            // Zero or a negative count leaves the counter empty.
            views.commentsCounter.text = item.countComments.let { countComments ->
                if (countComments <= 0) {
                    ""
                } else {
                    formatLikesCounter(countComments)
                }
            }
            updateLikeCounter()

            // Mute and fullscreen buttons stay hidden until play shows them.
            views.mute.isGone = true
            views.enterFullscreen.isGone = true

            updateLikeIcon()
            // Falls back to the default avatar drawable when loading fails.
            glide.load(user.avatar.url)
                .error(R.drawable.ic_default_avatar)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(views.avatar)
            glide.load(item.preview.url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(preview)

            playerViews.videoTitle.text = item.title

            // Each tap stores its time; a second tap within the double-tap timeout toggles the
            // like. With taps at 1000 ms and 1200 ms and a 300 ms timeout, 200 < 300 and the like
            // toggles; a third tap at 1350 ms toggles it again. Guest taps are timed but never
            // like.
            views.player.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime = 0L

                override fun onClick(v: View) {
                    val clickTime = SystemClock.elapsedRealtime()
                    // A double tap on the video toggles the like:
                    if (isAuthorized && clickTime - lastClickTime < ViewConfiguration.getDoubleTapTimeout()) {
                        onLikeClicked(v)
                    }
                    lastClickTime = clickTime
                }
            })
            // Retries with the existing playable; before initialize has run playable is null and
            // the tap does nothing.
            views.tryLoadVideo.setOnClickListener {
                playable?.apply {
                    reset()
                    play()
                }
            }

            // Both preview and player clip to the shared 16 dp rounded outline; fullscreen turns
            // clipping off on the player.
            preview.outlineProvider = videoRoundedCornersProvider
            preview.clipToOutline = true

            views.player.outlineProvider = videoRoundedCornersProvider
            views.player.clipToOutline = true
            // ZOOM fills the row by cropping; fullscreen switches to FIT.
            views.player.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM

            trackingViewsObservable = Observable.interval(2, TimeUnit.SECONDS)

        }

        /**
         * Guests see both like icons disabled and tinted grey. For signed-in users both icons show
         * the effective liked state from isPostLiked.
         */
        private fun updateLikeIcon() {
            if (!isAuthorized) {
                views.likeIcon.isEnabled = false
                views.likeIcon.setImageResource(R.drawable.ic_off_like)
                views.likeIcon.drawable.setTint(playerViews.videoLikeIcon.context.getColor(R.color.carbon_light))

                playerViews.videoLikeIcon.isEnabled = false
                playerViews.videoLikeIcon.setImageResource(R.drawable.ic_off_like)
                playerViews.videoLikeIcon.drawable.setTint(playerViews.videoLikeIcon.context.getColor(R.color.carbon_light))
                return
            }
            val icon = if (isPostLiked(item)) R.drawable.ic_on_like else R.drawable.ic_off_like
            views.likeIcon.setImageResource(icon)
            playerViews.videoLikeIcon.setImageResource(icon)
        }

        /**
         * The chosen item's id decides in showReportDialog whether the post or its creator is
         * reported.
         */
        private fun showMenu(v: View) {
            PopupMenu(context, v).apply {
                menuInflater.inflate(R.menu.post_menu, menu)
                setOnMenuItemClickListener {
                    showReportDialog(it.itemId)
                    true
                }
                show()
            }
        }

        /**
         * The delete request goes to the repository and the row is removed at once, without
         * waiting for a result.
         */
        private fun showDeletePostMenu(v: View) {
            PopupMenu(context, v).apply {
                menuInflater.inflate(R.menu.delete_post_menu, menu)
                setOnMenuItemClickListener {
                    postRepository.deletePostByUuid(item.uuid)
                    deleteItem(item, adapterPosition)
                    true
                }
                show()
            }
        }

        /**
         * The shown texts and the reasons sent are parallel arrays: choosing entry 1 sends text[1]
         * with reasons[1], so each pair of arrays must have the same length. Reporting a user
         * targets the post's creator.
         */
        private fun showReportDialog(menuItemId: Int) {
            val reportText = if (menuItemId == R.id.report_post) {
                context.resources.getStringArray(R.array.report_post_text)
            } else {
                context.resources.getStringArray(R.array.report_user_text)
            }
            val reportReasons = if (menuItemId == R.id.report_post) {
                context.resources.getStringArray(R.array.report_post_reason)
            } else {
                context.resources.getStringArray(R.array.report_user_reason)
            }

            AlertDialog.Builder(context)
                .setItems(reportText) { dialog, which ->
                    val text = reportText[which]
                    val reason = reportReasons[which]
                    if (menuItemId == R.id.report_post) {
                        postRepository.reportPost(item.uuid, reason, text)
                    } else {
                        userRepository.reportUser(item.creator!!.uuid, reason, text)
                    }
                    Toast.makeText(context, R.string.reported, Toast.LENGTH_SHORT).show()
                }.create()
                .show()
        }

        /**
         * countLikes is the count loaded with the post and an entry in changesStatuses is the
         * local toggle. Entry true shows one more, entry false one fewer but not below zero.
         * Example: countLikes 10 and a local like shows 11; a local unlike of a liked post with 10
         * shows 9. A count of zero shows the like text instead of a number.
         */
        private fun updateLikeCounter() {
            var likeCount = item.countLikes

            if (changesStatuses.containsKey(item.uuid)) {
                if (changesStatuses.getValue(item.uuid)) {
                    views.likeCounter.text = (
                        if (++likeCount > 0) formatLikesCounter(
                            likeCount
                        ) else context.getString(R.string.like)
                        )
                    return
                }
            }

            if (changesStatuses.containsKey(item.uuid) && likeCount > 0) likeCount--
            views.likeCounter.text = if (likeCount > 0) formatLikesCounter(likeCount) else context.getString(R.string.like)
        }

        /**
         * A local toggle overrides the liked flag loaded with the post.
         */
        private fun isPostLiked(post: Post): Boolean {
            return if (changesStatuses.containsKey(post.uuid)) {
                changesStatuses.getValue(post.uuid)
            } else {
                post.isLiked
            }
        }

        /**
         * The same handler serves the row's expand button and the controller's fullscreen button,
         * so it toggles.
         */
        private fun onFullscreenClicked(v: View) {
            when {
                isInFullscreenMode -> manuallyDismissFullscreenPlayer()
                else -> manuallyShowFullscreenPlayer(this@PostViewHolder)
            }
        }

        /**
         * Returns the relative publish time, computed against timeProvider.
         */
        private fun formatDataText(item: Post): String {
            val publishedAgo = formatAgo(item.timestampPublished, timeProvider, true)
            formatLikesCounter(item.countViews)
            return publishedAgo
        }

        /**
         * Builds "nickname at game" with the game name bold, or only the nickname when the game
         * name is empty. These substrings match what makeLinks looks for in bind.
         */
        private fun buildAbout(nickname: String, gameName: String): SpannableStringBuilder {
            return SpannableStringBuilder().apply {
                append(nickname)
                if (gameName.isNotEmpty()) {
                    append(" at ")
                    append(gameName, StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }

        private fun updateMuteIcon() {
            views.mute.setImageResource(
                if (isPostsMuted) R.drawable.ic_volume_off_v2 else R.drawable.ic_volume_up
            )
        }

        /**
         * Called on each play; the listener is cleared again in pause. A tap flips the stored
         * setting, applies it to the volume and redraws the icon.
         */
        private fun initMuteIcon() {
            updateMuteIcon()
            views.mute.setOnClickListener {
                settingsProvider.setPostsMuted(!isPostsMuted)
                setIsMute(isPostsMuted)
                updateMuteIcon()
            }
        }

        /**
         * The new state is the opposite of the effective one. If an entry already exists the click
         * undoes the local toggle, so the entry is removed and the loaded values apply again.
         * Example: loaded isLiked false, no entry: click stores true and sends addPostLike; click
         * again sees true, removes the entry and sends deletePostLike. The animation plays only
         * when liking.
         */
        fun onLikeClicked(v: View?) {
            val isLiked = !isPostLiked(item)
            if (changesStatuses.containsKey(item.uuid)) {
                changesStatuses.remove(item.uuid)
            } else {
                changesStatuses.put(item.uuid, isLiked)
            }
            when (isLiked) {
                true -> {
                    currentLottieAnimationLike.playAnimation()
                    postRepository.addPostLike(item.uuid)
                }
                false -> postRepository.deletePostLike(item.uuid)
            }
            updateLikeCounter()
            updateLikeIcon()
        }

        /**
         * Does nothing unless the helper reports playing; volume is 0 when muted and 1 otherwise.
         */
        fun setIsMute(isMute: Boolean) {
            if (!isPlaying) return
            helper?.setVolume(if (isMute) 0f else 1f)
        }

        /**
         * False when no helper exists, as before initialize or after release.
         */
        override fun isPlaying(): Boolean {
            return helper?.isPlaying ?: false
        }

        override fun getPlayerView(): View {
            return views.player
        }

        /**
         * A touch listener that always returns true swallows taps on a paused row, so its
         * controller cannot be opened; play removes it. View tracking stops, so a view is counted
         * only within one play.
         */
        override fun pause() {
            views.mute.isVisible = false
            views.enterFullscreen.isVisible = false
            views.mute.setOnClickListener(null)
            views.player.hideController()
            helper?.pause()
            views.player.setOnTouchListener { _, _ -> true }
            stopTrackingViews()
            // Leave fullscreen when the focused video stops playing:
            if (focusedViewHolder == this) {
                this@PostsAdapter.focusedViewHolder = null
                dismissFullscreenPlayer()
            }
        }

        /**
         * A row normally plays once 85 % of it is visible. While a fullscreen switch is pending,
         * any visible part is enough, so the row scrolled to by moveToFullscreenVideo can start
         * and take over fullscreen.
         */
        override fun wantsToPlay(): Boolean {
            return ToroUtil.visibleAreaOffset(this, itemView.parent) >= 0.85 ||
                    (newFullscreenVideoPending && ToroUtil.visibleAreaOffset(this, itemView.parent) > 0)
        }

        /**
         * Makes this row the focused one, which the orientation listener turns fullscreen.
         * Playback loops with REPEAT_MODE_ALL.
         */
        override fun play() {
            views.player.setOnTouchListener(null)
            initMuteIcon()
            views.mute.isVisible = true
            views.enterFullscreen.isVisible = true
            helper?.play()
            focusedViewHolder = this
            views.player.player?.repeatMode = Player.REPEAT_MODE_ALL
            // Runs after helper.play() because setIsMute returns early while isPlaying is false.
            setIsMute(isPostsMuted)
            startTrackingViews()
            if (!isInFullscreenMode) {
                // Hide the buttons that are visible to the users after clicking switch to fullscreen:
                views.player.hideController()
            }
            // Completes a next or previous switch: the newly playing row enters fullscreen, which
            // also clears the pending flag.
            if (newFullscreenVideoPending) {
                showFullscreenPlayer(latestSensorOrientation)
            }
        }

        /**
         * Each two-second tick, on the main thread, reads the player position and skips the tick
         * when there is no player. The first tick that sees a position above 3000 ms reports the
         * view once and stops. Example: ticks at positions near 2000 and 4000 report on the
         * second.
         */
        private fun startTrackingViews() {
            // A new subscription replaces the field; stopTrackingViews disposes whichever is
            // current.
            trackingViewsDisposable = trackingViewsObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { _ ->
                    val position = views.player.player?.currentPosition ?: return@subscribe
                    if (position > TRACING_VIEWS_TIME) {
                        callback.trackViews(item.uuid)
                        stopTrackingViews()
                    }
                }
        }

        private fun stopTrackingViews() {
            trackingViewsDisposable?.dispose()
        }

        /**
         * Without a helper an empty PlaybackInfo is returned.
         */
        override fun getCurrentPlaybackInfo(): PlaybackInfo {
            return helper?.latestPlaybackInfo ?: PlaybackInfo()
        }

        /**
         * Clearing helper lets the next initialize build a new player for whichever post is bound
         * then.
         */
        override fun release() {
            helper?.run {
                release()
                helper = null
            }
            stopTrackingViews()
        }

        /**
         * A playable for item.video.urlMp4 and its helper are created only when no helper exists;
         * the helper is then initialized with the container and the saved playback info on every
         * call.
         */
        override fun initialize(container: Container, playbackInfo: PlaybackInfo) {
            if (helper == null) {
                val videoUrl = item.video.urlMp4
                playable = ExoPlayable(
                    ToroExo.with(context).getCreator(exoPlayerConfig),
                    Uri.parse(videoUrl),
                    null
                )
                helper = ExoPlayerViewHelper(this, playable!!).apply {
                    addEventListener(playerListener)
                }
            }
            helper?.initialize(container, playbackInfo)
        }

        /**
         * Toro orders candidate players by adapter position.
         */
        override fun getPlayerOrder(): Int {
            return adapterPosition
        }

        private fun onMoveToPreviousVideoClicked(v: View) {
            moveToPreviousFullscreenVideo()
        }

        private fun onMoveToNextVideoClicked(v: View) {
            moveToNextFullscreenVideo()
        }
    }

    /**
     * ITEMS, OPEN_COMMENT_POST and STATUSES are the bundle keys of getState and restoreState;
     * TRACING_VIEWS_TIME is in milliseconds of playback position.
     */
    companion object {

        const val ITEMS = "ITEMS"
        const val OPEN_COMMENT_POST = "OPEN_COMMENT_POST"
        const val STATUSES = "STATUSES"

        const val VIEW_TYPE_EMPTY_SELF = 0
        const val VIEW_TYPE_EMPTY_SELF_V2 = 1
        const val VIEW_TYPE_EMPTY_OTHER = 2
        const val VIEW_TYPE_EMPTY_OTHER_V2 = 3

        const val VIEW_TYPE_EMPTY_NONE = 4
        const val VIEW_TYPE_VIDEO = 5

        const val TRACING_VIEWS_TIME = 3000
    }

    /**
     * Non-null exactly while a row is shown fullscreen; each assignment refreshes the previous and
     * next buttons.
     */
    private var fullscreenViewHolder: PostViewHolder? = null
        set(value) {
            field = value
            updateVideoSwitchers()
        }
    /**
     * The row that last started playing; pause clears it when that row stops, and
     * moveToFullscreenVideo clears it before scrolling.
     */
    private var focusedViewHolder: PostViewHolder? = null
    /**
     * True after the fullscreen button entered fullscreen; while true, sensor rotations neither
     * enter nor leave fullscreen.
     */
    private var manualFullscreenStateHandlingEnabled: Boolean = false
    /**
     * Set by moveToFullscreenVideo and cleared by showFullscreenPlayer once the target row plays.
     */
    private var newFullscreenVideoPending: Boolean = false
    private var openedPost: Post? = null
    /**
     * Set in onAttachedToRecyclerView; the fullscreen methods read it and need that to have
     * happened.
     */
    private lateinit var recyclerView: RecyclerView
    private var user: User? = null
    /**
     * Maps post uuid to a locally toggled liked state; an entry exists only while the local state
     * differs from the loaded one.
     */
    private val changesStatuses = mutableMapOf<String, Boolean>()

    /**
     * Mirrors the system auto-rotate setting, read on each sensor event.
     */
    private val systemAccelerometerRotationEnabled = SystemSetting(
        context.contentResolver,
        Settings.System.ACCELEROMETER_ROTATION
    )
    /**
     * Hosts the player while fullscreen; its delegate routes the dialog's previous, next and back
     * actions to the adapter.
     */
    private val fullscreenPlayerDialog = FullscreenPlayerDialog(
        context,
        object : FullscreenPlayerDialog.Delegate {

            override fun canSwitchToPreviousVideo(): Boolean = canMoveToPreviousFullscreenVideo()

            override fun switchToPreviousVideo() {
                moveToPreviousFullscreenVideo()
            }

            override fun canSwitchToNextVideo(): Boolean = canMoveToNextFullscreenVideo()

            override fun switchToNextVideo() {
                moveToNextFullscreenVideo()
            }

            override fun onBackPressed() {
                manuallyDismissFullscreenPlayer()
            }
        }
    )

    /**
     * Fullscreen is defined by fullscreenViewHolder. When the host's orientation disagrees with
     * it, a non-fatal exception is recorded and the holder-based value is still returned.
     */
    private val isInFullscreenMode: Boolean
        get() {
            val isInFullscreenMode = fullscreenViewHolder != null
            if (isInFullscreenMode != callback.orientation.isLandscape) {
                val exception = IllegalStateException("viewHolder and orientation must be synchronized")
                FirebaseCrashlytics.getInstance().recordException(exception)
            }
            return isInFullscreenMode
        }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * Any view type not listed throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_EMPTY_SELF -> EmptyViewHolderSelf(parent.inflateView(R.layout.empty_state_my_profile))
            VIEW_TYPE_EMPTY_SELF_V2 -> EmptyViewHolderSelfV2(parent.inflateView(R.layout.empty_state_my_profile_v2))
            VIEW_TYPE_EMPTY_OTHER -> EmptyViewHolderOther(parent.inflateView(R.layout.empty_state_other_profile))
            VIEW_TYPE_EMPTY_OTHER_V2 -> EmptyViewHolderOtherV2(parent.inflateView(R.layout.empty_state_other_profile_v2))
            VIEW_TYPE_EMPTY_NONE -> EmptyNoneViewHolder(View(parent.context))
            VIEW_TYPE_VIDEO -> PostViewHolder(parent.inflateView(R.layout.item_post))
            else -> throw Exception("Unsupported type of viewHolder")
        }
    }

    /**
     * The number of posts, or with no posts one empty-state row when a profile is set, else zero
     * rows.
     */
    override fun getItemCount(): Int {
        return if (items.isNotEmpty()) {
            items.size
        } else if (user == null) {
            0
        } else {
            1
        }
    }

    /**
     * The empty-state holders are created only when user is non-null, so user!! holds for them.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder is PostViewHolder -> holder.bind(items[position])
            holder is EmptyViewHolderSelf -> holder.bind(user!!)
            holder is EmptyViewHolderSelfV2 -> holder.bind(user!!)
            holder is EmptyViewHolderOther -> holder.bind(user!!)
            holder is EmptyViewHolderOtherV2 -> holder.bind(user!!)
        }
    }

    /**
     * Row 0 of an empty list depends on whether the profile is the signed-in user and on
     * emptyProfileStyle. Example: own profile with style 2 gives VIEW_TYPE_EMPTY_SELF_V2, another
     * profile with style 1 gives VIEW_TYPE_EMPTY_OTHER. Without a profile a non-fatal exception is
     * recorded and a hidden row is used.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            items.isEmpty() && position == 0 -> {
                val user = user
                if (user != null) {
                    if (user.uuid == myUuid) {
                        when (emptyProfileStyle) {
                            2 -> VIEW_TYPE_EMPTY_SELF_V2
                            else -> VIEW_TYPE_EMPTY_SELF
                        }
                    } else {
                        when (emptyProfileStyle) {
                            2 -> VIEW_TYPE_EMPTY_OTHER_V2
                            else -> VIEW_TYPE_EMPTY_OTHER
                        }
                    }
                } else {
                    val exception = IllegalStateException("User must be set for an empty posts list")
                    FirebaseCrashlytics.getInstance().recordException(exception)
                    VIEW_TYPE_EMPTY_NONE
                }
            }
            else -> VIEW_TYPE_VIDEO
        }
    }

    /**
     * Sensor degrees map to bands: 250 to 290 Landscape, 70 to 110 ReverseLandscape, 0 to 20 and
     * 340 to 360 Portrait, anything else Other. Example: 265 gives Landscape; 45 gives Other,
     * which returns without any change.
     */
    private val orientationEventListener = object : OrientationEventListener(context) {
        override fun onOrientationChanged(orientation: Int) {
            if (orientation == ORIENTATION_UNKNOWN) return
            // Ignores small tilts
            val currentOrientation = when (orientation) {
                in 250..290 -> {
                    PlayerCallback.Orientation.Landscape
                }
                in 70..110 -> {
                    PlayerCallback.Orientation.ReverseLandscape
                }
                in 0..20, in 340..360 -> PlayerCallback.Orientation.Portrait
                else -> PlayerCallback.Orientation.Other
            }
            if (currentOrientation == PlayerCallback.Orientation.Other) return
            // Remembered for manual fullscreen and for pending switches, which use it as the
            // target orientation.
            latestSensorOrientation = currentOrientation

            val autoRotationEnabled = systemAccelerometerRotationEnabled.value
            val callbackOrientation = callback.orientation

            // Only flips between the two landscape directions while the host is already landscape;
            // it never leaves portrait.
            fun rotateBetweenLandscapeOrientations(requestedOrientation: PlayerCallback.Orientation) {
                if (callbackOrientation.isLandscape &&
                    requestedOrientation.isLandscape &&
                    callbackOrientation != requestedOrientation
                ) {
                    callback.orientation = requestedOrientation
                }
            }

            // With auto-rotate on, turning the device enters and leaves fullscreen unless a manual
            // fullscreen or a pending switch is in progress; with it off, only landscape flips
            // happen.
            if (autoRotationEnabled) {
                val fullscreenStateHandlingEnabled = !manualFullscreenStateHandlingEnabled &&
                    !newFullscreenVideoPending

                when {
                    // Handle user rotating the phone from portrait to landscape:
                    currentOrientation.isLandscape -> {
                        when {
                            fullscreenStateHandlingEnabled && !isInFullscreenMode -> {
                                // Don't re-enter fullscreen in the orientation the player was manually dismissed in:
                                if (currentOrientation != ignoredOrientationAfterManualDismiss) {
                                    // Example: after a manual dismiss in Landscape, readings near
                                    // 270 are skipped; turning to ReverseLandscape enters
                                    // fullscreen and clears the ignore. With no focused row
                                    // nothing happens.
                                    ignoredOrientationAfterManualDismiss = PlayerCallback.Orientation.Other
                                    focusedViewHolder?.showFullscreenPlayer(currentOrientation)
                                }
                            }
                            else -> {
                                rotateBetweenLandscapeOrientations(currentOrientation)
                            }
                        }
                    }
                    // Handle rotating back from landscape to portrait:
                    currentOrientation.isPortrait -> {
                        // Returning to portrait clears any ignored orientation, so the next
                        // landscape turn can enter fullscreen again.
                        ignoredOrientationAfterManualDismiss = PlayerCallback.Orientation.Other
                        if (fullscreenStateHandlingEnabled) {
                            dismissFullscreenPlayer()
                        }
                    }
                }
            } else {
                rotateBetweenLandscapeOrientations(currentOrientation)
            }
        }
    }

    /**
     * Starts as Other; showFullscreenPlayer maps any non-landscape target to Landscape.
     */
    private var latestSensorOrientation: PlayerCallback.Orientation = PlayerCallback.Orientation.Other

    /**
     * Only onChanged is overridden, so the previous and next buttons are refreshed after
     * notifyDataSetChanged but not after range notifications.
     */
    init {
        registerAdapterDataObserver(
            object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    updateVideoSwitchers()
                }
            }
        )
    }

    private val videoRoundedCornersProvider: ViewOutlineProvider = RoundedRectOutlineProvider(
        DisplayUtils.dpToPxSize(context, 16f)
    )

    /**
     * A row already fullscreen hands its views back first. The row is scrolled to the top, its
     * player and failure view move into the dialog, and it becomes fullscreenViewHolder. Sound is
     * on and the host is asked for the target landscape direction, or Landscape for other targets.
     */
    private fun PostViewHolder.showFullscreenPlayer(
        targetOrientation: PlayerCallback.Orientation
    ) {
        if (isInFullscreenMode) {
            fullscreenViewHolder?.removeFullscreenView()
        }

        // The RecyclerView must use a LinearLayoutManager; any other manager fails this cast.
        val manager = recyclerView.layoutManager as LinearLayoutManager
        manager.scrollToPositionWithOffset(adapterPosition, 0)

        applyPlayerLayoutForFullscreen()

        fullscreenPlayerDialog.addViews(views.player, views.videoFailed)
        fullscreenLottieAnimationLike = fullscreenPlayerDialog.likeAnimationView

        this@PostsAdapter.fullscreenViewHolder = this

        preview.isGone = true
        views.player.hideController()
        views.player.clipToOutline = false
        views.player.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        playerViews.exoFullscreen.isVisible = true
        // Fullscreen plays with sound regardless of the setting; removeFullscreenView applies the
        // setting again.
        setIsMute(false)
        fullscreenPlayerDialog.show()
        // Even if the rotation lock is enabled, orientation should change to landscape if we entered
        // fullscreen mode using the fullscreen enter button (expand icon) or landscape mode:
        val fullscreenOrientation = if (targetOrientation.isLandscape) {
            targetOrientation
        } else {
            PlayerCallback.Orientation.Landscape
        }
        if (callback.orientation != fullscreenOrientation) {
            callback.orientation = fullscreenOrientation
        }
        newFullscreenVideoPending = false
    }

    /**
     * Does nothing when not fullscreen; otherwise hands the views back, closes the dialog and asks
     * the host for portrait.
     */
    private fun dismissFullscreenPlayer() {
        val fullscreenViewHolder = fullscreenViewHolder ?: return
        fullscreenViewHolder.removeFullscreenView()
        fullscreenPlayerDialog.dismiss()

        callback.orientation = PlayerCallback.Orientation.Portrait
    }

    private fun canMoveToPreviousFullscreenVideo(): Boolean {
        val fullscreenViewHolder = fullscreenViewHolder ?: return false
        val targetPosition = fullscreenViewHolder.adapterPosition - 1
        return canMoveToFullscreenVideo(targetPosition)
    }

    private fun canMoveToNextFullscreenVideo(): Boolean {
        val fullscreenViewHolder = fullscreenViewHolder ?: return false
        val targetPosition = fullscreenViewHolder.adapterPosition + 1
        return canMoveToFullscreenVideo(targetPosition)
    }

    /**
     * Example: the fullscreen row at position 0 has previous target -1, out of range, so the
     * previous button is disabled. A target is valid only inside the item count and only when it
     * is a video row.
     */
    private fun canMoveToFullscreenVideo(position: Int): Boolean {
        val isIndexValid = position in 0 until itemCount

        return isIndexValid && getItemViewType(position) == VIEW_TYPE_VIDEO
    }

    private fun moveToPreviousFullscreenVideo() {
        val fullscreenViewHolder = fullscreenViewHolder ?: return
        val targetPosition = fullscreenViewHolder.adapterPosition - 1
        moveToFullscreenVideo(targetPosition)
    }

    private fun moveToNextFullscreenVideo() {
        val fullscreenViewHolder = fullscreenViewHolder ?: return
        val targetPosition = fullscreenViewHolder.adapterPosition + 1
        moveToFullscreenVideo(targetPosition)
    }

    /**
     * Clearing the focus first means the current row's pause, caused by the scroll, does not
     * dismiss fullscreen. The flag lets the target row play at partial visibility, and its play()
     * shows it fullscreen and hands back the old row's views.
     */
    private fun moveToFullscreenVideo(position: Int) {
        if (!canMoveToFullscreenVideo(position)) {
            return
        }

        focusedViewHolder = null
        val manager = recyclerView.layoutManager as LinearLayoutManager
        manager.scrollToPositionWithOffset(position, 0)

        newFullscreenVideoPending = true
    }

    /**
     * Undoes showFullscreenPlayer on the row: rounded clipping, ZOOM, hidden fullscreen button and
     * compact controller margins. The dialog gives the views back to their containers after a
     * delay, and the stored mute setting applies again.
     */
    private fun PostViewHolder.removeFullscreenView() {
        views.player.setOnTouchListener(null)
        views.player.clipToOutline = true
        views.player.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        playerViews.exoFullscreen.isVisible = false

        applyPlayerLayoutForNonFullscreen()

        fullscreenPlayerDialog.removeViewsDelayed(
            views.player,
            views.videoFailed,
            views.playerContainer,
            views.videoFailedContainer
        )
        fullscreenLottieAnimationLike = null
        this@PostsAdapter.fullscreenViewHolder = null

        setIsMute(isPostsMuted)
    }

    /**
     * Returns the dimension in whole pixels.
     */
    private fun getDimension(@DimenRes id: Int): Int {
        return context.resources.getDimensionPixelSize(id)
    }

    /**
     * Wider margins and the switch and control buttons only shown in fullscreen.
     */
    private fun PostViewHolder.applyPlayerLayoutForFullscreen() {
        playerViews.exoPosition.updateLayoutParams<ConstraintLayout.LayoutParams> {
            marginStart = getDimension(R.dimen.large_margin)
        }
        playerViews.exoProgress.updateLayoutParams<ConstraintLayout.LayoutParams> {
            bottomMargin = getDimension(R.dimen.semi_large_margin)
        }
        playerViews.exoFullscreen.updateLayoutParams<ConstraintLayout.LayoutParams> {
            marginEnd = getDimension(R.dimen.semi_large_margin)
        }
        playerViews.fullscreenButtons.isVisible = true
        playerViews.videoControls.isVisible = true
    }

    /**
     * Medium margins for the in-row controller, with the fullscreen-only buttons removed from
     * layout.
     */
    private fun PostViewHolder.applyPlayerLayoutForNonFullscreen() {
        playerViews.exoPosition.updateLayoutParams<ConstraintLayout.LayoutParams> {
            marginStart = getDimension(R.dimen.medium_margin)
        }
        playerViews.exoProgress.updateLayoutParams<ConstraintLayout.LayoutParams> {
            bottomMargin = getDimension(R.dimen.medium_margin)
        }
        playerViews.exoFullscreen.updateLayoutParams<ConstraintLayout.LayoutParams> {
            marginEnd = getDimension(R.dimen.medium_margin)
        }
        playerViews.fullscreenButtons.isGone = true
        playerViews.videoControls.isGone = true
    }

    /**
     * Turns off sensor-driven enter and leave until the user dismisses fullscreen and clears any
     * ignored orientation.
     */
    private fun manuallyShowFullscreenPlayer(
        viewHolder: PostViewHolder
    ) {
        manualFullscreenStateHandlingEnabled = true
        ignoredOrientationAfterManualDismiss = PlayerCallback.Orientation.Other
        viewHolder.showFullscreenPlayer(latestSensorOrientation)
    }

    private fun manuallyDismissFullscreenPlayer() {
        manualFullscreenStateHandlingEnabled = false

        // Read before dismissFullscreenPlayer sets Portrait. While the device stays in this
        // landscape direction the sensor will not re-enter fullscreen.
        ignoredOrientationAfterManualDismiss = callback.orientation
        dismissFullscreenPlayer()
    }

    /**
     * White tint when enabled, grey when disabled.
     */
    private fun ImageView.updateButtonState(isEnabled: Boolean) {
        drawable.setTint(context.getColor(if (isEnabled) R.color.base_white else R.color.carbon_light))

        this.isEnabled = isEnabled
    }

    /**
     * Only the fullscreen row's buttons are updated; without one nothing happens.
     */
    private fun updateVideoSwitchers() {
        val fullscreenViewHolder = fullscreenViewHolder ?: return

        fullscreenViewHolder.playerViews.exoPreviousVideo.apply { updateButtonState(canMoveToPreviousFullscreenVideo()) }
        fullscreenViewHolder.playerViews.exoNextVideo.apply { updateButtonState(canMoveToNextFullscreenVideo()) }
    }

    /**
     * Other means no orientation is ignored.
     */
    private var ignoredOrientationAfterManualDismiss: PlayerCallback.Orientation = PlayerCallback.Orientation.Other

    /**
     * Sensor readings reach onOrientationChanged only between enableOrientationListener and this
     * call.
     */
    fun disableOrientationListener() {
        orientationEventListener.disable()
    }

    fun enableOrientationListener() {
        orientationEventListener.enable()
    }

    fun getProfile(): User? {
        return user
    }

    /**
     * Equal profiles cause no rebind. Only row 0 is notified, so post rows already bound keep the
     * user they took until they are rebound.
     */
    fun setProfile(user: User) {
        if (this.user != user) {
            this.user = user
            notifyItemChanged(0)
        }
    }

    fun isNotEmptyPosts(): Boolean {
        return items.isNotEmpty()
    }

    /**
     * Paging cursor one below the last post's microsecond timestamp, for example 5000 gives 4999.
     * The list must not be empty, or the index lookup throws; isNotEmptyPosts tells the caller.
     */
    fun getLastTimestamp(): Long {
        return items[items.size - 1].timestampMicroPublished - 1
    }

    /**
     * Appends after the current last post and notifies only the inserted range.
     */
    fun addItems(itemsToAdd: List<Post>) {
        val positionStart = items.size
        items.addAll(positionStart, itemsToAdd)
        notifyItemRangeInserted(positionStart, itemsToAdd.size)
    }

    /**
     * Replaces every post with a full refresh, which also refreshes the fullscreen switch buttons.
     */
    fun setItems(itemsToAdd: List<Post>) {
        items.clear()
        items.addAll(itemsToAdd)
        notifyDataSetChanged()
    }

    /**
     * When the last post goes and a profile is set, row 0 becomes the empty-state row and is
     * rebound in place.
     */
    fun deleteItem(post: Post, position: Int) {
        // Removes the first equal post; position comes from the caller, in the delete menu the
        // row's adapter position.
        items.remove(post)

        if (items.isEmpty() && user != null) {
            notifyItemChanged(0)
        } else {
            notifyItemRemoved(position)
        }
    }

    fun clear() {
        items.clear()
        // Local like toggles are dropped with the posts.
        changesStatuses.clear()
        notifyDataSetChanged()
    }

    /**
     * Replaces the post whose comments were last opened, found by equality in items. Nothing
     * changes when a reload has replaced the list in the meantime.
     */
    fun updateItem(post: Post) {
        openedPost?.let {
            val openedIndex = items.indexOf(it)
            if (openedIndex < 0) return
            items[openedIndex] = post
            notifyItemChanged(openedIndex)
        }
    }

    /**
     * Saves the posts, the post with opened comments and each local like toggle as a boolean keyed
     * by post uuid.
     */
    fun getState(): Bundle {
        return Bundle().apply {
            putParcelableArrayList(ITEMS, items)
            putParcelable(OPEN_COMMENT_POST, openedPost)
            val status = Bundle()
            for ((key, value) in changesStatuses) {
                status.putBoolean(key, value)
            }
            putBundle(STATUSES, status)
        }
    }

    /**
     * Missing entries restore as an empty list, no opened post and no toggles. The toggles are
     * restored before setItems so the rebound rows already show them.
     */
    fun restoreState(state: Bundle) {
        val items = state.getParcelableArrayList<Post>(ITEMS) ?: arrayListOf()
        openedPost = state.getParcelable(OPEN_COMMENT_POST)
        val status = state.getBundle(STATUSES) ?: Bundle.EMPTY
        changesStatuses.clear()
        for (key in status.keySet()) {
            changesStatuses[key] = status.getBoolean(key)
        }
        setItems(items)
    }
}
