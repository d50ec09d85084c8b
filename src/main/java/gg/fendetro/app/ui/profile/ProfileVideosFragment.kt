/*
 * Shows one user's posts in a paged list inside a parent profile screen. User data from the
 * parent-shared view model drives loading: if the user changed or nothing has loaded yet, the
 * adapter is cleared and this fragment's view model fetches a first page. Scrolling then requests
 * the next page after the last item's timestamp. The adapter, the comment delegate and the load
 * flags are created with the fragment, so they outlive any one view, while the binding is valid
 * only between onViewCreated and onDestroyView.
 */
package gg.fendetro.app.ui.profile

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import gg.fendetro.app.R
import gg.fendetro.app.data.AuthProvider
import gg.fendetro.app.data.PostRepository
import gg.fendetro.app.data.SettingsProvider
import gg.fendetro.app.data.UserRepository
import gg.fendetro.app.databinding.FragmentProfileVideosBinding
import gg.fendetro.app.ui.home.PostsAdapter
import gg.fendetro.app.ui.post.CommentUpdateCountDelegate
import gg.fendetro.app.utils.PaginateOnScrollListener
import gg.fendetro.app.utils.parentFragmentViewModels
import im.ene.toro.exoplayer.Config
import javax.inject.Inject

@AndroidEntryPoint
class ProfileVideosFragment : Hilt_ProfileVideosFragment(R.layout.fragment_profile_videos), PaginateOnScrollListener.PaginateScroll {
    private val viewModel: ProfileVideosViewModel by viewModels()
    /**
     * Shared with the parent fragment; it supplies the user and the bottom-sheet and visible-tab
     * signals.
     */
    private val viewModelShared: ProfileSharedViewModel by parentFragmentViewModels()

    @Inject
    lateinit var exoPlayerConfig: Config

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var settingsProvider: SettingsProvider

    @Inject
    lateinit var authProvider: AuthProvider

    @Inject
    lateinit var postRepository: PostRepository

    @Inject
    lateinit var timeProvider: () -> Long

    /**
     * Gate for onScrolled: true allows one next-page request; it is cleared while that request
     * runs and set again only after a full page.
     */
    private var needNewPosts = true
    private lateinit var postsAdapter: PostsAdapter
    /**
     * Kept with the fragment instance, so a recreated view for the same user shows the list at
     * once and does not refetch.
     */
    private var initialLoadCompleted = false
    private var dividerItemDecoration: DividerItemDecoration? = null
    private lateinit var commentUpdateCountDelegate: CommentUpdateCountDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The hosting activity must implement both PlayerCallback and SharingCallback, or these
        // casts throw. The openComment lambda reads commentUpdateCountDelegate only when called,
        // so assigning it after the adapter works.
        postsAdapter = PostsAdapter(
            settingsProvider = settingsProvider,
            postRepository = postRepository,
            userRepository = userRepository,
            authProvider = authProvider,
            exoPlayerConfig = exoPlayerConfig,
            timeProvider = timeProvider,
            openComment = { postUuid: String -> commentUpdateCountDelegate.openComment(postUuid) },
            callback = activity as PostsAdapter.PlayerCallback,
            sharingCallback = activity as PostsAdapter.SharingCallback,
            context = requireContext(),
            emptyProfileStyle = 2,
            onUserFollowed = { viewModelShared.reloadUserData() },
        )
        commentUpdateCountDelegate = CommentUpdateCountDelegate(postRepository, postsAdapter, this)
        // The delegate now follows this fragment's lifecycle.
        lifecycle.addObserver(commentUpdateCountDelegate)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _views = FragmentProfileVideosBinding.bind(view)
        views.postsList.adapter = postsAdapter
        // A divider kept from an earlier view goes on the new list, since a recreated view for the
        // same user loads nothing.
        dividerItemDecoration?.let { views.postsList.addItemDecoration(it) }
        views.postsList.addOnScrollListener(PaginateOnScrollListener(this, percent = ProfileFragment.PERCENT_LOAD_NEW_POST, reverse = false))
        // The list stays hidden until the first page arrives.
        if (!initialLoadCompleted) {
            views.postsList.visibility = View.GONE
        }
        viewModelShared.userData.observe(viewLifecycleOwner) { user ->
            val prev = postsAdapter.getProfile()
            postsAdapter.setProfile(user)
            // On the first emission prev is null, so null differs from any uuid and the list
            // loads. A later emission for the same user, such as after following, only updates the
            // profile.
            if (prev?.uuid != user.uuid || !initialLoadCompleted) {
                postsAdapter.clear()
                needNewPosts = true
                // Through the setter, this shows the loader.
                videosLoading = true
                viewModel.getUserPosts().observe(viewLifecycleOwner) { posts ->
                    videosLoading = false
                    views.postsList.visibility = View.VISIBLE
                    initialLoadCompleted = true
                    if (posts.isNotEmpty()) {
                        // The divider is created once and reused while posts exist; an empty page
                        // removes it.
                        if (dividerItemDecoration == null) {
                            dividerItemDecoration = DividerItemDecoration(view.context, DividerItemDecoration.VERTICAL)
                            dividerItemDecoration!!.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.divider)!!)
                            views.postsList.addItemDecoration(dividerItemDecoration!!)
                        }
                        postsAdapter.setItems(posts)
                    } else {
                        postsAdapter.clear()
                        dividerItemDecoration?.let {
                            views.postsList.removeItemDecoration(it)
                            dividerItemDecoration = null
                        }
                    }
                }
            }
        }
        // Whenever the bottom sheet or the fully visible tab changes, the list is told its scroll
        // state is idle, with no actual scroll.
        viewModelShared.bottomSheetExpanded.observe(viewLifecycleOwner) {
            views.postsList.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE)
        }
        viewModelShared.fullyVisibleTabIndex.observe(viewLifecycleOwner) {
            views.postsList.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE)
        }
        // The setter reacts only to changes, so the loader is synced here with the current flag
        // for the new view.
        updateLoaderState()
    }

    private var _views: FragmentProfileVideosBinding? = null
    /**
     * Throws if used outside the view lifecycle.
     */
    private val views: FragmentProfileVideosBinding get() = _views!!

    override fun onDestroyView() {
        // Detaches the adapter, which lives as long as the fragment, from the destroyed list.
        views.postsList.adapter = null
        _views = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // The orientation listener runs only while the fragment is resumed.
        postsAdapter.disableOrientationListener()
    }

    override fun onResume() {
        super.onResume()
        postsAdapter.enableOrientationListener()
    }

    private var _videosLoading = false
    private var videosLoading: Boolean
        get() = _videosLoading
        set(value) {
            // Repeated writes of the same value do not touch the loader.
            if (_videosLoading != value) {
                _videosLoading = value
                updateLoaderState()
            }
        }

    private fun updateLoaderState() {
        if (videosLoading) views.loader.show() else views.loader.hide()
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (!needNewPosts) return
        // With an empty adapter nothing is requested and needNewPosts stays true.
        if (postsAdapter.isNotEmptyPosts()) {
            // Cleared before the request so further scroll events during the fetch do not start
            // duplicate requests.
            needNewPosts = false
            viewModel.getUserPosts(postsAdapter.getLastTimestamp()).observe(viewLifecycleOwner) { posts ->
                // Only a full page means there may be more posts to fetch
                needNewPosts = posts.size == ProfileFragment.LIMIT_POST
                postsAdapter.addItems(posts)
            }
        }
    }

    companion object {
        const val ARG_USER_UUID = "user_uuid"
        fun newInstance(userUuid: String): ProfileVideosFragment {
            val fragment = ProfileVideosFragment()
            // The view model reads the user uuid from this argument and requires it to be present.
            fragment.arguments = bundleOf(ARG_USER_UUID to userUuid)
            return fragment
        }
    }
}
