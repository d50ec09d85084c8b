/*
 * Shows a list of games in a RecyclerView and adapts the screen to one of three modes chosen by
 * the view model's type. The games come from the view model's gamesRemoteData LiveData and go to a
 * GamesFollowAdapter, which is built in onCreate with the injected repository. In auth and
 * onboarding modes the app bar and toolbar are shown. Auth mode also routes both the continue
 * button and the back key to the same navigation action. Each change in the followed-games count
 * is forwarded to a Listener on the parent fragment or host activity.
 */
package gg.fendetro.app.ui.gamesfollow

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import gg.fendetro.app.R
import gg.fendetro.app.data.GamesRepository
import gg.fendetro.app.data.entity.Game
import gg.fendetro.app.databinding.FragmentGamesFollowBinding
import gg.fendetro.app.ui.decorations.ColorDividerDecoration
import javax.inject.Inject

@AndroidEntryPoint
class GamesFollowFragment : Hilt_GamesFollowFragment(R.layout.fragment_games_follow) {

    /**
     * Implemented by the parent fragment or host activity; it gets the new count each time the
     * view model's count LiveData emits.
     */
    interface Listener {
        fun onNumberOfFollowedGamesChanged(value: Int)
    }

    private lateinit var followAdapter: GamesFollowAdapter
    /**
     * The binding exists only between onViewCreated and onDestroyView; reading views outside that
     * window throws on the !! unwrap.
     */
    private var _views: FragmentGamesFollowBinding? = null
    private val views get() = _views!!
    /**
     * Holds the most recent non-null list delivered by the view model.
     */
    private var listItems : List<Game>? = null

    @Inject lateinit var gamesRepository: GamesRepository
    private val viewModel: GamesFollowViewModel by viewModels()

    private fun getListener(): Listener? {
        // The parent fragment is checked first, so it wins when both it and the activity implement
        // Listener; the result is null when neither does.
        return parentFragment as? Listener ?: activity as? Listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter lives as long as the fragment instance, so it outlasts a destroyed view and
        // is attached again in each onViewCreated.
        followAdapter = GamesFollowAdapter(gamesRepository)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _views = FragmentGamesFollowBinding.bind(view)

        views.list.adapter = followAdapter
        (views.list.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false

        // The cast assumes the layout gives the list a LinearLayoutManager; the divider follows
        // its orientation.
        val dividerItemDecoration = ColorDividerDecoration(requireContext(), (views.list.layoutManager as LinearLayoutManager).orientation)
        dividerItemDecoration.colorRes = R.color.carbon_dark
        dividerItemDecoration.margin = requireContext().resources.getDimensionPixelSize(R.dimen.default_margin)
        views.list.addItemDecoration(dividerItemDecoration)

        // In TYPE_FOLLOWING the app bar is left as the layout sets it.
        if(viewModel.type == TYPE_AUTH || viewModel.type == TYPE_ON_BOARDING){
            views.appbar.visibility = View.VISIBLE
            (activity as? AppCompatActivity)?.also {
                it.setSupportActionBar(views.toolbar)
                it.setTitle(R.string.title_games_follow)
            }
        }
        if(viewModel.type == TYPE_AUTH){
            views.buttonContinue.visibility = View.VISIBLE
            views.buttonContinue.setOnClickListener {
                findNavController().navigate(R.id.action_after_global_login)
            }
            // The root view must be focusable and hold focus, or the key listener never receives
            // the back key.
            view.isFocusableInTouchMode = true
            view.requestFocus()
            view.setOnKeyListener { _, keyCode, event ->
                if( keyCode == KeyEvent.KEYCODE_BACK ) {
                    // Navigation runs only on ACTION_UP, so one back press navigates once.
                    // ACTION_DOWN falls through to false and is not consumed.
                    if (event.action == KeyEvent.ACTION_UP) {
                        findNavController().navigate(R.id.action_after_global_login)
                        return@setOnKeyListener true
                    }
                }
                return@setOnKeyListener false
            }
        }else{
            // Outside auth mode the list drops any padding the layout gives it.
            views.list.setPadding(0, 0,0,0)
        }

        viewModel.gamesRemoteData.observe(viewLifecycleOwner){
            // Null emissions are ignored, so the adapter keeps showing the previous items.
            if(it != null) {
                listItems = it
                followAdapter.setItems(it)
            }
        }
        viewModel.numberOfGamesFollowedByUser.observe(viewLifecycleOwner) {
            // If no Listener is found, the count is dropped.
            getListener()?.onNumberOfFollowedGamesChanged(it)
        }
    }

    override fun onDestroyView() {
        // Detaching the adapter before clearing the binding lets the RecyclerView release the
        // adapter, which outlives the view.
        views.list.adapter = null
        _views = null
        super.onDestroyView()
    }

    companion object {
        const val ARG_TYPE = "type"
        const val ARG_USER_UUID = "user_uuid"
        const val TYPE_FOLLOWING = 1
        const val TYPE_AUTH = 2
        const val TYPE_ON_BOARDING = 3
        /**
         * The type and user_uuid keys are read back by the view model from its saved state, so
         * they must match its literals. userUuid may be null.
         */
        @JvmStatic fun newInstance(type: Int, userUuid: String?) = GamesFollowFragment().apply {
            arguments = bundleOf(
                    ARG_TYPE to type,
                    ARG_USER_UUID to userUuid
            )
        }
    }
}
