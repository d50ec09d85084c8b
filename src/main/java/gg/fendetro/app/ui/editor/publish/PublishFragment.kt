/*
 * Shows a looping preview of a local video file, lets the user pick a game and enter a title and
 * caption, then publishes through PublishViewModel. The game list, title and caption each push
 * their values into the view model. The view model's buttonEnabled LiveData then turns the save
 * button on or off. A save click shows a progress dialog, starts the upload and observes its
 * result, while progress updates switch the dialog from an indeterminate bar to percent display.
 * The binding is cleared in onDestroyView, the player is paused in onPause and released only in
 * onDestroy.
 */
package gg.fendetro.app.ui.editor.publish

import android.app.ProgressDialog
import android.content.DialogInterface
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import dagger.hilt.android.AndroidEntryPoint
import gg.fendetro.app.R
import gg.fendetro.app.data.entity.LocalVideo
import gg.fendetro.app.databinding.FragmentPublishBinding
import gg.fendetro.app.utils.VideoUtils
import gg.fendetro.app.utils.sendAnalyticsEvent
import java.io.File
import java.text.NumberFormat

@AndroidEntryPoint
class PublishFragment :
    Hilt_PublishFragment(R.layout.fragment_publish),
    DialogInterface.OnDismissListener {

    private var _views: FragmentPublishBinding? = null
    /**
     * Throws if read before onViewCreated binds the view or after onDestroyView clears _views, so
     * it may only be used while the view exists.
     */
    private val views: FragmentPublishBinding get() = _views!!

    private val viewModel: PublishViewModel by viewModels()

    private lateinit var dialog: ProgressDialog

    private var exoPlayer: SimpleExoPlayer? = null
    private lateinit var videoFile: File
    private var isMuted = false


    /**
     * Read from the arguments on first access and kept for the fragment's lifetime. It seeds the
     * adapter's initial selection and the auto-selection in the games observer.
     */
    private val gameUuid by lazy {
        arguments?.getString(ARG_GAME_UUID) ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _views = FragmentPublishBinding.bind(view)

        (activity as? AppCompatActivity)?.setSupportActionBar(views.toolbar)
        (activity as? AppCompatActivity)?.setTitle(R.string.title_publish)

        // A tap stores the game in the view model and scrolls the list so that row stays visible.
        val adapter = GamesAdapter(
            selected = { game, position ->
                viewModel.setSelectedGame(game)
                views.list.scrollToPosition(position)
            },
            selectedGame = gameUuid
        )
        views.list.adapter = adapter

        // Runs on every emission, so each list update re-selects the argument game. If several
        // games share that uuid, forEach selects each in turn and the last one wins.
        viewModel.gamesData.observe(viewLifecycleOwner) { list ->
            if (list == null) {
                adapter.setItems(items = emptyList())
            } else {
                adapter.setItems(items = list)
                list.forEach { game ->
                    if (game.uuid == gameUuid) {
                        views.list.scrollToPosition(list.indexOf(game))
                        viewModel.setSelectedGame(game = game)
                    }
                }
            }
        }

        // Both views come from the player's own layout: the fullscreen control is hidden and the
        // custom control bar is shown.
        val videoControlView: View = views.player.findViewById(R.id.video_controls)
        val fullscreenView: View = views.player.findViewById(R.id.exo_fullscreen)
        fullscreenView.visibility = View.GONE
        videoControlView.visibility = View.VISIBLE

        // ARG_VIDEO must hold a LocalVideo, or requireArguments or the !! throws. videoFile must
        // be set before initializePlayer, which reads it.
        videoFile = File(requireArguments().getParcelable<LocalVideo>(ARG_VIDEO)!!.path)
        initializePlayer()
        initMuteIcon()


        views.buttonBack.setOnClickListener {
            findNavController().popBackStack()
        }

        // A disabled button is also dimmed to 20% opacity so its state is visible.
        viewModel.buttonEnabled.observe(viewLifecycleOwner, { isButtonEnabled ->
            if (isButtonEnabled) {
                views.saveButton.isEnabled = true
                views.saveButton.alpha = 1.0f
            } else {
                views.saveButton.isEnabled = false
                views.saveButton.alpha = 0.2f
            }
        })

        initSaveButton()

        views.captionInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Sends the whole current text after each edit, not just the changed range.
                viewModel.setCaption(s!!.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        views.titleInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.setTitle(s!!.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // setCancelable(false) blocks back and outside touches, so only the Cancel button or code
        // can dismiss the dialog. Its max of 100 matches the percent values from the upload.
        dialog = ProgressDialog(requireContext())
        dialog.setCancelable(false)
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        dialog.isIndeterminate = true
        dialog.setProgressNumberFormat(null)
        dialog.max = 100
        dialog.setButton(
            DialogInterface.BUTTON_NEGATIVE,
            getString(R.string.dialog_cancel)
        ) { dialogInterface: DialogInterface, _: Int -> dialogInterface.dismiss() }
        dialog.setOnShowListener { dialogInterface: DialogInterface? ->
            dialog.getButton(ProgressDialog.BUTTON_NEGATIVE)
                .setTextColor(Color.WHITE)
        }
        // Every dismissal cancels the upload through onDismiss. The success path removes this
        // listener before dismissing, so a finished upload is not cancelled.
        dialog.setOnDismissListener(this)

        // The first progress value makes the dialog determinate with a percent label. Each save
        // click resets it to indeterminate with no label until progress arrives again.
        viewModel.uploadVideoProgressPercent.observe(viewLifecycleOwner, { progress ->
            dialog.setProgressPercentFormat(NumberFormat.getPercentInstance())
            dialog.isIndeterminate = false
            dialog.progress = progress
        })
    }

    /**
     * Only the binding is dropped here; the player outlives the view until onDestroy.
     */
    override fun onDestroyView() {
        _views = null
        super.onDestroyView()
    }

    private fun initSaveButton() {
        views.saveButton.setOnClickListener { v ->
            dialog.setMessage(getString(R.string.publishing))
            // Resets the dialog so a second attempt does not start from the previous run's
            // percentage.
            dialog.isIndeterminate = true
            dialog.setProgressPercentFormat(null)
            dialog.show()

            sendAnalyticsEvent("POST_PUBLISH_START")
            // Each click observes a new result. A true result dismisses the dialog and navigates
            // away; a false result while it still shows (not cancelled) dismisses it and shows an
            // error.
            viewModel.upload().observe(viewLifecycleOwner, { result ->
                sendAnalyticsEvent("POST_PUBLISH_END")

                if (result) {
                    Toast.makeText(requireContext(), R.string.success, Toast.LENGTH_SHORT).show()
                    dialog.isIndeterminate = true
                    dialog.setProgressPercentFormat(null)
                    dialog.progress = 0
                    dialog.setOnDismissListener(null)
                    dialog.dismiss()

                    findNavController().navigate(R.id.action_publish_to_profile)
                } else if (dialog.isShowing) {
                    dialog.dismiss()
                    Toast.makeText(requireContext(), R.string.error, Toast.LENGTH_SHORT).show()
                }
            })
        }

    }

    override fun onPause() {
        super.onPause()
        pausePlayer()
    }

    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
    }

    /**
     * Setting playWhenReady to false pauses playback but keeps the player and its loaded media.
     */
    private fun pausePlayer() {
        exoPlayer?.let {
            it.playWhenReady = false
        }
    }

    private fun playPlayer() {
        exoPlayer?.let {
            it.playWhenReady = true
        }
    }

    /**
     * Nulling the field after release turns later pause, play and mute calls into no-ops.
     */
    private fun releasePlayer() {
        if (exoPlayer != null) {
            exoPlayer?.let {
                it.release()
            }
            exoPlayer = null
        }
    }

    private fun initMuteIcon() {
        views.mute.isChecked = isMuted
        // The checked state is kept in isMuted and applied to the player at once.
        views.mute.setOnCheckedChangeListener { buttonView, isChecked ->
            isMuted = isChecked
            setIsMute(isMuted)
        }
    }

    /**
     * The volume is changed whenever a player exists, whether it is playing or paused.
     */
    private fun setIsMute(isMute: Boolean) {
        if (exoPlayer != null) {
            // A volume of 0 silences playback and 1 restores full volume.
            exoPlayer?.volume = if (isMute) 0f else 1f
        }
    }

    /**
     * Builds a player with default renderers, track selection and load control, attaches it to the
     * view and loops the media with REPEAT_MODE_ALL. Any exception here is only logged, including
     * one from the !! on the media source, and the screen then stays without playback.
     */
    private fun initializePlayer() {
        try {

            // Create a player instance
            exoPlayer = ExoPlayerFactory.newSimpleInstance(
                requireActivity(),
                DefaultRenderersFactory(requireActivity()),
                DefaultTrackSelector(),
                DefaultLoadControl()
            )

            views.player.player = exoPlayer
            exoPlayer?.repeatMode = Player.REPEAT_MODE_ALL
            val uri = Uri.fromFile(videoFile)
            exoPlayer?.prepare(
                VideoUtils.buildMediaSource(uri, "LOCAL")!!
            )
        } catch (e: Exception) {
            Log.v("tagName", "exception: " + e.localizedMessage)

        }
    }

    companion object {

        const val ARG_VIDEO = "video"
        const val ARG_GAME_UUID = "game_uuid"

        fun newInstance() = PublishFragment()
    }

    /**
     * Runs on every dismissal while this listener is set, including the Cancel button and the
     * error path, and asks the view model to cancel the upload.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        viewModel.cancel()
    }

}
