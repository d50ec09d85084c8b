/*
 * Screen for starting and stopping a full-screen recording by hand. Button taps, activity results
 * and permission results go to ManualRecorderViewModel. The screen then redraws itself from the
 * recording state that the view model exposes. Each state change sets the title, the status texts,
 * the timer colour, which containers are visible and the countdown. While the state is running, a
 * coroutine refreshes the timer once per second. A do-nothing back callback is enabled during
 * countdown and recording, so it consumes back presses. If the parent fragment implements
 * ScreenRecorderDelegate, it receives the title and background.
 */
package gg.fendetro.app.ui.editor.importvideo.recorder

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.graphics.ColorUtils
import androidx.core.text.inSpans
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import gg.fendetro.app.R
import gg.fendetro.app.databinding.FragmentImportManualRecorderBinding
import gg.fendetro.app.other.RecordingState
import gg.fendetro.app.other.RecordingsHandler
import gg.fendetro.app.screen_recording.AudioSource
import gg.fendetro.app.utils.getDrawableCompat
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

@AndroidEntryPoint
class ManualRecorderFragment : Hilt_ManualRecorderFragment(R.layout.fragment_import_manual_recorder) {
    private var _views: FragmentImportManualRecorderBinding? = null
    /**
     * Throws outside the span from onViewCreated to onDestroyView, because _views is null there.
     */
    private val views get() = _views!!

    private val viewModel: ManualRecorderViewModel by viewModels()

    /**
     * Both lateinit fields are set in onCreate, so no code may use them before that call.
     */
    private lateinit var doNothingOnBackPressedCallback: OnBackPressedCallback
    private lateinit var userInteractionsDelegate: RecordingsHandler.UserInteractionsDelegate

    /**
     * Holds the coroutine that updates the timer text; it is cancelled and cleared whenever the
     * state is not running.
     */
    private var timerJob: Job? = null
    /**
     * Null when there is no parent fragment or the parent does not implement the interface; the
     * run blocks below are then skipped.
     */
    private val screenRecorderDelegate get() = parentFragment as? ScreenRecorderDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts disabled; because the handler is empty, enabling it simply consumes back presses.
        doNothingOnBackPressedCallback = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                // do nothing
            }
        }
        // The delegate is handed to the view model, which registers it with RecordingsHandler and
        // removes it again in onCleared.
        userInteractionsDelegate = ScreenRecorder.createUserInteractionsDelegate(this)
        viewModel.onFragmentCreated(userInteractionsDelegate)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _views = FragmentImportManualRecorderBinding.bind(view)

        // Reset for each new view; the state observer below enables it again if a countdown or
        // recording is already under way.
        doNothingOnBackPressedCallback.isEnabled = false
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // added again with the next view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            doNothingOnBackPressedCallback
        )

        // The first part is plain; the second is white at alpha (0.48 * 255).roundToInt(), which
        // is 122.4 rounded to 122.
        views.warning.text = SpannableStringBuilder()
            .append(getString(R.string.recorder_warning_tinted_part))
            .append(" ")
            .inSpans(
                ForegroundColorSpan(
                    ColorUtils.setAlphaComponent(
                        Color.WHITE,
                        (0.48 * 255).roundToInt()
                    )
                )
            ) { append(getString(R.string.recorder_manual_warning_usual_part)) }

        views.startRecording.setOnClickListener { onStartRecordingClicked(it) }
        views.stopRecording.setOnClickListener { onStopRecordingClicked(it) }

        // Observed with the view lifecycle, so updates stop after onDestroyView, when views would
        // throw.
        viewModel.recordingState.observe(viewLifecycleOwner) { recordingState ->
            onRecordingChanged(recordingState)
        }

        // Set View background
        screenRecorderDelegate?.run {
            // A colour layer sits beneath the pattern drawable, so the colour shows through the
            // pattern's transparent areas.
            setBackgroundImageFor(
                fragment = this@ManualRecorderFragment,
                background = LayerDrawable(
                    arrayOf(
                        ColorDrawable(requireContext().getColor(R.color.darker_pink)),
                        requireContext().getDrawableCompat(R.drawable.bg_import_pattern)
                    )
                )
            )
        }
    }

    override fun onDestroyView() {
        // Cleared before super so the binding does not keep the destroyed view hierarchy alive.
        _views = null
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        viewModel.onPermissionResult(requestCode)
    }

    private fun onStartRecordingClicked(v: View) {
        viewModel.startRecording(
            windowManager = requireActivity().windowManager,
            audioSource = when {
                // Records system sound when the handler supports it; otherwise records without
                // audio.
                viewModel.isSystemSoundRecordingSupported() -> AudioSource.System
                else -> AudioSource.None
            },
        )
    }

    private fun onStopRecordingClicked(v: View) {
        viewModel.stopRecording()
    }

    private fun onRecordingChanged(recordingState: RecordingState) {
        val runningState = recordingState is RecordingState.RunningState
        // A countdown counts as started, so the UI switches to the stop controls and blocks back
        // presses before recording begins.
        val started = runningState || recordingState is RecordingState.CountDownState

        doNothingOnBackPressedCallback.isEnabled = started
        screenRecorderDelegate?.run {
            setTitleFor(
                fragment = this@ManualRecorderFragment,
                title = getString(
                    if (started) R.string.recorder_title_running
                    else R.string.recorder_title_stopped
                )
            )
        }

        // Any state other than countdown or running, including errors, shows the stopped text with
        // its second part tinted pink.
        views.status.text = when (recordingState) {
            is RecordingState.CountDownState -> getString(R.string.recorder_status_countdown)

            is RecordingState.RunningState -> getString(R.string.recorder_status_running)

            else -> SpannableStringBuilder()
                .append(getString(R.string.recorder_manual_status_stopped_usual_part))
                .append(" ")
                .inSpans(
                    ForegroundColorSpan(
                        requireContext().getColor(R.color.darker_pink)
                    )
                ) { append(getString(R.string.recorder_status_stopped_tinted_part)) }
        }

        views.statusInfo.setText(
            when {
                started -> R.string.recorder_status_info_running
                else -> R.string.recorder_manual_status_info_stopped
            }
        )

        // Pink while running, carbon_light during the countdown, white otherwise.
        views.timer.setTextColor(
            when {
                runningState -> requireContext().getColor(R.color.darker_pink)
                recordingState is RecordingState.CountDownState -> requireContext().getColor(R.color.carbon_light)
                else -> Color.WHITE
            }
        )


        views.startRecordingContainer.isVisible = !started
        views.stopRecordingContainer.isVisible = started
        views.countdown.isVisible = recordingState is RecordingState.CountDownState

        // Every non-running state stops the ticking coroutine and resets the display to zero
        // hours, minutes and seconds.
        if (!runningState) {
            timerJob?.cancel()
            timerJob = null

            views.timer.text = getString(R.string.recorder_timer, 0, 0, 0)
        }

        when (recordingState) {
            is RecordingState.CountDownState -> {
                views.countdown.text = recordingState.remainingSeconds.toString()
            }

            is RecordingState.RunningState -> {
                // Runs in the view lifecycle scope, so the loop ends with the view; it uses the
                // launchTime of the state that started it.
                timerJob = viewLifecycleOwner.lifecycleScope.launch {
                    while (true) {
                        views.timer.text = ScreenRecorder.formatTimerText(
                            context = requireContext(),
                            launchTime = recordingState.launchTime,
                        )
                        // Waits one second between refreshes; the text is computed from
                        // launchTime, so drift in the delay does not add up.
                        delay(1_000L)
                    }
                }
            }

            is RecordingState.ErrorState -> {
                // Error handling is left to ScreenRecorder, using the fragment's context.
                ScreenRecorder.handleErrorState(requireContext(), recordingState)
            }

            else -> {}
        }
    }

    companion object {
        fun newInstance(): ManualRecorderFragment =
            ManualRecorderFragment()
    }
}
