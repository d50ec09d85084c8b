/*
 * Lets the user pick one of three games and start or stop an automatic screen recording, then
 * mirrors the view model's recording state in the UI. onCreate builds a user-interactions delegate
 * from ScreenRecorder and hands it to the view model. onViewCreated binds the views, builds the
 * game tiles and routes their clicks and the start/stop buttons to the view model. Two LiveData
 * values drive the screen: selectedGameIndex updates the tiles and the parent's background, and
 * recordingState drives onRecordingChanged. Activity and permission results are forwarded to the
 * view model, and a parent that implements ScreenRecorderDelegate receives title and background
 * updates.
 */
package gg.fendetro.app.ui.editor.importvideo.recorder

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.annotation.DrawableRes
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import gg.fendetro.app.R
import gg.fendetro.app.databinding.FragmentImportAutoRecorderBinding
import gg.fendetro.app.databinding.ItemRecorderAutoGameBinding
import gg.fendetro.app.other.RecordingState
import gg.fendetro.app.other.RecordingsHandler
import gg.fendetro.app.screen_recording.AudioSource
import gg.fendetro.app.screen_recording.Game
import gg.fendetro.app.ui.outline_providers.RoundedRectOutlineProvider
import gg.fendetro.app.utils.DisplayUtils
import gg.fendetro.app.utils.getDrawableCompat
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AutoRecorderFragment : Hilt_AutoRecorderFragment(R.layout.fragment_import_auto_recorder) {
	companion object {
		fun newInstance(): AutoRecorderFragment =
			AutoRecorderFragment()
	}

	private val viewModel: AutoRecorderViewModel by viewModels()

	/**
	 * Null when the parent fragment does not implement ScreenRecorderDelegate; every title and
	 * background update is then skipped.
	 */
	private val screenRecorderDelegate: ScreenRecorderDelegate?
		get() = parentFragment as? ScreenRecorderDelegate

	private var _views: FragmentImportAutoRecorderBinding? = null
	/**
	 * Only valid between onViewCreated and onDestroyView; reading it outside that window throws a
	 * NullPointerException.
	 */
	private val views: FragmentImportAutoRecorderBinding
		get() = _views!!

	private lateinit var userInteractionsDelegate: RecordingsHandler.UserInteractionsDelegate

	private lateinit var doNothingOnBackPressedCallback: OnBackPressedCallback

	/**
	 * List order defines the index sent to the view model, so index 1 means Fortnite both in click
	 * handling and in selectedGameIndex.
	 */
	private lateinit var games: List<GameHolder>

	/**
	 * Holds the once-per-second timer loop while the state is running; it is cancelled and cleared
	 * whenever another state arrives.
	 */
	private var timerJob: Job? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Created disabled with an empty handler; once enabled, it consumes back presses so they
		// do nothing.
		doNothingOnBackPressedCallback = object : OnBackPressedCallback(false) {
			override fun handleOnBackPressed() {
			}
		}
		userInteractionsDelegate = ScreenRecorder.createUserInteractionsDelegate(this)
		viewModel.onFragmentCreated(userInteractionsDelegate)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		_views = FragmentImportAutoRecorderBinding.bind(view)

		games = listOf(
			GameHolder(views.gamePubg, Game.PUBG, R.drawable.game_pubg_background, R.drawable.game_pubg, R.string.recorder_game_pubg),
			GameHolder(views.gameFortnite,Game.Fortnite,  R.drawable.game_fortnite_background, R.drawable.game_fortnite, R.string.recorder_game_fortnite),
			GameHolder(views.gameCod, Game.CallOfDuty, R.drawable.game_cod_background, R.drawable.game_cod, R.string.recorder_game_cod),
		)
		games.forEachIndexed { index, holder ->
			holder.views.root.setOnClickListener {
				viewModel.onSelectedGameChanged(index)
			}
		}

		// Stays disabled until onRecordingChanged enables it; because it is registered with
		// viewLifecycleOwner, it is removed with the view and added again when the view is
		// recreated.
		doNothingOnBackPressedCallback.isEnabled = false
		requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, doNothingOnBackPressedCallback)
		// warning text
		views.warning.text = SpannableStringBuilder().apply {
			append(getString(R.string.recorder_warning_tinted_part))
			append(" ")

			val start = length
			// Alpha is 255 × 0.48 = 122.4, rounded to 122, so the second sentence appears as white
			// at about 48% opacity.
			val color = Color.WHITE
				.let {
					ColorUtils.setAlphaComponent(it, (255f * 0.48f).roundToInt())
				}
				.let(::ForegroundColorSpan)

			append(getString(R.string.recorder_auto_warning_usual_part))
			// The span starts after the separating space and runs to the end, so only the second
			// string is dimmed.
			setSpan(color, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
		}
		views.startRecording.setOnClickListener(::onStartRecordingClicked)
		views.stopRecording.setOnClickListener(::onStopRecordingClicked)
		viewModel.recordingState.observe(viewLifecycleOwner, ::onRecordingChanged)
		// A null index leaves every tile unselected; otherwise only the tile at the chosen
		// position shows its check mark, and the parent gets that game's background.
		viewModel.selectedGameIndex.observe(viewLifecycleOwner) { selectedIndex ->
			games.forEachIndexed { index, holder ->
				holder.updateState(selected = selectedIndex != null && index == selectedIndex, animate = true)
			}
			screenRecorderDelegate?.let { delegate ->
				val background = requireContext().getDrawableCompat(games[selectedIndex!!].backgroundRes)
				delegate.setBackgroundImageFor(this, background!!)
			}
		}
	}

	override fun onDestroyView() {
		_views = null
		super.onDestroyView()
	}

	/**
	 * Forwards the result unchanged to the view model.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		viewModel.onActivityResult(requestCode, resultCode, data)
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		// Only the request code is passed on; the permissions and grant results are not.
		viewModel.onPermissionResult(requestCode)
	}

	private fun onStartRecordingClicked(view: View) {
		val audioSource = if (viewModel.isSystemSoundRecordingSupported()) {
			AudioSource.System
		} else {
			AudioSource.None
		}
		// With nothing selected, the first game in the list (PUBG) is recorded.
		val gameIndex = viewModel.selectedGameIndex.value ?: 0
		// System audio is requested only when the view model reports support for it; otherwise no
		// audio source is used.
		viewModel.startRecording(requireActivity().windowManager, audioSource, games[gameIndex].game)
	}

	private fun onStopRecordingClicked(view: View) {
		viewModel.stopRecording()
	}

	private fun onRecordingChanged(recordingState: RecordingState) {
		val isRecording = recordingState is RecordingState.RunningState

		val isCountedDown = recordingState is RecordingState.CountDownState

		// Countdown and running are treated alike here: the picker and start button hide, the stop
		// button shows, and back presses are swallowed.
		val isRecordingBegun = isRecording || isCountedDown

		doNothingOnBackPressedCallback.isEnabled = isRecordingBegun

		screenRecorderDelegate?.apply {
			val title = if (isRecordingBegun) {
				getString(R.string.recorder_title_running)
			} else {
				getString(R.string.recorder_title_stopped)
			}
			setTitleFor(this@AutoRecorderFragment, title)
		}

		// recording status
		views.status.text = if (isCountedDown) {
			getString(R.string.recorder_status_countdown)
		} else if (isRecording) {
			getString(R.string.recorder_status_running)
		} else {
			SpannableStringBuilder().apply {
				append(getString(R.string.recorder_auto_status_stopped_usual_part))
				append(" ")

				val start = length
				val color = requireContext()
					.getColor(R.color.darker_pink)
					.let(::ForegroundColorSpan)

				append(getString(R.string.recorder_status_stopped_tinted_part))
				setSpan(color, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
			}
		}
		views.statusInfo.setText(
			if (isRecordingBegun) {
				R.string.recorder_status_info_running
			} else {
				R.string.recorder_auto_status_info_stopped
			}
		)

		views.gamesContainer.visibility = if (!isRecordingBegun) View.VISIBLE else View.GONE
		views.timer.visibility = if (isRecordingBegun) View.VISIBLE else View.GONE
		// The timer is dimmed to 0.48 during the countdown and fully opaque otherwise.
		views.timer.alpha = if (isCountedDown) 0.48f else 1f
		views.timer.setTextColor(
			if (isRecording) {
				requireContext().getColor(R.color.darker_pink)
			} else if (isCountedDown) {
				requireContext().getColor(R.color.carbon_light)
			} else {
				Color.WHITE
			}
		)

		views.startRecordingContainer.visibility = if (!isRecordingBegun) View.VISIBLE else View.GONE
		views.stopRecordingContainer.visibility = if (isRecordingBegun) View.VISIBLE else View.GONE

		// countdown
		views.countdown.visibility = if (isCountedDown) View.VISIBLE else View.GONE

		// Any state other than running stops the timer loop and resets the text to zero hours,
		// minutes and seconds.
		if (!isRecording) {
			timerJob?.cancel()
			timerJob = null
			views.timer.text = getString(R.string.recorder_timer, 0, 0, 0)
		}
		if (isCountedDown) {
			// During the countdown, the large countdown view shows the remaining whole seconds
			// from the state.
			views.countdown.text = (recordingState as RecordingState.CountDownState).remainingSeconds.toString()
		} else if (isRecording) {
			// The loop runs in the view's lifecycle scope, so it ends when the view is destroyed;
			// each tick re-formats the elapsed time from the state's launchTime.
			timerJob = viewLifecycleOwner.lifecycleScope.launch {
				while (true) {
					views.timer.text = ScreenRecorder.formatTimerText(requireContext(), (recordingState as RecordingState.RunningState).launchTime)
					delay(1_000)
				}
			}
		} else if (recordingState is RecordingState.ErrorState) {
			// Error presentation is left entirely to ScreenRecorder.
			ScreenRecorder.handleErrorState(requireContext(), recordingState)
		}
	}

	/**
	 * Binds one game tile and keeps the game and background resource that selection needs; the
	 * icon and title are only used at construction.
	 */
	private class GameHolder(
		val views: ItemRecorderAutoGameBinding,
		val game: Game,

		@DrawableRes
		val backgroundRes: Int,

		iconRes: Int,
		titleRes: Int,
	) {
		init {
			views.icon.setImageResource(iconRes)
			// Clips the icon to a rounded rectangle with a 20dp corner radius, converted to
			// pixels.
			views.icon.outlineProvider = RoundedRectOutlineProvider(DisplayUtils.dpToPxSize(views.icon.context, 20f))
			views.icon.clipToOutline = true
			views.title.setText(titleRes)
			// Starts unselected with no animation, so the first layout does not animate.
			updateState(selected = false, animate = false)
		}

		fun updateState(selected: Boolean, animate: Boolean) {
			// Selected shows the check mark at full scale and the tile fully opaque; unselected
			// shrinks the mark to zero and dims the tile to 0.48.
			val checkedMarkScale = if (selected) 1f else 0f
			if (animate) {
				views.checkedMark.animate()
					.scaleX(checkedMarkScale)
					.scaleY(checkedMarkScale)
					.setDuration(views.checkedMark.context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
					.start()
			} else {
				views.checkedMark.scaleX = checkedMarkScale
				views.checkedMark.scaleY = checkedMarkScale
			}
			views.root.alpha = if (selected) 1f else 0.48f
		}
	}
}
