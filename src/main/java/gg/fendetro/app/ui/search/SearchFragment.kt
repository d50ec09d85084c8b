/*
 * Shows a user search screen: typed queries go to SearchViewModel, and its result list fills a
 * RecyclerView or, when empty, one of two empty-state views. The adapter is created once per
 * fragment in onCreate and reattached each time the view is inflated. The binding lives only
 * between onCreateView and onDestroyView. The query listener and result observer are attached in
 * onResume.
 */
package gg.fendetro.app.ui.search

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import gg.fendetro.app.R
import gg.fendetro.app.data.AuthProvider
import gg.fendetro.app.data.UserRepository
import gg.fendetro.app.databinding.FragmentSearchBinding
import gg.fendetro.app.ui.followers.FollowersAdapter
import gg.fendetro.app.utils.DelayedOnQueryTextListener
import gg.fendetro.app.utils.WindowInsetsUtils
import gg.fendetro.app.utils.consumeSystemWindowInsets
import javax.inject.Inject

@AndroidEntryPoint
class SearchFragment : Hilt_SearchFragment() {

    @Inject lateinit var authProvider: AuthProvider
    @Inject lateinit var userRepository: UserRepository

    private val searchViewModel: SearchViewModel by viewModels()

    private var _views: FragmentSearchBinding? = null
    /**
     * Throws a NullPointerException if used before onCreateView or after onDestroyView, when
     * _views is null.
     */
    private val views get() = _views!!
    private lateinit var adapter: FollowersAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in onCreate rather than onCreateView, so the same adapter and its items survive
        // view destruction and recreation.
        adapter = FollowersAdapter(authProvider, userRepository, authProvider.uuid)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _views = FragmentSearchBinding.inflate(inflater, container, false)

        // The safe cast means that if the host is not an AppCompatActivity, the toolbar and title
        // are not set up and nothing fails.
        val activity = activity as? AppCompatActivity
        activity?.setSupportActionBar(views.toolbar)
        activity?.setTitle(R.string.title_discover)

        val mLayoutManager = LinearLayoutManager(context)
        views.list.layoutManager = mLayoutManager
        views.list.adapter = adapter

        // decorator with divider
        val dividerItemDecoration =
            DividerItemDecoration(views.list.context, mLayoutManager.orientation)
        // The !! throws at inflation if the divider drawable cannot be resolved.
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.divider)!!)
        views.list.addItemDecoration(dividerItemDecoration)

        return views.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The untouched padding is cached in a view tag the first time, so each later insets
        // callback adds the inset to the original value instead of stacking. For example, a top
        // padding of 8 and an inset of 24 give 32 on every call, not 56 on the second.
        WindowInsetsUtils.setupInsetsListener(this) { insets ->
            val viewPadding = views.root.getTag(R.id.initial_padding) as? Rect
                ?: views.root.run {
                    Rect(paddingLeft, paddingTop, paddingRight, paddingBottom).also {
                        setTag(R.id.initial_padding, it)
                    }
                }
            // Copies the cached Rect so that the stored original padding is never modified.
            Rect(viewPadding).apply {
                top += insets.systemWindowInsetTop
                views.root.setPadding(left, top, right, bottom)
            }
            // Only the top inset is consumed; the other sides stay available to other insets
            // handlers.
            insets.consumeSystemWindowInsets(top = true)
        }
    }

    override fun onDestroyView() {
        // Detaches the adapter before the binding is dropped, because the fragment keeps the
        // adapter beyond the view's lifetime.
        views.list.adapter = null
        _views = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, replacing any earlier listener on the SearchView.
        views.searchView.setOnQueryTextListener(object : DelayedOnQueryTextListener() {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // A null query becomes an empty string. Returning false leaves the SearchView's
                // default submit handling in place.
                searchViewModel.queryTyped(query.orEmpty())
                return false
            }

            override fun onDelayerQueryTextChange(newText: String?) {
                // Checks the SearchView's current text rather than newText. The empty string is
                // still forwarded to the view model on the next line.
                if (views.searchView.query.isEmpty()) {
                    // User dropped search query using "x"
                    showEmptyState()
                }
                searchViewModel.queryTyped(newText.orEmpty())
            }
        })
        // Clears observers added on an earlier resume, so repeated resumes do not stack duplicate
        // callbacks on the same view lifecycle.
        searchViewModel.result.removeObservers(viewLifecycleOwner)
        searchViewModel.result.observe(viewLifecycleOwner) { list ->
            if (list.isNotEmpty()) {
                adapter.setItems(list)
                hideEmptyState()
            } else {
                showEmptyState()
            }
        }
    }

    /**
     * A non-empty query shows the "not found" state, and an empty query shows the start state.
     * Exactly one of the two ends up visible.
     */
    private fun showEmptyState() {
        if (views.searchView.query.isNotEmpty()) {
            views.emptyStateStart.root.visibility = View.GONE
            views.emptyStateNotFound.root.visibility = View.VISIBLE
        } else {
            views.emptyStateNotFound.root.visibility = View.GONE
            views.emptyStateStart.root.visibility = View.VISIBLE
        }
    }

    /**
     * Hides both empty-state views, changing each one only if it is currently visible.
     */
    fun hideEmptyState() {
        if (views.emptyStateNotFound.root.isVisible) {
            views.emptyStateNotFound.root.visibility = View.GONE
        }
        if (views.emptyStateStart.root.isVisible) {
            views.emptyStateStart.root.visibility = View.GONE
        }
    }

}
