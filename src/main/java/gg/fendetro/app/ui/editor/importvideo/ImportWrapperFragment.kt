/*
 * Lists videos from one import source, lets the user pick one, turns the pick into a local file
 * and then opens the edit or publish screen with it. Setup in onViewCreated builds the grid and
 * the progress dialog, then asks for storage permission before initVideo fills the adapter from
 * the view model. Adapter callbacks set localVideo and gameUuid; a remote pick shows the loader,
 * may first fetch an mp4 body, and its downloaded file becomes localVideo. Scrolling loads further
 * pages one request at a time, and viewModel.isCanceled is shared between the dialog's cancel
 * button and the download observer.
 */
package gg.fendetro.app.ui.editor.importvideo

import android.Manifest
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import gg.fendetro.app.R
import gg.fendetro.app.data.ImportSource
import gg.fendetro.app.data.entity.LocalVideo
import gg.fendetro.app.data.entity.Post
import gg.fendetro.app.data.entity.TwitchVideo
import gg.fendetro.app.data.entity.TwitterVideo
import gg.fendetro.app.databinding.FragmentImportWrapperBinding
import gg.fendetro.app.ui.decorations.VerticalDividerDecoration
import gg.fendetro.app.ui.decorations.VerticalGroupDividerDecoration
import gg.fendetro.app.ui.editor.importvideo.recorder.LocalClipsSharedViewModel
import gg.fendetro.app.utils.PaginateOnScrollListener
import gg.fendetro.app.utils.Utils
import gg.fendetro.app.utils.parentFragmentViewModels
import gg.fendetro.app.utils.setEmptyTextSocialNetwork
import gg.fendetro.app.utils.setIconSocialNetwork
import okhttp3.ResponseBody
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions
import java.text.NumberFormat

/**
 * Hilt supplies the base class, and the permissions dispatcher library supplies
 * initVideoWithPermissionCheck and the two-argument onRequestPermissionsResult used below; the
 * class is also the adapter's click listener and the pagination scroll callback.
 */
@AndroidEntryPoint
@RuntimePermissions
class ImportWrapperFragment : Hilt_ImportWrapperFragment(R.layout.fragment_import_wrapper),
    ImportVideoAdapter.SelectVideo,
    PaginateOnScrollListener.PaginateScroll {

    /**
     * Holds the binding only between onViewCreated and onDestroyView; views throws if read outside
     * that window.
     */
    private var _views: FragmentImportWrapperBinding? = null
    private val views get() = _views!!

    private val viewModel by viewModels<ImportViewModel>()
    /**
     * Scoped to the parent fragment, which is told whether deleting the selected video is
     * possible.
     */
    private val sharedViewModel by parentFragmentViewModels<LocalClipsSharedViewModel>()
    /**
     * Created in onViewCreated and reused by showLoader and hideLoader; reading it earlier throws
     * because it is lateinit.
     */
    private lateinit var dialog: ProgressDialog
    /**
     * Created in onCreate so it outlives view recreation; it is attached to the list in each
     * onViewCreated and detached in onDestroyView.
     */
    private lateinit var adapter: ImportVideoAdapter
    private lateinit var emptyState: View

    /**
     * Pagination gate: cleared while a page request is pending and set again only when a full page
     * of LIMIT_VIDEO items came back.
     */
    private var isNeedNewVideo = true
    /**
     * The file handed to the edit and publish screens; while it is null, initVideo asks the
     * adapter for a preview.
     */
    private var localVideo: LocalVideo? = null
    /**
     * Set only when a Post is picked and cleared on every other pick.
     */
    private var gameUuid: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment itself receives the adapter's video click callbacks.
        adapter = ImportVideoAdapter(this)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        _views = FragmentImportWrapperBinding.bind(view)
        with(views) {
            // initialize UI
            emptyStateSocialNetwork.logo.setIconSocialNetwork(viewModel.importSource)
            emptyStateSocialNetwork.textTop.setEmptyTextSocialNetwork(viewModel.importSource, true)
            emptyStateSocialNetwork.textBottom.setEmptyTextSocialNetwork(viewModel.importSource, false)
            // Social sources show the social empty state, while any other source shows the desktop
            // one.
            emptyState = if (viewModel.isSocialNetworkImport()) {
                emptyStateSocialNetwork.root
            } else {
                emptyStateDesktop.root
            }
            // Back and outside taps cannot close it, and max 100 lets a percent value be used as
            // progress directly.
            dialog = ProgressDialog(requireContext()).apply {
                setCancelable(false)
                setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
                max = 100
            }
            val lm = GridLayoutManager(requireActivity(), 2).apply {
                // the first item takes the whole row
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // With two columns, position 0 fills row one, positions 1 and 2 share row two,
                    // positions 3 and 4 share row three, and so on.
                    override fun getSpanSize(position: Int): Int = if (position == 0) 2 else 1
                }
            }

            list.layoutManager = lm
            list.adapter = adapter
            val offset = resources.getDimensionPixelSize(R.dimen.default_margin)
            list.addItemDecoration(VerticalGroupDividerDecoration(offset, offset))
            list.addItemDecoration(VerticalDividerDecoration(offset, false, false, true))

            emptyStateDesktop.share.setOnClickListener {
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                // Sends this link as plain text through the system share chooser.
                intent.putExtra(Intent.EXTRA_TEXT, "https://clips-app.example/download")
                intent.type = "text/plain"
                startActivity(Intent.createChooser(intent, null))
            }
            // This button and the next sit in the bottom bar, which is visible only while the
            // adapter has a selected item.
            buttonEdit.setOnClickListener {
                findNavController().navigate(
                    R.id.navigation_video_edit,
                    Bundle().apply {
                        putParcelable("video", localVideo)
                        putString("game_uuid", gameUuid)
                    },
                )
            }
            buttonNext.setOnClickListener {
                findNavController().navigate(
                    R.id.navigation_video_publish,
                    Bundle().apply {
                        putParcelable("video", localVideo)
                        putString("game_uuid", gameUuid)
                    },
                )
            }
            // Marks the download as canceled so its result is ignored, clears selection and
            // preview, and resets progress; as an AlertDialog button, it also closes the dialog.
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.dialog_cancel)) { _, _ ->
                viewModel.isCanceled = true
                adapter.selectItem(null)
                adapter.setPreview(null)
                dialog.progress = 0
                dialog.setProgressPercentFormat(null)
            }
            // Buttons exist only once the dialog is shown, so the colour is set here.
            dialog.setOnShowListener {
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.WHITE)
            }
        }

        // initialize observers
        viewModel.downloadVideoProgressPercent.observe(viewLifecycleOwner) { percent ->
            if (percent != -1) {
                // A value of -1 means no progress is known yet; any other value turns the bar
                // determinate, so 42 shows 42 percent.
                dialog.setProgressPercentFormat(NumberFormat.getPercentInstance())
                dialog.isIndeterminate = false
                dialog.progress = percent
            }
        }
        viewModel.removedVideoCompleted.observe(viewLifecycleOwner) { completed ->
            if (completed) hideLoader()
        }
        adapter.selectedItem.observe(viewLifecycleOwner) { item ->
            sharedViewModel.onVideoDeletionAvailabilityChanged(viewModel.isDeletionAvailable() && item != null)
            views.llBottomNavigation.visibility = if (item == null) View.GONE else View.VISIBLE
        }
        // add paginate
        if (viewModel.isNeedPaginate()) views.list.addOnScrollListener(PaginateOnScrollListener(this, PERCENT_LOAD_NEW_VIDEO, false))

        // Runs initVideo at once if storage permissions are held; otherwise it requests them and
        // the result arrives through onRequestPermissionsResult.
        initVideoWithPermissionCheck()
    }

    override fun onDestroyView() {
        // Detaching stops the destroyed RecyclerView from staying bound to the adapter that
        // outlives it.
        views.list.adapter = null
        _views = null
        super.onDestroyView()
    }

    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun initVideo() {
        // A null or empty result shows the empty state when it is enabled; otherwise the list
        // stays visible even with no items.
        viewModel.getVideo().observe(viewLifecycleOwner) { videos ->
            val isNeedPreview = localVideo == null
            videos?.let { adapter.setItems(it, isNeedPreview) }
            if (viewModel.emptyStateEnabled) {
                emptyState.visibility = if (videos.isNullOrEmpty()) View.VISIBLE else View.GONE
                views.list.visibility = if (videos.isNullOrEmpty()) View.GONE else View.VISIBLE
            } else {
                emptyState.visibility = View.GONE
                views.list.visibility = View.VISIBLE
            }
        }
    }

    // adapter callback
    override fun onClickRemoteVideo(remote: Any) {
        // Each branch fills the path and preview; only Twitch videos may need an mp4 body fetched
        // before downloading.
        gameUuid = null
        var mp4NeedToDownload = false
        var videoPath = ""
        var previewUrl = ""
        when (remote) {
            is Post -> {
                videoPath = remote.video.urlMp4
                previewUrl = remote.preview.url
                gameUuid = remote.game.uuid
            }

            is TwitterVideo -> {
                videoPath = remote.videoUrl
                previewUrl = Utils.convertHttpToHttps(remote.imageUrl)
            }

            is TwitchVideo -> {
                videoPath = remote.videoUrl
                previewUrl = Utils.generatePreviewUrlForTwitch(remote.imageUrl)
                // The mp4 is fetched only when no file for this URL exists yet.
                mp4NeedToDownload = !Utils.checkExistsFileByUrl(videoPath, requireActivity())
            }

            else -> throw Exception("Unsupported type of remote video")
        }
        // Starts as an indeterminate bar with no percent until progress values arrive.
        showLoader(withPercent = false)
        if (mp4NeedToDownload) {
            // Only a non-null body moves on to the download.
            viewModel.getMp4VideoFromSocial(videoPath).observe(viewLifecycleOwner) { body ->
                if (body != null) {
                    downloadVideo(videoPath, previewUrl, body)
                }
            }
        } else {
            downloadVideo(videoPath, previewUrl)
        }
    }

    override fun onClickLocalVideo(localVideo: LocalVideo) {
        gameUuid = null
        // A local pick needs no download; its URI string serves as the preview.
        this.localVideo = localVideo
        adapter.setPreview(localVideo.uri.toString())
    }

    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int,
    ) {
        // Example: a page of 20 items re-opens the gate, while 13 items closes it for good.
        if (isNeedNewVideo) {
            isNeedNewVideo = false
            // The adapter's last timestamp is the cursor for the next page.
            viewModel.getRemoteVideo(adapter.getLastTimestamp()).observe(viewLifecycleOwner) {
                it?.let {
                    isNeedNewVideo = it.size == LIMIT_VIDEO
                    adapter.addItems(it)
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to the permissions library, which calls initVideo once permission is
        // granted.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Asks for confirmation first; the item is removed through the adapter only if the user taps
     * yes.
     */
    fun deleteSelectedVideo() {
        val item = adapter.selectedItem.value
        if (viewModel.isDeletionAvailable() && item != null) {
            val videoName = adapter.getItemName(item)
            val dialog = AlertDialog.Builder(requireContext())
                .setTitle(R.string.confirmation)
                .setMessage(getString(R.string.video_deletion_confirmation, videoName))
                .setCancelable(false)
                .setNegativeButton(R.string.no) { _, _ -> }
                .setPositiveButton(R.string.yes) { _, _ ->
                    adapter.deleteItem(item)
                }
                .create()
            dialog.setOnShowListener {
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.WHITE)
                // Buttons exist only after show, so colours are set in the show listener.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.RED)
            }
            dialog.show()
        }
    }

    private fun downloadVideo(
        videoPath: String,
        previewUrl: String,
        body: ResponseBody? = null,
    ) {
        // The file is used only while isCanceled is false, and the flag is then set to true so
        // that later emissions on this observer are ignored.
        viewModel.downloadVideo(requireActivity(), videoPath, body).observe(viewLifecycleOwner) { file ->
            hideLoader()
            if (!viewModel.isCanceled) {
                viewModel.isCanceled = true
                localVideo = LocalVideo(file.toUri(), file.path)
                adapter.setPreview(previewUrl)
            }
        }
    }

    /**
     * Does nothing if the dialog is already showing, so a second request cannot reset its
     * progress; without percent, the bar is indeterminate and shows no text.
     */
    private fun showLoader(
        @StringRes text: Int = R.string.loading,
        withPercent: Boolean = true,
    ) {
        if (!dialog.isShowing) {
            dialog.setMessage(getString(text))
            dialog.setProgressNumberFormat(null)
            dialog.progress = 0
            dialog.setProgressPercentFormat(if (withPercent) NumberFormat.getPercentInstance() else null)
            dialog.isIndeterminate = !withPercent

            dialog.show()
        }
    }

    private fun hideLoader() {
        // Runs directly on the UI thread, or is posted to it when called from another thread.
        requireActivity().runOnUiThread {
            if (dialog.isShowing) {
                // Resets progress so the next showing starts from zero.
                dialog.progress = 0
                dialog.setProgressPercentFormat(null)

                dialog.cancel()
            }
        }
    }

    companion object {
        /**
         * Bundle keys written by newArguments.
         */
        const val ARG_SOURCE = "source"
        const val ARG_EMPTY_STATE_ENABLED = "empty_state_enabled"
        /**
         * Page size compared against each page in onScrolled.
         */
        const val LIMIT_VIDEO = 20
        /**
         * Passed to PaginateOnScrollListener as its load threshold.
         */
        const val PERCENT_LOAD_NEW_VIDEO = 50

        /**
         * Builds the fragment with the arguments from newArguments.
         */
        @JvmStatic
        fun newInstance(
            importSource: ImportSource,
            emptyStateEnabled: Boolean = true,
        ): ImportWrapperFragment = ImportWrapperFragment().apply {
            arguments = newArguments(importSource, emptyStateEnabled)
        }

        /**
         * Same bundle as newInstance, so it can be reused as navigation arguments.
         */
        fun newArguments(
            importSource: ImportSource,
            emptyStateEnabled: Boolean = true,
        ): Bundle = Bundle().apply {
            putSerializable(ARG_SOURCE, importSource)
            putBoolean(ARG_EMPTY_STATE_ENABLED, emptyStateEnabled)
        }
    }
}
