/*
 * Shows the home post feed in a RecyclerView, loading the first page through HomeViewModel and
 * appending further pages as the list scrolls. The adapter and comment-count delegate are built
 * once in onCreate and survive view recreation, while the view binding lives only between
 * onViewCreated and onDestroyView. Loading starts from several places: view creation,
 * pull-to-refresh, restored connectivity, and resume with an empty list unless a post deep link is
 * opened instead. isNeedNewPosts gates pagination so only one next-page request runs at a time.
 */
package gg.fendetro.app.ui.home

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import gg.fendetro.app.R
import gg.fendetro.app.data.AuthProvider
import gg.fendetro.app.data.PostRepository
import gg.fendetro.app.data.SessionStorage
import gg.fendetro.app.data.SettingsProvider
import gg.fendetro.app.data.UserRepository
import gg.fendetro.app.databinding.FragmentHomeBinding
import gg.fendetro.app.ui.post.CommentUpdateCountDelegate
import gg.fendetro.app.ui.post.PostFragment
import gg.fendetro.app.utils.PaginateOnScrollListener
import gg.fendetro.app.utils.WindowInsetsUtils
import gg.fendetro.app.utils.consumeSystemWindowInsets
import im.ene.toro.exoplayer.Config
import javax.inject.Inject

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment(R.layout.fragment_home), PaginateOnScrollListener.PaginateScroll {
	@Inject
	lateinit var authProvider: AuthProvider

	@Inject
	lateinit var postRepository: PostRepository

	@Inject
	lateinit var sessionStorage: SessionStorage

	@Inject
	lateinit var userRepository: UserRepository

	@Inject
	lateinit var settingsProvider: SettingsProvider

	@Inject
	lateinit var exoPlayerConfig: Config

	@Inject
	lateinit var timeProvider: () -> Long

	private lateinit var commentUpdateCountDelegate: CommentUpdateCountDelegate

	private var _views: FragmentHomeBinding? = null
	/**
	 * Throws if read outside the view lifecycle, because _views is null before onViewCreated and
	 * after onDestroyView.
	 */
	private val views get() = _views!!

	private val homeViewModel: HomeViewModel by viewModels()
	/**
	 * Cleared while a next-page request is pending and set again only when a full page came back;
	 * reset to true for each new view.
	 */
	private var isNeedNewPosts: Boolean = true
	private lateinit var postsAdapter: PostsAdapter

	companion object {
		const val PERCENT_LOAD_NEW_POSTS = 50
		/**
		 * Page size for every feed request; a page with fewer posts than this ends pagination.
		 */
		const val LIMIT_POST = 20
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// The hosting activity must implement both PostsAdapter callback interfaces, otherwise
		// these casts throw ClassCastException.
		postsAdapter = PostsAdapter(
			settingsProvider = settingsProvider,
			postRepository = postRepository,
			userRepository = userRepository,
			authProvider = authProvider,
			exoPlayerConfig = exoPlayerConfig,
			timeProvider = timeProvider,
			openComment = { postId -> commentUpdateCountDelegate.openComment(postId) },
			callback = activity as PostsAdapter.PlayerCallback,
			sharingCallback = activity as PostsAdapter.SharingCallback,
			requireContext(),
		)

		// The openComment lambda above reads this field only when invoked, so it can be assigned
		// after the adapter is built.
		commentUpdateCountDelegate = CommentUpdateCountDelegate(postRepository, postsAdapter, this)
		lifecycle.addObserver(commentUpdateCountDelegate)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		_views = FragmentHomeBinding.bind(view)

		// Hands a stored desktop auth code to its dialog, but only for an authorized user.
		if (sessionStorage.hasDesktopAuthCode() && authProvider.isAuthorized) {
			findNavController().navigate(
				R.id.navigation_desktop_auth_dialog,
				bundleOf("desktop-auth-code" to sessionStorage.desktopAuthCode)
			)
		}

		val linearLayoutManager = LinearLayoutManager(context)
		views.postsList.layoutManager = linearLayoutManager
		views.postsList.adapter = postsAdapter

		/* Add separator in feed */
		val divider = DividerItemDecoration(views.postsList.context, linearLayoutManager.orientation)
		val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.divider)
		divider.setDrawable(drawable!!)
		views.postsList.addItemDecoration(divider)

		initItems()
		views.postsList.addOnScrollListener(
			PaginateOnScrollListener(
				this,
				PERCENT_LOAD_NEW_POSTS,
				reverse = false,
			),
		)
		// initItems hides the spinner again once the feed arrives, because isRefresh defaults to
		// false.
		views.refresh.setOnRefreshListener {
			views.refresh.isRefreshing = true
			initItems()
		}

		// Pull data when connection restored
		homeViewModel
			.internetConnected
			.observe(viewLifecycleOwner) { connected ->
				if (connected) {
					// Reloads only when nothing is shown yet, so an existing feed is not replaced
					// on reconnect.
					if (postsAdapter.itemCount == 0) {
						initItems()
					}
				}
			}

		WindowInsetsUtils.setupInsetsListener(this) { insets ->
			val root: View = views.root
			// Initial padding is kept in a tag so insets are not added twice
			val initialPadding = root.getTag(R.id.initial_padding) as Rect?
				?: Rect(root.paddingLeft, root.paddingTop, root.paddingRight, root.paddingBottom).also {
					root.setTag(R.id.initial_padding, it)
				}
			// Starts from the stored padding on each dispatch, so a top padding of 8 with a 24
			// inset gives 32 every time rather than 32 and then 56.
			val padding = Rect(initialPadding)
			padding.top += insets.systemWindowInsetTop
			root.setPadding(padding.left, padding.top, padding.right, padding.bottom)
			insets.consumeSystemWindowInsets(top = true)
		}
	}

	override fun onDestroyView() {
		// The adapter outlives the view, so it is detached from the RecyclerView before the
		// binding is dropped.
		views.postsList.adapter = null
		_views = null
		isNeedNewPosts = true

		super.onDestroyView()
	}

	override fun onResume() {
		super.onResume()

		if (!openedDeepLink() && postsAdapter.itemCount == 0) {
			// Pull data when feed is empty and no deep link was opened
			initItems()
		}

		postsAdapter.enableOrientationListener()
	}

	override fun onPause() {
		super.onPause()

		postsAdapter.disableOrientationListener()
	}

	private fun openedDeepLink(): Boolean {
		val deepLinkData = activity?.intent?.data
		// Clearing the intent data keeps the same link from being handled again on a later resume;
		// a path like /post/abc opens comments for slug abc.
		if (deepLinkData?.path?.startsWith("/post/") == true) {
			activity?.intent?.data = null
			findNavController().navigate(
				R.id.navigation_comments,
				PostFragment.newArguments(
					postSlugId = deepLinkData.lastPathSegment ?: "",
					visiblePlayer = true
				)
			)
			return true
		}
		return false
	}

	private fun initItems(isRefresh: Boolean = false) {
		homeViewModel.getFeed().observe(viewLifecycleOwner) {
			postsAdapter.setItems(it)
			views.postPlaceholder.root.visibility = View.GONE
			views.refresh.isRefreshing = isRefresh
		}
	}

	override fun onScrolled(
		recyclerView: RecyclerView,
		dx: Int,
		dy: Int,
	) {
		if (isNeedNewPosts) {
			// Cleared before requesting so further scroll events do not start overlapping
			// requests. A page of 20 reopens pagination, while a page of 12 or a null result
			// leaves it closed.
			isNeedNewPosts = false
			homeViewModel
				.getFeed(postsAdapter.getLastTimestamp())
				.observe(viewLifecycleOwner) {
					if (it != null) {
						/* If received full array of posts, we can try to get more posts again */
						isNeedNewPosts = it.count() == LIMIT_POST
						postsAdapter.addItems(it)
					}
				}
		}
	}
}
