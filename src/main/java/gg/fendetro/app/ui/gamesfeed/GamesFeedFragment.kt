/*
 * Shows the posts of a single game, whose uuid arrives as a fragment argument, in a scrolling list
 * that fetches more pages as the user scrolls. onCreate builds the adapter and a comment-count
 * delegate, which hold the post repository and live as long as the fragment. onViewCreated wires
 * the list, its divider and the paging listener, then either restores the saved adapter and
 * delegate bundles or requests the first page. The first page replaces the adapter's items, and
 * each later page, fetched from onScrolled, is appended.
 */
package gg.fendetro.app.ui.gamesfeed

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import gg.fendetro.app.R
import gg.fendetro.app.data.AuthProvider
import gg.fendetro.app.data.PostRepository
import gg.fendetro.app.data.SettingsProvider
import gg.fendetro.app.data.UserRepository
import gg.fendetro.app.databinding.FragmentGamesFeedBinding
import gg.fendetro.app.ui.home.PostsAdapter
import gg.fendetro.app.ui.post.CommentUpdateCountDelegate
import gg.fendetro.app.utils.PaginateOnScrollListener
import im.ene.toro.exoplayer.Config
import javax.inject.Inject

@AndroidEntryPoint
class GamesFeedFragment :
    Hilt_GamesFeedFragment(R.layout.fragment_games_feed),
    PaginateOnScrollListener.PaginateScroll {

    /**
     * Scoped to this fragment; its SavedStateHandle is seeded from the fragment arguments, which
     * is how the uuid put there by newArguments reaches the view model.
     */
    private val viewModel: GamesFeedViewModel by viewModels()

    /**
     * Set in onViewCreated and cleared in onDestroyView; reading views outside that window throws.
     */
    private var _views: FragmentGamesFeedBinding? = null

    private val views: FragmentGamesFeedBinding
        get() = _views!!

    @Inject
    lateinit var authProvider: AuthProvider

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var postRepository: PostRepository

    @Inject
    lateinit var settingsProvider: SettingsProvider

    @Inject
    lateinit var timeProvider: () -> Long

    @Inject
    lateinit var exoPlayerConfig: Config

    /**
     * True while a new page request may start from onScrolled.
     */
    private var isNeedNewPosts = true
    private lateinit var postsAdapter: PostsAdapter
    private lateinit var commentUpdateCountDelegate: CommentUpdateCountDelegate

    /**
     * The adapter is built here rather than with the view, so its items outlive a destroyed view.
     * The host activity must implement both PostsAdapter callbacks, or the casts below throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        postsAdapter = PostsAdapter(
            settingsProvider = settingsProvider,
            postRepository = postRepository,
            userRepository = userRepository,
            authProvider = authProvider,
            exoPlayerConfig = exoPlayerConfig,
            timeProvider = timeProvider,
            // The delegate is created after the adapter, so it is read only when the callback fires
            openComment = { commentUpdateCountDelegate.openComment(it) },
            callback = activity as PostsAdapter.PlayerCallback,
            sharingCallback = activity as PostsAdapter.SharingCallback,
            context = requireContext(),
            clickableGame = false,
        )

        commentUpdateCountDelegate =
            CommentUpdateCountDelegate(postRepository, postsAdapter, this)
        // Observes the fragment lifecycle, not the view lifecycle, so it spans view recreation.
        lifecycle.addObserver(commentUpdateCountDelegate)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _views = FragmentGamesFeedBinding.bind(view)
        views.emptyState.emptyStateText.setText(R.string.empty_state_game_feed)
        val manager = LinearLayoutManager(context)
        views.postsList.layoutManager = manager
        views.postsList.adapter = postsAdapter
        val itemDecoration = DividerItemDecoration(
            views.postsList.context, manager.orientation
        )
        // The divider drawable must exist; a missing resource throws here.
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.divider)!!
        itemDecoration.setDrawable(drawable)
        views.postsList.addItemDecoration(itemDecoration)
        views.postsList.addOnScrollListener(
            PaginateOnScrollListener(
                callback = this,
                percent = PERCENT_LOAD_NEW_GAME_POST,
                reverse = false,
            )
        )

        // A restored page shows the posts it saved. One saved without posts loads its first page
        // again, which shows the empty state when the game has none.
        if ((savedInstanceState != null) && savedInstanceState.containsKey(ADAPTER_STATE)) {
            val state = savedInstanceState.getBundle(ADAPTER_STATE)!!
            postsAdapter.restoreState(state)
            savedInstanceState.getBundle(COMMENT_DELEGATE_STATE)?.let {
                commentUpdateCountDelegate.restoreState(it)
            }
            views.postPlaceholder.root.visibility = View.GONE
            views.emptyState.root.visibility = View.GONE
            views.postsList.visibility = View.VISIBLE
            // The adapter state was restored, but it holds no items, so the first page is
            // requested again.
            if (postsAdapter.itemCount == 0) initItems()
        } else {
            initItems()
        }
        // Pull to refresh reloads the first page; the spinner is stopped by the observer in
        // initItems.
        views.refresh.setOnRefreshListener {
            views.refresh.isRefreshing = true
            initItems()
        }
    }

    override fun onDestroyView() {
        // Detaching the adapter lets the fragment-lived adapter drop its link to the RecyclerView
        // being destroyed.
        views.postsList.adapter = null
        _views = null
        // A page request still pending from the old view would otherwise block paging in the next
        // view.
        isNeedNewPosts = true
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // The orientation listener runs only while the fragment is resumed, matching onResume.
        postsAdapter.disableOrientationListener()
    }

    override fun onResume() {
        super.onResume()
        postsAdapter.enableOrientationListener()
    }

    /**
     * A non-empty first page replaces the items and scrolls to the top. A null or empty result
     * clears the adapter and shows the empty state. Either way the placeholder and refresh spinner
     * are hidden.
     */
    private fun initItems() {
        viewModel.posts.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                postsAdapter.setItems(it)
                views.postsList.scrollToPosition(0)
                views.emptyState.root.visibility = View.GONE
                views.postsList.visibility = View.VISIBLE
            } else {
                views.postsList.visibility = View.GONE
                views.emptyState.root.visibility = View.VISIBLE
                postsAdapter.clear()
            }
            views.postPlaceholder.root.visibility = View.GONE
            views.refresh.isRefreshing = false
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Only one page request is in flight at a time. The flag is reset when that request
        // delivers a result or when the view is destroyed.
        if (isNeedNewPosts) {
            isNeedNewPosts = false
            // The value from getLastTimestamp is the threshold for the next page, and the result
            // is appended after the current items.
            viewModel.getPostsByGameUuid(postsAdapter.getLastTimestamp()).observe(viewLifecycleOwner) {
                isNeedNewPosts = true
                postsAdapter.addItems(it)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onViewCreated under the same keys when the view is recreated.
        outState.putBundle(ADAPTER_STATE, postsAdapter.getState())
        outState.putBundle(COMMENT_DELEGATE_STATE, commentUpdateCountDelegate.getState())
    }

    companion object {
        const val ADAPTER_STATE = "ADAPTER_STATE"
        const val COMMENT_DELEGATE_STATE = "COMMENT_DELEGATE_STATE"
        const val ARG_GAME_UUID = "game_uuid"
        /**
         * Page size used for both the first page and every later page.
         */
        const val LIMIT_GAME_POST = 20
        const val PERCENT_LOAD_NEW_GAME_POST = 50

        /**
         * Callers can attach these arguments to a fragment they create elsewhere; newInstance uses
         * the same bundle.
         */
        fun newArguments(gameUuid: String): Bundle {
            return Bundle().apply {
                putString(ARG_GAME_UUID, gameUuid)
            }
        }

        fun newInstance(gameUuid: String): GamesFeedFragment {
            return GamesFeedFragment().apply {
                arguments = newArguments(gameUuid = gameUuid)
            }
        }
    }
}
