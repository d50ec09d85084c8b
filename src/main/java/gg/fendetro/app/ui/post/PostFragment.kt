/*
 * Shows a post's comment thread with a composer for sending comments and replies, and a suggestion
 * list for @-mentions. onCreate builds both adapters once, and onViewCreated binds views to them.
 * When the video flag is set, the post is loaded first and sits in the comments adapter as an
 * extra row, so every comment count and offset subtracts one for it. Pages of comments are
 * requested through the view model: the first from initComments, the rest from scrolling, gated by
 * isNeedNewComments. The text watcher stores the bounds of the nickname under the cursor, and
 * selectedUser later uses those same bounds to splice in the chosen user.
 */
package gg.fendetro.app.ui.post

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import dagger.hilt.android.AndroidEntryPoint
import gg.fendetro.app.R
import gg.fendetro.app.data.AuthProvider
import gg.fendetro.app.data.PostRepository
import gg.fendetro.app.data.SettingsProvider
import gg.fendetro.app.data.UserRepository
import gg.fendetro.app.data.entity.User
import gg.fendetro.app.databinding.FragmentCommentsBinding
import gg.fendetro.app.ui.home.PostsAdapter
import gg.fendetro.app.utils.PaginateOnScrollListener
import gg.fendetro.app.utils.hideKeyboard
import gg.fendetro.app.utils.sendCommentEnable
import gg.fendetro.app.utils.setTaggingText
import gg.fendetro.app.utils.showKeyBoard
import im.ene.toro.exoplayer.Config
import java.util.regex.Matcher
import java.util.regex.Pattern
import javax.inject.Inject

/**
 * Receives reply, nickname and paging callbacks from CommentsAdapter and PaginateOnScrollListener,
 * and passes itself to them as those listeners.
 */
@AndroidEntryPoint
class PostFragment : Hilt_PostFragment(R.layout.fragment_comments), CommentsAdapter.PresetMessage,
    CommentsAdapter.OnClickNickname, PaginateOnScrollListener.PaginateScroll {


    companion object {

        const val ARG_UUID = "uuid"
        const val ARG_SLUG_ID = "slug_id"
        const val ARG_VISIBLE_PLAYER = "visible_player"
        const val LIMIT_COMMENTS = 20
        const val PERCENT_LOAD_NEW_COMMENTS = 50
        fun newInstance() =
                PostFragment()

        /**
         * Null uuid or slug values are left out of the bundle, while the player flag is always
         * written and defaults to false; of these keys, only ARG_VISIBLE_PLAYER is read in this
         * class.
         */
        fun newArguments(postUuid: String? = null, postSlugId: String? = null, visiblePlayer: Boolean = false) =
                Bundle().apply {
                    postUuid?.let { putString(ARG_UUID, it) }
                    postSlugId?.let { putString(ARG_SLUG_ID, it) }
                    putBoolean(ARG_VISIBLE_PLAYER, visiblePlayer)
                }
    }

    /**
     * Set in onViewCreated and cleared in onDestroyView; reading views outside that window throws
     * through the !! in the getter.
     */
    private var _views: FragmentCommentsBinding? = null
    private val views: FragmentCommentsBinding get() = _views!!

    @Inject
    lateinit var exoPlayerConfig: Config

    @Inject
    lateinit var authProvider: AuthProvider

    @Inject
    lateinit var postRepository: PostRepository

    @Inject
    lateinit var timeProvider: () -> Long

    @Inject
    lateinit var settingsProvider: SettingsProvider

    @Inject
    lateinit var userRepository: UserRepository

    private val viewModel: PostViewModel by viewModels()
    private lateinit var commentsAdapter: CommentsAdapter
    private lateinit var userAdapter: UserAdapter

    /**
     * Text prefilled by message(); sending is skipped while the input still equals it, so a bare
     * reply prefix is never posted.
     */
    private var replyText: String = ""
    /**
     * True only when the last page came back full; onScrolled clears it before requesting, so
     * repeated scroll events cannot issue duplicate page requests.
     */
    private var isNeedNewComments = false
    /**
     * Cleared by selectedUser for the single text change it causes, so the inserted nickname does
     * not reopen the search; afterTextChanged sets it back every time.
     */
    private var isNeedSearchTaging = true
    /**
     * With no arguments bundle the flag is false.
     */
    private val isVisibleVideo: Boolean by lazy {
        arguments?.getBoolean(ARG_VISIBLE_PLAYER) ?: false
    }

    private var startLengthNickname = 0
    private var endLengthNickname = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in onCreate rather than with the view, so loaded comments survive view recreation;
        // the host activity must implement PostsAdapter.SharingCallback or the cast throws.
        commentsAdapter = CommentsAdapter(
            settingsProvider,
            postRepository,
            userRepository,
            authProvider,
            exoPlayerConfig,
            timeProvider,
            this,
            this,
            activity as PostsAdapter.SharingCallback,
            isVisibleVideo,
            ::clickComment
        )

        userAdapter = UserAdapter(::selectedUser)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _views = FragmentCommentsBinding.bind(view)

        // A host that is not an AppCompatActivity gets no toolbar setup, because of the safe cast.
        with((activity as? AppCompatActivity)) {
            this?.setSupportActionBar(views.toolbar)
            this?.setTitle(R.string.comments)
            this?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            this?.supportActionBar?.setDisplayShowHomeEnabled(true)
        }

        views.commentsList.layoutManager = LinearLayoutManager(context).apply {
            orientation = RecyclerView.VERTICAL
        }

        // stackFromEnd keeps the suggestions anchored to the bottom, next to the input row.
        views.searchUsers.layoutManager = LinearLayoutManager(context).apply {
            stackFromEnd = true
            orientation = RecyclerView.VERTICAL
        }

        val string = SpannableString(getString(R.string.comment_hint))
        // Shrinks the whole hint to 80% of the field's text size.
        string.setSpan(RelativeSizeSpan(0.8f), 0, getString(R.string.comment_hint).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        views.etComment.hint = string

        views.tvSend.setOnClickListener {
            val text = views.etComment.text.toString()
            // The send button stays disabled until the view model emits; a null result adds
            // nothing, but the input and reply prefix are still cleared.
            if (text != replyText && text.isNotEmpty()) {
                hideKeyboard()
                views.tvSend.sendCommentEnable(false)
                viewModel.sendComment(text).observe(viewLifecycleOwner) {
                    views.tvSend.sendCommentEnable(true)
                    views.loader.visibility = View.GONE
                    it?.let { comment ->
                        commentsAdapter.addItem(comment)
                        views.commentsList.scrollToPosition(commentsAdapter.itemCount - 1)
                        views.emptyState.root.visibility = View.GONE
                        views.commentsList.visibility = View.VISIBLE
                    }
                    views.etComment.setText(null)
                    replyText = ""
                }
            }
        }
        /* Sets the recyclerview adapter */
        views.commentsList.adapter = commentsAdapter
        views.searchUsers.adapter = userAdapter

        // With the player visible, comments are requested only after the post arrives and its uuid
        // has been handed to the view model.
        if (isVisibleVideo) {
            viewModel.getPostById().observe(viewLifecycleOwner) { post ->
                post?.let {
                    commentsAdapter.setPost(it)
                    viewModel.setPostUuid(post.uuid)
                    initComments()
                }

            }
        } else {
            initComments()
        }

        // Signed-out users see no input row, so none of the composer listeners can fire.
        if (!viewModel.isAuthorized()) {
            views.llEnterText.visibility = View.GONE
        } else {

            viewModel.getUser()?.observe(viewLifecycleOwner) {
                Glide.with(requireActivity())
                    .load(it.avatar.url)
                    .error(R.drawable.ic_default_avatar)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(views.avatar)
            }
        }
        views.commentsList.addOnScrollListener(
            PaginateOnScrollListener(
                this,
                PERCENT_LOAD_NEW_COMMENTS,
                true
            )
        )


        views.etComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                if (isNeedSearchTaging) {
                    val text = s.toString()
                    // Matches '@' followed by one or more letters, digits, '-', '.' or '_'.
                    val pattern: Pattern = Pattern.compile("[@][a-zA-Z0-9-._]+")
                    val matcher: Matcher = pattern.matcher(text)
                    var isTagging = false
                    val selectionStart = views.etComment.selectionStart
                    while (matcher.find()) {
                        // Cursor after the '@' and up to the token's end. For "a@bo", cursor 1
                        // instead takes the else branch: the range 0..1 is reset, restoring
                        // default style on the "a" just before the '@'. At cursor 0 the range is
                        // empty.
                        if (selectionStart in (matcher.start() + 1)..matcher.end()) {
                            isTagging = true
                            startLengthNickname = matcher.start() + 1
                            endLengthNickname = matcher.end()
                            val nickname = text.substring(startLengthNickname, endLengthNickname)
                            viewModel.query(nickname)
                            formattedTaggingText(s)
                            break
                        } else if (selectionStart == matcher.start()) {
                            defaultText(s, (selectionStart - 1).coerceAtLeast(0), matcher.start())
                            break
                        }
                    }
                    // Hides the suggestions whenever no token surrounds the cursor.
                    updateVisibleSearchUsers(isTagging)
                }
                isNeedSearchTaging = true
            }

        })

        // Non-empty results only replace the items, since showing the list is left to the text
        // watcher; empty results hide it.
        viewModel.getResult().observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                userAdapter.setItems(it)
            } else {
                updateVisibleSearchUsers(false)
            }
        }
    }

    override fun onDestroyView() {
        // The adapters outlive the view, so they are detached before the binding is dropped.
        views.commentsList.adapter = null
        views.searchUsers.adapter = null
        _views = null
        super.onDestroyView()
    }

    /**
     * Request the first page of comments from the view model
     */
    private fun initComments() {
        // Offset 0 is the first page; a full page of LIMIT_COMMENTS means more may follow.
        viewModel.getComments(0).observe(viewLifecycleOwner) {
            // The next pages load on scrolling only once the first page is in.
            isNeedNewComments = it != null && it.size >= LIMIT_COMMENTS
            if (it.isNullOrEmpty()) {
                // With the player visible the list stays shown even without comments, because it
                // still holds the post's row.
                if (!isVisibleVideo) {
                    views.emptyState.root.visibility = View.VISIBLE
                } else {
                    views.commentsList.visibility = View.VISIBLE
                }
            } else {
                // The adapter outlives the view, so the first page is added only while it holds
                // no comments yet.
                if (commentsAdapter.itemCount - (if (isVisibleVideo) 1 else 0) <= 0) {
                    commentsAdapter.addItems(it)
                }
                views.commentsList.scrollToPosition(commentsAdapter.itemCount - 1)
                views.emptyState.root.visibility = View.GONE
                views.commentsList.visibility = View.VISIBLE
            }
            views.loader.visibility = View.GONE
        }
    }

    /**
     * Passed to the adapter; jumps to the newest comment and opens the keyboard for typing.
     */
    private fun clickComment() {
        views.commentsList.scrollToPosition(commentsAdapter.itemCount - 1)
        views.etComment.showKeyBoard(requireActivity())

    }

    /**
     * Fills the input from the reply template, records the result as replyText and moves the
     * cursor to its end.
     */
    override fun message(message: String) {
        views.etComment.setText(
            getString(R.string.comment_present_message_reply, message)
        )
        views.etComment.showKeyBoard(requireActivity())
        replyText = views.etComment.text.toString()
        views.etComment.setSelection(replyText.length)
    }

    /**
     * Looks up the user by nickname and opens their profile by uuid; a null user leaves the screen
     * as is.
     */
    override fun selectNickName(nickname: String, view: View) {
        viewModel.getUserByNickname(nickname).observe(viewLifecycleOwner) {
            if (it != null) {
                val args = Bundle()
                args.putString("uuid", it.uuid)
                findNavController().navigate(
                    R.id.navigation_profile_uuid,
                    args
                )
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (isNeedNewComments) {
            isNeedNewComments = false
            // For example, with the player visible and 21 rows (post plus 20 comments), the next
            // request starts at offset 20.
            viewModel.getComments(commentsAdapter.itemCount - if (isVisibleVideo) 1 else 0).observe(viewLifecycleOwner) {
                // Loading stops for good once a page comes back null or with fewer than
                // LIMIT_COMMENTS items. The next offset is the number of comments shown, without
                // the post's row.
                isNeedNewComments = it != null && it.size >= LIMIT_COMMENTS
                it?.let {
                    commentsAdapter.addItems(it)
                }
            }
        }
    }

    /**
     * Restores the normal text colour and style over start..end; flags 0 leaves span expansion at
     * the platform default.
     */
    private fun defaultText(s: Spannable, start: Int, end: Int) {
        s.setSpan(
            ForegroundColorSpan(requireActivity().getColor(R.color.colorText)),
            start,
            end,
            0
        )

        s.setSpan(
            StyleSpan(Typeface.NORMAL),
            start,
            end,
            0
        )
    }

    /**
     * Colours and bolds from the '@' (one before startLengthNickname) to the token's end.
     */
    private fun formattedTaggingText(s: Spannable) {

        s.setSpan(
            ForegroundColorSpan(requireActivity().getColor(R.color.colorAccent)),
            startLengthNickname - 1,
            endLengthNickname,
            0
        )

        s.setSpan(
            StyleSpan(Typeface.BOLD),
            startLengthNickname - 1,
            endLengthNickname,
            0
        )
    }

    private fun updateVisibleSearchUsers(isVisible: Boolean) {
        if (isVisible) {
            views.searchUsers.visibility = View.VISIBLE
        } else {
            views.searchUsers.visibility = View.GONE
        }
    }

    private fun selectedUser(user: User) {
        updateVisibleSearchUsers(false)
        val commentText = views.etComment.text.toString()
        // Replace only the nickname being typed, not every equal fragment in the text
        val newText = commentText.replaceRange(
            startLengthNickname, endLengthNickname, user.nickname
        )

        // Must be cleared before setTaggingText changes the text, so the watcher run it triggers
        // skips the search.
        isNeedSearchTaging = false

        views.etComment.setTaggingText(
            newText,
            requireActivity().getColor(R.color.colorAccent)
        )

        // Puts the cursor at the end of the whole text, not just after the inserted nickname.
        views.etComment.setSelection(newText.length)
    }
}
