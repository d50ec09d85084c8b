/*
 * Shows what a user follows as a two-page pager, one page of followed users and one of followed
 * games, with counts in the tab headers and the toolbar title. The selected tab index lives in
 * FollowingViewModel and flows one way: tab clicks post it to the view model, whose LiveData then
 * moves the pager and repaints the tabs. The child pages report their item counts through the
 * Listener callbacks into two local LiveData, and each change repaints the tabs. The title follows
 * the view model's total.
 */
package gg.fendetro.app.ui.following

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View

import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.view.isInvisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import dagger.hilt.android.AndroidEntryPoint

import gg.fendetro.app.R
import gg.fendetro.app.databinding.FragmentFollowingBinding
import gg.fendetro.app.databinding.ItemFollowingTabBinding
import gg.fendetro.app.other.OnTabSelectedListenerAdapter
import gg.fendetro.app.ui.followers.FollowersFragment
import gg.fendetro.app.ui.gamesfollow.GamesFollowFragment
import gg.fendetro.app.utils.Utils

@AndroidEntryPoint
class FollowingFragment : Hilt_FollowingFragment(R.layout.fragment_following),
    FollowersFragment.Listener, GamesFollowFragment.Listener {

    companion object {
        const val ARG_SHOW_GAMES_TAB = "show_games_tab"
        const val ARG_USER_UUID = "user_uuid"

        private const val FOLLOWERS_TAB_INDEX = 0
        private const val FOLLOWED_GAMES_TAB_INDEX = 1

        /**
         * Builds the fragment with the games flag off, so it opens on the users tab.
         */
        fun newInstance(userUuid: String): FollowingFragment =
            FollowingFragment().apply { arguments = newArguments(userUuid) }

        /**
         * FollowingViewModel reads these keys back from its SavedStateHandle; showGamesTab true
         * makes the initial page index 1.
         */
        fun newArguments(userUuid: String, showGamesTab: Boolean = false): Bundle =
            bundleOf(ARG_USER_UUID to userUuid, ARG_SHOW_GAMES_TAB to showGamesTab)
    }

    private val viewModel: FollowingViewModel by viewModels()
    /**
     * Non-null only between onViewCreated and onDestroyView; views throws IllegalStateException
     * outside that window.
     */
    private var _views: FragmentFollowingBinding? = null
    private val views: FragmentFollowingBinding get() = checkNotNull(_views)

    /**
     * False until the first selectedTabIndex value has been applied; it gates both tab-click
     * forwarding and smooth scrolling.
     */
    private var savedTabRestored = false
    /**
     * Counts reported by the child pages; null until the first report, which updateTabs treats as
     * 0.
     */
    private val numberOfFollowers = MutableLiveData<Int>()
    private val numberOfGames = MutableLiveData<Int>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _views = FragmentFollowingBinding.bind(view)
        // Reset for every new view, so a recreated view restores the stored tab without animation
        // before it starts forwarding clicks.
        savedTabRestored = false

        (activity as? AppCompatActivity)?.run {
            setSupportActionBar(views.toolbar)
            title = activityTitle
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
        }

        views.viewpager.adapter = SelectorPagerAdapter(this)
        // Without the flag, selections made while the mediator fills in the tabs would be
        // forwarded and overwrite the stored index with the pager's current page.
        views.tabLayout.addOnTabSelectedListener(object : OnTabSelectedListenerAdapter() {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (savedTabRestored) viewModel.selectTabAt(tab.position)
            }
        })
        // Each tab gets the custom layout that updateTabs later binds to; its icon is set once
        // here, by position.
        TabLayoutMediator(views.tabLayout, views.viewpager) { tab, position ->
            tab.setCustomView(R.layout.item_following_tab)
            val binding = ItemFollowingTabBinding.bind(checkNotNull(tab.customView))
            when (position) {
                FOLLOWERS_TAB_INDEX -> binding.tabIcon.setImageResource(R.drawable.ic_persons)
                FOLLOWED_GAMES_TAB_INDEX -> binding.tabIcon.setImageResource(R.drawable.ic_games)
            }
        }.attach()

        // The first value jumps straight to the page with smoothScroll false, and later values
        // animate; the same index drives the highlight in updateTabs.
        viewModel.selectedTabIndex.observe(viewLifecycleOwner) { selectedTab ->
            views.viewpager.setCurrentItem(selectedTab, savedTabRestored)
            savedTabRestored = true
            updateTabs()
        }

        val appCompatActivity = activity as? AppCompatActivity
        // The title is rebuilt whenever the total changes, reading the current value through
        // activityTitle.
        viewModel.totalFollowing.observe(viewLifecycleOwner) { appCompatActivity?.title = activityTitle }
        numberOfFollowers.observe(viewLifecycleOwner) { updateTabs() }
        numberOfGames.observe(viewLifecycleOwner) { updateTabs() }
    }

    /**
     * Dropping the binding before super stops the fragment from holding on to the destroyed view
     * hierarchy.
     */
    override fun onDestroyView() {
        _views = null
        super.onDestroyView()
    }

    /**
     * Called by the followers page with its count; the value lands in numberOfFollowers, whose
     * observer repaints the tabs.
     */
    override fun onNumberOfFollowersChanged(value: Int) {
        Utils.run { numberOfFollowers.setIfDifferent(value) }
    }

    override fun onNumberOfFollowedGamesChanged(value: Int) {
        Utils.run { numberOfGames.setIfDifferent(value) }
    }

    /**
     * Own-profile wording is used when viewing one's own list. A total of 12 gives the base title,
     * a space, then 12 in carbon_light; 0 or no value yet gives the bare title.
     */
    private val activityTitle: CharSequence
        get() {
            val baseTitle = if (viewModel.isMe) getString(R.string.your_following)
            else getString(R.string.following)

            val totalFollowing = viewModel.totalFollowing.value ?: 0L

            return if (totalFollowing == 0L) baseTitle
            else SpannableStringBuilder(baseTitle).also { builder ->
                builder.append(' ')
                @ColorInt val numberColor = requireContext().getColor(R.color.carbon_light)
                builder.color(numberColor) { append(totalFollowing.toString()) }
            }
        }

    /**
     * Repaints every tab header from the selected index and both counts, so it needs the tabs to
     * exist and the binding to be set.
     */
    private fun updateTabs() {
        val selectedTab = viewModel.selectedTabIndex.value ?: 0
        val tabCount = views.tabLayout.tabCount

        repeat(tabCount) { tabIndex ->
            val tab = checkNotNull(views.tabLayout.getTabAt(tabIndex))
            val isSelectedTab = tabIndex == selectedTab

            val label: String
            val count: Int

            // Any index other than 0 gets the games label and count.
            when (tabIndex) {
                FOLLOWERS_TAB_INDEX -> {
                    label = getString(R.string.tab_gamers)
                    count = numberOfFollowers.value ?: 0
                }

                else -> {
                    label = getString(R.string.tab_games)
                    count = numberOfGames.value ?: 0
                }
            }

            @ColorInt val defaultColor = requireContext().getColor(R.color.carbon_light)

            @ColorInt val secondaryColor = requireContext().getColor(R.color.sunshine)

            // A selected tab gets a white icon and label with its count in sunshine, and other
            // tabs are all carbon_light. With index 1 selected and 5 games, the games tab shows
            // its label in white, then 5 in sunshine.
            @ColorInt val color = if (isSelectedTab) Color.WHITE else defaultColor
            val binding = ItemFollowingTabBinding.bind(checkNotNull(tab.customView))
            binding.tabIcon.drawable.setTint(color)

            binding.tabTitle.text = buildSpannedString {
                color(color) { append(label) }
                // A count of 0, or no report yet, shows the label alone.
                if (count > 0) {
                    append(' ')
                    color(if (isSelectedTab) secondaryColor else color) {
                        append(count.toString())
                    }
                }
            }

            // isInvisible keeps the indicator's space, so the header does not shift when selection
            // changes.
            binding.indicator.isInvisible = !isSelectedTab
        }
    }

    /**
     * Fixed at two pages that match the tab index constants; both list items for viewModel.uuid in
     * their following variant, and any other position throws.
     */
    inner class SelectorPagerAdapter(fa: Fragment) : FragmentStateAdapter(fa) {

        override fun getItemCount() = 2

        override fun createFragment(position: Int): Fragment = when (position) {
            FOLLOWERS_TAB_INDEX -> FollowersFragment.newInstance(FollowersFragment.Type.FOLLOWING, viewModel.uuid)
            FOLLOWED_GAMES_TAB_INDEX -> GamesFollowFragment.newInstance(GamesFollowFragment.TYPE_FOLLOWING, viewModel.uuid)
            else -> throw IndexOutOfBoundsException()
        }
    }

}
