/*
 * Shows the users who follow, or are followed by, one user. FollowersViewModel supplies the list
 * as LiveData, and the fragment hands it to FollowersAdapter. The type and user uuid travel in the
 * fragment arguments built by newInstance or newArguments, and the view model reads them back. If
 * a parent fragment or the host activity implements Listener, that listener receives the count.
 * Otherwise the fragment shows its own toolbar and puts the count into the activity title. The
 * view binding exists only between onViewCreated and onDestroyView.
 */
package gg.fendetro.app.ui.followers

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.annotation.IntDef
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import gg.fendetro.app.R
import gg.fendetro.app.data.AuthProvider
import gg.fendetro.app.data.UserRepository
import gg.fendetro.app.databinding.FragmentFollowersBinding
import gg.fendetro.app.ui.decorations.ColorDividerDecoration
import javax.inject.Inject

@AndroidEntryPoint
class FollowersFragment : Hilt_FollowersFragment(R.layout.fragment_followers) {

    /**
     * Source-only int constants, so lint limits type arguments to FOLLOWERS or FOLLOWING without
     * an enum at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(Type.FOLLOWERS, Type.FOLLOWING)
    annotation class Type {

        companion object {
            const val FOLLOWERS = 1
            const val FOLLOWING = 2
        }

    }

    /**
     * Implemented by a parent fragment or host activity that wants the list size on every update;
     * whether one exists also decides if this fragment shows its own app bar.
     */
    interface Listener {
        fun onNumberOfFollowersChanged(value: Int)
    }

    companion object {

        const val ARG_TYPE = "type"
        const val ARG_UUID = "uuid"

        @JvmStatic
        fun newInstance(@Type type: Int, userUuid: String) = FollowersFragment().apply {
            arguments = newArguments(type, userUuid)
        }

        /**
         * These keys match the ones FollowersViewModel reads from its SavedStateHandle, so
         * renaming them here breaks the view model.
         */
        fun newArguments(@Type type: Int, userUuid: String) = bundleOf(
            ARG_TYPE to type,
            ARG_UUID to userUuid,
        )

    }

    /**
     * Non-null only between onViewCreated and onDestroyView; reading views outside that window
     * throws.
     */
    private var _views: FragmentFollowersBinding? = null
    private val views: FragmentFollowersBinding
        get() = _views!!

    private val viewModel: FollowersViewModel by viewModels()

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var authProvider: AuthProvider

    private lateinit var adapter: FollowersAdapter

    // Parent fragment first, then the host activity
    private val listener: Listener?
        get() = parentFragment as? Listener
                ?: activity as? Listener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter is created once per fragment instance, so it outlives each recreated view.
        adapter = FollowersAdapter(authProvider, userRepository, authProvider.uuid)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _views = FragmentFollowersBinding.bind(view)

        // With no listener, the fragment stands alone, so it turns its toolbar into the action
        // bar, adds an up button and sets the title itself.
        if (listener == null) {
            (activity as? AppCompatActivity)?.also { activity ->
                views.appbar.visibility = View.VISIBLE
                activity.setSupportActionBar(views.toolbar)
                activity.supportActionBar?.apply {
                    setDisplayHomeAsUpEnabled(true)
                    setDisplayShowHomeEnabled(true)
                }
                activity.title = activityTitle
            }
        }

        val layoutManager = LinearLayoutManager(context)
        views.users.layoutManager = layoutManager
        views.users.adapter = adapter
        views.users.addItemDecoration(
            ColorDividerDecoration(
                requireContext(),
                layoutManager.orientation
            ).apply {
                colorRes = R.color.carbon_dark
                margin = requireContext().resources.getDimensionPixelSize(R.dimen.default_margin)
            }
        )

        // Observing with viewLifecycleOwner stops updates once the view is destroyed; the first
        // emission hides the loader.
        viewModel.followers.observe(viewLifecycleOwner) { list ->
            views.loader.visibility = View.GONE
            adapter.setItems(list)
            // A listener gets the new count; without one, the activity title is rebuilt so its
            // trailing number matches the list.
            listener?.onNumberOfFollowersChanged(list.size)
                ?: run { (activity as? AppCompatActivity)?.title = activityTitle }
        }
    }

    override fun onDestroyView() {
        // Detaching the adapter before dropping the binding stops the destroyed RecyclerView from
        // staying linked to the adapter, which lives as long as the fragment.
        views.users.adapter = null
        _views = null
        super.onDestroyView()
    }

    /**
     * Example: a FOLLOWING list of 12 on one's own profile gives the your_following text, a space,
     * then "12" tinted carbon_light. An empty or not yet loaded list gives the plain title, and an
     * unknown type gives an empty string.
     */
    private val activityTitle: CharSequence
        get() {
            val title: String? = when (viewModel.type) {
                Type.FOLLOWERS -> {
                    if (viewModel.isMe) getString(R.string.your_followers)
                    else getString(R.string.followers)
                }
                Type.FOLLOWING -> {
                    if (viewModel.isMe) getString(R.string.your_following)
                    else getString(R.string.following)
                }
                else -> null
            }
            return title?.let {
                val numberOfUsers = viewModel.followers.value?.size ?: 0
                if (numberOfUsers == 0) {
                    it
                } else {
                    SpannableStringBuilder(it).apply {
                        append(' ')
                        val color = requireContext().getColor(R.color.carbon_light)
                        val span = ForegroundColorSpan(color)
                        // i marks where the digits start, so the span colours only the number and
                        // not the title.
                        val i = length
                        append(numberOfUsers.toString())
                        setSpan(span, i, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
            } ?: ""
        }

}
