/*
 * Hosts the local clips tab of the screen recorder by embedding an ImportWrapperFragment set up
 * for local clips, and reports its title and background to the parent. Deletion availability moves
 * from a view model scoped to this fragment into the parent-scoped shared view model, tagged with
 * the Recordings tab. When that tab is selected, each embedded wrapper runs its permission-checked
 * video initialisation, and deleteSelectedVideo forwards to each wrapper.
 */
package gg.fendetro.app.ui.editor.importvideo.recorder

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import gg.fendetro.app.R
import gg.fendetro.app.data.ImportSource
import gg.fendetro.app.ui.editor.importvideo.ImportWrapperFragment
import gg.fendetro.app.ui.editor.importvideo.initVideoWithPermissionCheck
import gg.fendetro.app.utils.getDrawableCompat
import gg.fendetro.app.utils.parentFragmentViewModels

@AndroidEntryPoint
class LocalClipsFragment :
    Hilt_LocalClipsFragment(R.layout.fragment_import_local_clips) {

    companion object {

        fun newInstance() = LocalClipsFragment()
    }

    /**
     * Taken from the parent's scope rather than this fragment's, so tab selection and deletion
     * flags are shared with the parent.
     */
    private val sharedViewModel: ScreenRecorderSharedViewModel by parentFragmentViewModels()
    /**
     * Scoped to this fragment; its canDeleteVideo is relayed upward in onViewCreated.
     */
    private val localSharedViewModel: LocalClipsSharedViewModel by viewModels()

    /**
     * Null when the parent does not implement ScreenRecorderDelegate, and then the title and
     * background are not set.
     */
    private val screenRecorderDelegate: ScreenRecorderDelegate?
        get() {
            return parentFragment as? ScreenRecorderDelegate
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on first creation, because after recreation the fragment manager restores the
        // wrapper and adding it again would stack a second one.
        if (savedInstanceState == null) {
            childFragmentManager.commit {
                add(
                    R.id.inner_fragment, ImportWrapperFragment.newInstance(
                        importSource = ImportSource.LOCAL_CLIPS,
                        emptyStateEnabled = false
                    )
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        screenRecorderDelegate?.setTitleFor(this, getString(R.string.recorder_clips))
        // The background is a darker_pink colour layer drawn under the import pattern drawable.
        screenRecorderDelegate?.setBackgroundImageFor(
            this,
            LayerDrawable(
                arrayOf(
                    ColorDrawable(requireContext().getColor(R.color.darker_pink)),
                    requireContext().getDrawableCompat(R.drawable.bg_import_pattern)!!
                )
            )
        )
        // LiveData replays the current tab on observe, so initialisation also runs at view
        // creation if Recordings is already selected.
        sharedViewModel.selectedTab.observe(viewLifecycleOwner) { selectedTab ->
            if (selectedTab == ScreenRecorderTab.Recordings) {
                childFragmentManager.fragments.filterIsInstance<ImportWrapperFragment>()
                    .forEach { it.initVideoWithPermissionCheck() }
            }
        }
        // The Recordings tag lets the parent keep this tab's flag apart from other tabs' flags.
        localSharedViewModel.canDeleteVideo.observe(viewLifecycleOwner) { canDelete ->
            sharedViewModel.onCanDeleteVideoChanged(
                tab = ScreenRecorderTab.Recordings,
                value = canDelete,
            )
        }
    }

    /**
     * Does nothing if no wrapper has been attached yet.
     */
    fun deleteSelectedVideo() {
        childFragmentManager.fragments.filterIsInstance<ImportWrapperFragment>()
            .forEach { it.deleteSelectedVideo() }
    }
}
