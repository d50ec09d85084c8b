/*
 * Shows a swipeable pager of games next to a list of the same games and keeps the two in step.
 * Tapping a list item moves the pager. Swiping the pager marks the matching list item, scrolls the
 * list to it and stores its uuid in the view model. Each new games list from the view model goes
 * to both adapters, and the pager is then moved to the game with the stored uuid. The pager's
 * adapter and page callback are attached in onResume and detached in onPause, and the current page
 * is kept in between.
 */
package gg.fendetro.app.ui.gamesfeed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import dagger.hilt.android.AndroidEntryPoint
import gg.fendetro.app.R
import gg.fendetro.app.data.entity.Game
import gg.fendetro.app.ui.editor.publish.GamesAdapter

@AndroidEntryPoint
class GamesFeedWrapperFragment : Hilt_GamesFeedWrapperFragment() {

    private val viewModel: GamesViewModel by viewModels()

    private lateinit var root: View
    private lateinit var gamesAdapter: GamesAdapter
    private lateinit var feedAdapter: ScreenSlidePagerAdapter
    private lateinit var listGames: RecyclerView
    private lateinit var viewPager: ViewPager2
    /**
     * A value of -1 means no page has been saved yet; onResume restores only values of 0 or more.
     */
    private var viewPagerCurrentPage = -1

    /**
     * Writing the selected uuid back to the view model means the next games emission puts the
     * pager back on this same game.
     */
    private val changeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            gamesAdapter.setSelected(position)

            listGames.scrollToPosition(position)

            viewModel.gameUuid = gamesAdapter.selectedGame!!
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both adapters are built in onCreate, so they outlive the view and are reused when
        // onCreateView runs again; a list click moves the pager with smooth scrolling.
        gamesAdapter = GamesAdapter({_, position ->
            setPositionViewPager(position)
        }, requireArguments().getString("game_uuid", ""))
        // Passing this fragment makes the pages child fragments tied to this fragment's lifecycle.
        feedAdapter = ScreenSlidePagerAdapter(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        root = inflater.inflate(R.layout.fragment_wrapper_games_feed, container, false)

        // Setup top bar
        val activity = activity as? AppCompatActivity?
        activity?.setSupportActionBar(root.findViewById<Toolbar>(R.id.toolbar))
        activity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity?.supportActionBar?.setDisplayShowHomeEnabled(true)
        activity?.setTitle(R.string.title_games_feed)

        listGames = root.findViewById(R.id.list_games)
        listGames.adapter = gamesAdapter

        viewPager = root.findViewById(R.id.viewpager)

        // Listen when list of games changes
        viewModel.gamesData.observe(viewLifecycleOwner) { games ->
            if (games == null) return@observe

            gamesAdapter.setItems(games)
            feedAdapter.setGames(games)

            // indexOfFirst gives -1 when no game has the stored uuid; e.g. games [A, B, C] with
            // B's uuid stored gives 1, and the pager jumps there without animation.
            setPositionViewPager(
                games.indexOfFirst { game ->
                    game.uuid == viewModel.gameUuid
                },
                false
            )
        }

        return root
    }

    override fun onResume() {
        super.onResume()

        // The adapter is re-attached on every resume because onPause clears it.
        viewPager.adapter = feedAdapter
        if (viewPagerCurrentPage >= 0) {
            viewPager.setCurrentItem(viewPagerCurrentPage, false)
        }

        viewPager.registerOnPageChangeCallback(changeCallback)
    }

    override fun onPause() {
        super.onPause()

        // The page is read before the adapter is detached, so it can be restored on the next
        // resume.
        viewPagerCurrentPage = viewPager.currentItem

        viewPager.adapter = null
        viewPager.unregisterOnPageChangeCallback(changeCallback)
    }

    /**
     * Place [ViewPager2] on the right [position]
     */
    private fun setPositionViewPager(position: Int, smoothScroll: Boolean = true) {
        // Posting defers the move to a later main-thread pass, after the adapters have taken in
        // the data set in the same observer call.
        viewPager.post {
            viewPager.setCurrentItem(position, smoothScroll)
        }
    }

    /**
     * This adapter is used by [ViewPager2] to give it fragment
     * with the games when [viewPager] changes it's position
     */
    inner class ScreenSlidePagerAdapter(fa: Fragment) : FragmentStateAdapter(fa) {
        /**
         * The adapter keeps its own copy, so later changes to the caller's list do not affect the
         * pages.
         */
        private val games = ArrayList<Game>()

        fun setGames(games: List<Game>) {
            this.games.clear()
            this.games.addAll(games)

            // The whole list is replaced, so every page is refreshed.
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = games.size

        override fun createFragment(position: Int): Fragment {
            // Each page is built only from its game's uuid.
            return GamesFeedFragment.newInstance(games[position].uuid)
        }
    }
}
