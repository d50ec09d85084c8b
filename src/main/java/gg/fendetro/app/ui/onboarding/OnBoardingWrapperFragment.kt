/*
 * Hosts a four-page ViewPager2 for onboarding: three OnBoardingFragment pages followed by a
 * GamesFollowFragment page. The left button steps back a page, or jumps straight to the last page
 * from the first one. The right button steps forward, or navigates to the invite-contacts
 * destination from the last page. A page-change callback relabels both buttons per position, and
 * it is registered only between onResume and onPause. The view binding exists only between
 * onViewCreated and onDestroyView.
 */
package gg.fendetro.app.ui.onboarding

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.adapter.FragmentStateAdapter
import gg.fendetro.app.R
import gg.fendetro.app.databinding.FragmentOnboardingWrapperBinding
import gg.fendetro.app.ui.gamesfollow.GamesFollowFragment
import gg.fendetro.app.utils.hideKeyboard

class OnBoardingWrapperFragment : Fragment(R.layout.fragment_onboarding_wrapper) {

    companion object {
        const val FIRST_SCREEN = 0
        const val SECOND_SCREEN = 1
        const val THIRD_SCREEN = 2
        const val GAME_FOLLOW_SCREEN = 3
    }

    /**
     * Position 0 shows skip/next, positions 1 and 2 show back/next, and position 3 shows
     * back/finish. Any other position leaves the labels as they were.
     */
    private val changeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            when (position) {
                FIRST_SCREEN -> {
                    views.skip.setText(R.string.on_boarding_text_skip)
                    views.next.setText(R.string.on_boarding_text_next)
                }
                SECOND_SCREEN -> {
                    views.skip.setText(R.string.on_boarding_text_back)
                    views.next.setText(R.string.on_boarding_text_next)
                }
                THIRD_SCREEN -> {
                    views.skip.setText(R.string.on_boarding_text_back)
                    views.next.setText(R.string.on_boarding_text_next)
                }
                GAME_FOLLOW_SCREEN -> {
                    views.skip.setText(R.string.on_boarding_text_back)
                    views.next.setText(R.string.on_boarding_text_finish)
                }
            }
        }
    }

    private var _views: FragmentOnboardingWrapperBinding? = null
    /**
     * checkNotNull throws IllegalStateException if the binding is used before onViewCreated or
     * after onDestroyView.
     */
    private val views get() = checkNotNull(_views)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _views = FragmentOnboardingWrapperBinding.bind(view)

        views.viewpager.adapter = SelectorPagerAdapter(this)

        views.skip.setOnClickListener {
            // On the first page the left button acts as skip, jumping to GAME_FOLLOW_SCREEN
            // without animation. On any later page it goes back one page with smooth scrolling.
            if (views.viewpager.currentItem == FIRST_SCREEN) setPositionViewPager(GAME_FOLLOW_SCREEN, false)
            else setPositionViewPager(views.viewpager.currentItem - 1)
        }
        views.next.setOnClickListener {
            // From the last page the right button leaves the pager and passes IS_ON_BOARDING=true
            // in the destination's arguments.
            if (views.viewpager.currentItem == GAME_FOLLOW_SCREEN) {
                findNavController().navigate(
                    R.id.navigation_invite_contact_on_boarding,
                    Bundle().apply {
                        putBoolean("IS_ON_BOARDING", true)
                    }
                )
            } else if (views.viewpager.currentItem == THIRD_SCREEN) {
                // The step from THIRD_SCREEN onto the game-follow page is not animated. Steps
                // between the first three pages are.
                setPositionViewPager(views.viewpager.currentItem + 1, false)
            } else {
                setPositionViewPager(views.viewpager.currentItem + 1)
            }
        }

        // The root must be focusable and hold focus for its key listener to receive key events at
        // all.
        views.root.isFocusableInTouchMode = true
        views.root.requestFocus()
        // Swallow the back key so onboarding can't be left that way
        views.root.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                // Only the ACTION_UP of the back key is consumed. Its ACTION_DOWN and all other
                // keys return false and pass through.
                true
            } else {
                false
            }
        }
    }

    override fun onDestroyView() {
        // After this, views throws, so no listener or callback may touch the binding once the view
        // is gone.
        _views = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Pairing this with onPause keeps the callback, which writes to views, attached only while
        // the view is resumed.
        views.viewpager.registerOnPageChangeCallback(changeCallback)
        hideKeyboard()
    }

    override fun onPause() {
        super.onPause()
        views.viewpager.unregisterOnPageChangeCallback(changeCallback)
    }

    private fun setPositionViewPager(position: Int, smoothScroll: Boolean = true) {
        // Posting runs the page change on a later pass of the main loop instead of inside the
        // click handler.
        views.viewpager.post {
            views.viewpager.setCurrentItem(position, smoothScroll)
        }
    }

    inner class SelectorPagerAdapter(fa: Fragment) : FragmentStateAdapter(fa) {
        /**
         * Fixed at four, matching positions FIRST_SCREEN through GAME_FOLLOW_SCREEN.
         */
        override fun getItemCount(): Int = 4

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                FIRST_SCREEN -> OnBoardingFragment.newInstance(position)
                SECOND_SCREEN -> OnBoardingFragment.newInstance(position)
                THIRD_SCREEN -> OnBoardingFragment.newInstance(position)
                // The game-follow page receives its position and a null second argument. Positions
                // outside 0..3 throw.
                GAME_FOLLOW_SCREEN -> GamesFollowFragment.newInstance(position, null)
                else -> throw IndexOutOfBoundsException()
            }
        }
    }
}
