/*
 * Shows a paged, pull-to-refresh list of activities, with an empty state when there are none. The
 * first page comes from the view model's activities LiveData, which initItems observes. Later
 * pages are fetched when PaginateOnScrollListener calls onScrolled, using the adapter's last
 * timestamp as the cursor. isNeedNewActivities lets only one page request run at a time, and stays
 * on only while pages come back full. The adapter lives as long as the fragment, while the binding
 * lives only as long as the view.
 */
package gg.fendetro.app.ui.activities

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import gg.fendetro.app.R
import gg.fendetro.app.data.UserRepository
import gg.fendetro.app.databinding.FragmentActivitiesBinding
import gg.fendetro.app.utils.PaginateOnScrollListener
import gg.fendetro.app.utils.WindowInsetsUtils
import gg.fendetro.app.utils.consumeSystemWindowInsets
import javax.inject.Inject

@AndroidEntryPoint
class ActivitiesFragment : Hilt_ActivitiesFragment(R.layout.fragment_activities), PaginateOnScrollListener.PaginateScroll {

    @Inject
    lateinit var timeProvider: () -> Long

    @Inject
    lateinit var userRepository: UserRepository

    private val viewModel by viewModels<ActivitiesViewModel>()
    /**
     * The adapter is created in onCreate so it survives view recreation; onDestroyView detaches it
     * from the list.
     */
    private lateinit var activitiesAdapter: ActivitiesAdapter

    private var _views: FragmentActivitiesBinding? = null
    /**
     * This is valid only between onViewCreated and onDestroyView; outside that window the !!
     * throws.
     */
    private val views get() = _views!!

    /**
     * When true, the next scroll callback may request another page.
     */
    private var isNeedNewActivities = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activitiesAdapter = ActivitiesAdapter(timeProvider, userRepository)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _views = FragmentActivitiesBinding.bind(view)
        views.emptyState.emptyStateText.setText(R.string.empty_state_activities)
        // The spinner stays on until the first list emission arrives in initItems.
        views.refresh.isRefreshing = true

        (activity as? AppCompatActivity)?.run {
            setSupportActionBar(views.toolbar)
            setTitle(R.string.activities_title)
        }

        views.activitiesList.layoutManager = LinearLayoutManager(context)
        views.activitiesList.adapter = activitiesAdapter
        initItems()

        views.activitiesList.addOnScrollListener(
            PaginateOnScrollListener(this, PERCENT_LOAD_NEW_ACTIVITIES, false)
        )

        // Refresh turns pagination back on and observes the first-page data again.
        views.refresh.setOnRefreshListener {
            views.refresh.isRefreshing = true
            isNeedNewActivities = true
            initItems()
        }

        WindowInsetsUtils.setupInsetsListener(this) { insets ->
            val root: View = views.root
            // Padding from the layout is kept in a tag so repeated insets don't accumulate
            val initialPadding = root.getTag(R.id.initial_padding) as Rect?
                ?: Rect(root.paddingLeft, root.paddingTop, root.paddingRight, root.paddingBottom).also {
                    root.setTag(R.id.initial_padding, it)
                }
            // The stored Rect is copied so it is never changed. For example, with a layout top of
            // 8 and an inset of 24, each pass sets the top to 32 rather than adding to the last
            // value.
            val padding = Rect(initialPadding)
            padding.top += insets.systemWindowInsetTop
            root.setPadding(padding.left, padding.top, padding.right, padding.bottom)
            // Only the top inset is consumed, so the other edges still reach other listeners.
            insets.consumeSystemWindowInsets(top = true)
        }
    }

    override fun onDestroyView() {
        views.activitiesList.adapter = null
        _views = null
        // This is reset so that a recreated view can paginate again.
        isNeedNewActivities = true
        super.onDestroyView()
    }

    private fun initItems() {
        viewModel.activities.observe(viewLifecycleOwner, Observer {
            // A null or empty list clears the adapter and shows the empty state in place of the
            // list.
            if (it == null || it.isEmpty()) {
                activitiesAdapter.clear()
                views.activitiesList.visibility = View.GONE
                views.emptyState.root.visibility = View.VISIBLE
            } else {
                activitiesAdapter.setItems(it)
                views.emptyState.root.visibility = View.GONE
                views.activitiesList.visibility = View.VISIBLE
            }
            // The spinner stops in both branches.
            views.refresh.isRefreshing = false
        })
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (isNeedNewActivities) {
            // The flag is cleared before the request so that more scroll events don't start
            // duplicate page loads.
            isNeedNewActivities = false
            viewModel.getActivities(activitiesAdapter.getLastTimestamp()).observe(
                viewLifecycleOwner, Observer {
                    it?.let {
                        // A full page (15 items) means more may follow. A shorter page, for
                        // example 9 items, stops pagination until a refresh. A null result also
                        // leaves it stopped.
                        isNeedNewActivities = it.size == LIMIT_ACTIVITIES
                        activitiesAdapter.addItems(it)
                    }
                })
        }
    }

    companion object {
        fun newInstance() = ActivitiesFragment()

        const val PERCENT_LOAD_NEW_ACTIVITIES = 50

        /**
         * This is the page size the full-page check compares against; it must match how many items
         * the view model returns per page.
         */
        const val LIMIT_ACTIVITIES = 15
    }
}
