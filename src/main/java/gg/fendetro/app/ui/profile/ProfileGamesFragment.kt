/*
 * Shows a profile's followed games in a three-column grid, fed by a ProfileSharedViewModel that
 * the parent fragment owns. The adapter is built in onCreate, and onViewCreated binds the view,
 * sets up the grid, then observes user data, the games list and the loading status for the view's
 * lifetime. Toggling a follow in the adapter asks the shared model to reload games, and the
 * reloaded list comes back through userGames to setItems.
 */
package gg.fendetro.app.ui.profile

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager

import dagger.hilt.android.AndroidEntryPoint

import gg.fendetro.app.R
import gg.fendetro.app.data.GamesRepository
import gg.fendetro.app.databinding.FragmentProfileGamesBinding
import gg.fendetro.app.other.LoadingStatus
import gg.fendetro.app.ui.following.FollowingFragment
import gg.fendetro.app.ui.gamesfollow.GamesFollowAdapter
import gg.fendetro.app.utils.parentFragmentViewModels
import gg.fendetro.app.views.GridSpacingItemDecoration

import javax.inject.Inject

/**
 * Fragment that shows the games that the user is following.
 *
 * It shows a grid of games and a button to move the user to [FollowingFragment] to edit followed
 * games.
 * The button is shown only if the user that logged in is the same of the one displayed in this
 * profile.
 */
@AndroidEntryPoint
class ProfileGamesFragment : Hilt_ProfileGamesFragment(R.layout.fragment_profile_games) {

    /**
     * Scoped to the parent fragment, so sibling profile tabs share the same userData and
     * userGames.
     */
    private val sharedViewModel: ProfileSharedViewModel by parentFragmentViewModels()

    // Injected
    @Inject
    lateinit var gamesRepository: GamesRepository

    private lateinit var viewBinding: FragmentProfileGamesBinding
    private lateinit var followAdapter: GamesFollowAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created once per fragment instance rather than per view, so the adapter outlives view
        // recreation.
        followAdapter = GamesFollowAdapter(
            gamesRepository,
            gameStyle = 2,
            onGameFollowChanged = { sharedViewModel.reloadUserGames() }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = FragmentProfileGamesBinding.bind(view)

        with(viewBinding) {
            gamesList.layoutManager = GridLayoutManager(context, NUM_COLUMNS)
            gamesList.adapter = followAdapter
            (gamesList.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            val itemDecoration = GridSpacingItemDecoration(
                NUM_COLUMNS,
                resources.getDimensionPixelSize(R.dimen.default_margin),
                true
            )
            gamesList.addItemDecoration(itemDecoration)
        }

        sharedViewModel.userData.observe(viewLifecycleOwner) {
            val currentUserUuid = sharedViewModel.currentUserUuid
            // The manage button shows only on the logged-in user's own profile, and viewing anyone
            // else hides it.
            viewBinding.manageFollowedGames.visibility =
                if (it.uuid == currentUserUuid) View.VISIBLE else View.GONE
            // The listener is attached whenever a current user exists, even while the button is
            // hidden.
            if (currentUserUuid != null) {
                viewBinding.manageFollowedGames.setOnClickListener(
                    Navigation.createNavigateOnClickListener(
                        R.id.action_go_to_following,
                        FollowingFragment.newArguments(currentUserUuid, true)
                    )
                )
            }
        }

        sharedViewModel.userGames.observe(viewLifecycleOwner) {
            // Null emissions are skipped, so the grid keeps its previous items.
            if (it != null) {
                followAdapter.setItems(it)
            }
        }
        sharedViewModel.userGamesStatus.observe(viewLifecycleOwner) {
            // Only Loading shows the loader, and every other status hides it.
            if (it == LoadingStatus.Loading) viewBinding.loader.show() else viewBinding.loader.hide()
        }
    }

    companion object {

        val ARG_USER_UUID = "user_uuid"

        private const val NUM_COLUMNS = 3

        /**
         * Stores the uuid under ARG_USER_UUID, though this class takes its user data from the
         * shared model.
         */
        fun newInstance(userUuid: String): ProfileGamesFragment =
            ProfileGamesFragment().apply {
                arguments = bundleOf(ARG_USER_UUID to userUuid)
            }
    }
}
