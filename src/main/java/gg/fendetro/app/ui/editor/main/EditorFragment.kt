/*
 * Previews a local video in ExoPlayer, lets the user stack edits (trim, speed, contrast,
 * brightness and saturation) through effect delegates, and renders the result with
 * AsyncVideoEditor before moving to the publish screen. Committed edits live in appliedEffects as
 * a stack with the newest first. applyEffects resets the player and replays that stack, so that
 * the newest value of each effect type wins. Live slider changes instead swap only one effect
 * through removeEffect and applyEffect, and cancelClicked undoes them by replaying the stack.
 * Playback loops inside previewVideoRange while a handler polls progress every FRAME_DELTA ms, and
 * the render callbacks move onto the UI thread to drive a ProgressDialog and navigation.
 */
package gg.fendetro.app.ui.editor.main

import android.app.ProgressDialog
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.daasuu.epf.PlayerScaleType
import com.daasuu.epf.filter.GlBrightnessFilter
import com.daasuu.epf.filter.GlContrastFilter
import com.daasuu.epf.filter.GlFilter
import com.daasuu.epf.filter.GlFilterGroup
import com.daasuu.epf.filter.GlSaturationFilter
import com.daasuu.mp4compose.composer.Mp4Composer
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector

import gg.fendetro.app.R
import gg.fendetro.app.data.entity.LocalVideo
import gg.fendetro.app.databinding.FragmentEditorBinding
import gg.fendetro.app.editor.AsyncVideoEditor
import gg.fendetro.app.editor.Utils
import gg.fendetro.app.ui.editor.main.EffectsAdapter.Companion.Effect.*
import gg.fendetro.app.ui.editor.main.effect_delegates.BrightnessEffectDelegate
import gg.fendetro.app.ui.editor.main.effect_delegates.ContrastEffectDelegate
import gg.fendetro.app.ui.editor.main.effect_delegates.EffectDelegate
import gg.fendetro.app.ui.editor.main.effect_delegates.SaturationEffectDelegate
import gg.fendetro.app.ui.editor.main.effect_delegates.SpeedEffectDelegate
import gg.fendetro.app.ui.editor.main.effect_delegates.TrimEffectDelegate
import gg.fendetro.app.utils.VideoRange
import gg.fendetro.app.utils.VideoUtils

import java.io.File
import java.util.ArrayDeque
import kotlin.math.ceil

/**
 * Acts as its own player, seek bar, effect-control, composer and dialog listener, so every
 * callback below shares the same fields.
 */
class EditorFragment : Fragment(R.layout.fragment_editor), Player.EventListener,
        EffectDelegate.EffectControlListener, SeekBar.OnSeekBarChangeListener,
        Mp4Composer.Listener, DialogInterface.OnDismissListener {

    /**
     * Set in onViewCreated, and it must be set before videoDuration is first read, because that
     * lazy value opens this file.
     */
    private lateinit var videoFile: File

    private var _views: FragmentEditorBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView. Callbacks that can arrive outside that
     * window use _views instead.
     */
    private val views get() = _views!!

    private lateinit var dialog : ProgressDialog

    private var exoPlayer: SimpleExoPlayer? = null

    /**
     * Forwarded unchanged to the publish screen, and it falls back to an empty string when the
     * argument is absent.
     */
    private val gameUuid: String by lazy { arguments?.getString("game_uuid") ?: "" }

    private val videoDuration: Long by lazy {
        VideoUtils.getVideoDuration(requireContext(), Uri.fromFile(videoFile))
    }

    /**
     * Remembered separately from the player because setIsMute only takes effect while the player
     * is playing.
     */
    private var isMuted = false
    private var isDragging = false
    /**
     * Shared by seek bar drags, trim drags and onPause/onResume to restore the earlier play state.
     * The flag holds only one saved state at a time.
     */
    private var isPlayedBeforeDrag = true
    /**
     * Holds a finished render when onCompleted runs while the fragment is not resumed; onResume
     * consumes it.
     */
    private var pendingVideoToPublish: LocalVideo? = null

    private val handler: Handler = Handler()
    private val updateProgressAction = Runnable { updateProgressBar() }

    /**
     * Stack of committed edits with the newest at the head, since push adds to the front. Each
     * entry pairs a delegate class with that delegate's value type: VideoRange for trim, Float for
     * the others.
     */
    private val appliedEffects = ArrayDeque<Pair<Class<out EffectDelegate>,Any>>()
    /**
     * Live GL filters on the preview. The remove-then-apply pattern keeps at most one filter of
     * each class in it.
     */
    private val glEffects = ArrayDeque<GlFilter>()

    private val editor = AsyncVideoEditor()

    /**
     * Committed trim, which drives the timeline, the seek bar scale and the render.
     * previewVideoRange is the range playback loops in, and it can differ while a trim is being
     * dragged.
     */
    private val videoRange = VideoRange(startPosition = 0, endPosition = 0)
    private val previewVideoRange = VideoRange(startPosition = 0, endPosition = 0)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _views = FragmentEditorBinding.bind(view)

        (activity as? AppCompatActivity)?.setSupportActionBar(views.toolbar)
        (activity as? AppCompatActivity)?.setTitle(R.string.title_editor)
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayShowHomeEnabled(true)

        // The video argument is required; a missing one throws here.
        val video = requireArguments().getParcelable<LocalVideo>(ARG_VIDEO)!!
        videoFile = File(video.path)

        dialog = ProgressDialog(requireContext()).also { it.setOnDismissListener(this) }

        // Both ranges start as the whole clip, from 0 to the full duration in milliseconds.
        videoRange.endPosition = videoDuration
        previewVideoRange.endPosition = videoDuration

        val uri = Uri.fromFile(videoFile)
        // initTimeline runs before the player exists and reads only videoRange and videoFile.
        initTimeline()
        initializePlayer(uri)
        initPlayPauseButton()
        initUndoButton()
        initMuteIcon()
        initSeekBar()
        initPublishButton()

        // The adapter builds delegates that bind to controls inside the root layout.
        views.list.adapter = getEffectsAdapter(views.root)
    }

    override fun onDestroyView() {
        _views = null
        super.onDestroyView()
    }

    /**
     * Pauses preview and renders the committed edits, collapsed the same way applyEffects does,
     * into a new output file. Progress comes back through the Mp4Composer.Listener callbacks on
     * this fragment.
     */
    private fun initPublishButton() {
        views.publishButton.setOnClickListener {
            exoPlayer?.playWhenReady = false

            val effects = LinkedHashMap<Class<out EffectDelegate>, Any>()
            appliedEffects.reversed().forEach { effects[it.first] = it.second }

            editor.editVideo(
                videoFile,
                Utils.createVideoFile(requireContext()),
                effects,
                this
            )
        }
    }

    /**
     * Creates one delegate per effect type, all sharing one FilterViewHolder, and opens the one
     * the user picks.
     */
    private fun getEffectsAdapter(root: View): EffectsAdapter {
        val viewHolder = FilterViewHolder.fromView(root)
        val trimEffectDelegate = TrimEffectDelegate(viewHolder, this, videoDuration)
        val speedEffectDelegate = SpeedEffectDelegate(viewHolder, this)
        val contrastEffectDelegate = ContrastEffectDelegate(viewHolder, this)
        val brightnessEffectDelegate = BrightnessEffectDelegate(viewHolder, this)
        val saturationEffectDelegate = SaturationEffectDelegate(viewHolder, this)

        return EffectsAdapter { effect ->
            when(effect) {
                TRIM -> {
                    // find scans from the head, so it returns the newest committed trim. A copy is
                    // handed out so edits in the control do not change the stored range before
                    // Done.
                    val appliedEffect = appliedEffects.find { it.first == TrimEffectDelegate::class.java }?.second as VideoRange?
                    trimEffectDelegate.effectValue = appliedEffect?.copy() ?: videoRange.copy()
                    trimEffectDelegate.showControls()
                }
                SPEED -> {
                    // Each control opens at its newest committed value, or else at its neutral
                    // default.
                    val speed = appliedEffects.find { it.first == SpeedEffectDelegate::class.java }?.second ?: SpeedEffectDelegate.DEFAULT_VALUE
                    speedEffectDelegate.effectValue = speed
                    speedEffectDelegate.showControls()
                }
                CONTRAST -> {
                    val contrast = appliedEffects.find { it.first == ContrastEffectDelegate::class.java }?.second ?: ContrastEffectDelegate.DEFAULT_VALUE
                    contrastEffectDelegate.effectValue = contrast
                    contrastEffectDelegate.showControls()
                }
                BRIGHTNESS -> {
                    val brightness = appliedEffects.find { it.first == BrightnessEffectDelegate::class.java }?.second ?: BrightnessEffectDelegate.DEFAULT_VALUE
                    brightnessEffectDelegate.effectValue = brightness
                    brightnessEffectDelegate.showControls()
                }
                SATURATION -> {
                    val saturation = appliedEffects.find { it.first == SaturationEffectDelegate::class.java }?.second ?: SaturationEffectDelegate.DEFAULT_VALUE
                    saturationEffectDelegate.effectValue = saturation
                    saturationEffectDelegate.showControls()
                }
            }
        }
    }

    /**
     * Touches that land on the thumb, widened horizontally by default_margin, stop the parent from
     * intercepting the gesture. A scrolling container therefore cannot steal a thumb drag.
     */
    private fun initSeekBar() {
        views.seekbar.setOnTouchListener { v, event ->
            val bar = v as SeekBar
            val thumb = bar.thumb
            val thumbTouchPadding = resources.getDimensionPixelSize(R.dimen.default_margin)

            if (event.x >= thumb.bounds.left - thumbTouchPadding
                    && event.x <= thumb.bounds.right + thumbTouchPadding
                    && event.y <= thumb.bounds.bottom
                    && event.y >= thumb.bounds.top) {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        bar.parent.requestDisallowInterceptTouchEvent(true)
                    }
                    MotionEvent.ACTION_UP -> {
                        bar.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }

            // Returning false lets the SeekBar still handle the event itself.
            false
        }

        views.seekbar.setOnSeekBarChangeListener(this)
    }

    private fun initMuteIcon() {
        views.mute.isChecked = isMuted
        views.mute.setOnCheckedChangeListener { _, checked ->
            isMuted = checked
            setIsMute(checked)
        }
    }

    /**
     * The volume changes only while playing. onPlayerStateChanged calls this again on every state
     * change, so a mute set while paused is applied once playback starts.
     */
    private fun setIsMute(isMute: Boolean) {
        if (exoPlayer?.isPlaying == true) {
            exoPlayer?.volume = if (isMute) 0F else 1F
        }
    }

    /**
     * Rebinds the undo control to the current stack. The checkbox only shows whether there is
     * anything to undo and cannot be used on its own. Call this after every push or pop.
     */
    private fun initUndoButton() {
        views.undoCheckbox.isChecked = !appliedEffects.isEmpty()
        views.undoCheckbox.isClickable = false
        views.undoCheckbox.isFocusable = false
        views.undoCheckbox.isEnabled = false

        if (appliedEffects.isNotEmpty()) {
            views.undoButton.setOnClickListener {
                // Pops the newest edit and replays the rest. For example, popping a second trim
                // brings back the first trim, not the full clip.
                appliedEffects.pop()
                applyEffects()
                initUndoButton()
            }
        } else {
            // With an empty stack the click listener is removed, so undo does nothing.
            views.undoButton.setOnClickListener(null)
        }
    }

    /**
     * The play/pause checkbox only displays state, which onPlayerStateChanged keeps current.
     * Clicks go to playButton, which flips playWhenReady.
     */
    private fun initPlayPauseButton() {
        views.playPauseButton.isClickable = false
        views.playPauseButton.isFocusable = false
        views.playPauseButton.isEnabled = false

        views.playButton.setOnClickListener {
            exoPlayer?.apply { playWhenReady = !playWhenReady }
        }
    }

    override fun onPause() {
        super.onPause()
        // Saves whether playback was running so onResume can restore it; this reuses the drag
        // flag.
        isPlayedBeforeDrag = exoPlayer?.isPlaying == true
        exoPlayer?.playWhenReady = false
    }

    override fun onResume() {
        super.onResume()
        exoPlayer?.playWhenReady = isPlayedBeforeDrag
        // Finishes a navigation that onCompleted deferred because the fragment was not resumed.
        // The pending video is then cleared, so it navigates only once.
        pendingVideoToPublish?.run {
            findNavController().navigate(
                R.id.navigation_video_publish,
                bundleOf(
                    ARG_VIDEO to this,
                    "game_uuid" to gameUuid
                )
            )
        }
        pendingVideoToPublish = null
    }

    /**
     * The player and the render job live until the fragment is destroyed, not just until its view
     * goes.
     */
    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
        editor.cancel()
    }

    private fun releasePlayer() {
        exoPlayer?.run {
            release()
            exoPlayer = null
        }
    }

    /**
     * Replaces any existing player, attaches it to the GL preview view, and starts looping
     * playback. Any failure here, including a null media source, is only logged, which leaves
     * exoPlayer unset or unprepared.
     */
    private fun initializePlayer(uri: Uri) {
        try {
            // Detaching the listener first keeps the old player from calling back into this
            // fragment while it is released.
            exoPlayer?.removeListener(this)
            releasePlayer()
            exoPlayer = ExoPlayerFactory.newSimpleInstance(
                requireActivity(),
                DefaultRenderersFactory(requireActivity()),
                DefaultTrackSelector(),
                DefaultLoadControl()
            )

            views.player.setSimpleExoPlayer(exoPlayer)
            views.player.setPlayerScaleType(PlayerScaleType.RESIZE_FIT_HEIGHT)

            exoPlayer?.playWhenReady = true
            exoPlayer?.repeatMode = Player.REPEAT_MODE_ALL
            exoPlayer?.addListener(this)
            exoPlayer?.prepare(VideoUtils.buildMediaSource(uri, "LOCAL")!!)
        } catch (e: Exception) {
            Log.v("tagName", "exception: ${e.localizedMessage}")
        }
    }

    /**
     * Sizes the thumbnail strip to the committed cut. The cut is rounded up to whole seconds, and
     * shorter cuts get more pixels per second. For example, a 12.3 s cut becomes 13 s, uses
     * width_per_second_long, and makes a strip 13 units wide.
     */
    private fun initTimeline() {
        val videoUri = Uri.fromFile(videoFile)
        val cutDurationSec = ceil(videoRange.cutDuration() / 1000.0).toInt()

        val unitPerSecondWidth = when {
            cutDurationSec <= 15 -> resources.getDimensionPixelSize(R.dimen.width_per_second_long)
            cutDurationSec <= 30 -> resources.getDimensionPixelSize(R.dimen.width_per_second)
            else -> resources.getDimensionPixelSize(R.dimen.width_per_second_short)
        }

        views.timeDots.setDistanceInPixel(unitPerSecondWidth)
        // The strip width is pixels per second times the seconds in the cut, so the time dots at
        // the same spacing line up with it.
        views.timeline.layoutParams = FrameLayout.LayoutParams(
            unitPerSecondWidth * cutDurationSec,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )

        views.timeline.setVideo(videoUri)
        views.timeline.setVideoRange(videoRange)

        views.endTime.text = getString(R.string.timeline_time, cutDurationSec)
        views.startTime.text = getString(R.string.timeline_time, 0)
    }

    /**
     * Reapplies mute, restarts progress polling and updates the play/pause display on every player
     * state change.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        super.onPlayerStateChanged(playWhenReady, playbackState)

        setIsMute(isMuted)
        updateProgressBar()

        // The player outlives the view and can still report after onDestroyView.
        val views = _views ?: return
        if (exoPlayer?.isPlaying == true) {
            views.playPauseButton.isChecked = true
            views.playPauseLabel.setText(R.string.pause)
        } else {
            views.playPauseButton.isChecked = false
            views.playPauseLabel.setText(R.string.play)
        }
    }

    /**
     * Keeps playback inside previewVideoRange and maps the position onto the seek bar in steps of
     * FRAME_DELTA. It reschedules itself every FRAME_DELTA ms while the player is neither idle nor
     * ended.
     */
    private fun updateProgressBar() {
        // Skipping this during a drag stops the polling loop. It starts again from the next
        // onPlayerStateChanged.
        if (isDragging) return
        exoPlayer?.run {
            // Seeking back to the start is how trimmed preview loops. The end position itself
            // counts as outside the range.
            if (currentPosition >= previewVideoRange.endPosition || currentPosition < previewVideoRange.startPosition) {
                seekTo(previewVideoRange.startPosition)
            }
            _views?.seekbar?.max = (videoRange.cutDuration() / FRAME_DELTA).toInt()
            // The position is shown relative to the committed start. For example, a position of
            // 5300 with a start of 2000 gives (5300 - 2000) / 100 = 33.
            _views?.seekbar?.progress = ((currentPosition - videoRange.startPosition) / FRAME_DELTA).toInt()

            if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
                handler.postDelayed(updateProgressAction, FRAME_DELTA)
            }
        }
    }

    /**
     * Commits the delegate's value on top of the stack and rebuilds the whole preview from it.
     */
    override fun doneClicked(effect: Pair<Class<out EffectDelegate>, Any>) {
        appliedEffects.push(effect)
        initUndoButton()
        applyEffects()
    }

    /**
     * Throws away the live preview by replaying only the committed stack.
     */
    override fun cancelClicked() {
        applyEffects()
    }

    /**
     * Live preview of one effect. removeEffect for trim also resets the committed videoRange to
     * the full clip until the next applyEffects restores it.
     */
    override fun onValueChanged(effect: Pair<Class<out EffectDelegate>, Any>) {
        removeEffect(effect.first)
        applyEffect(effect)
    }

    /**
     * Only trim dragging pauses playback, so that the preview does not keep moving under the
     * handles.
     */
    override fun onValueChangeStart(effect: Pair<Class<out EffectDelegate>, Any>) {
        if (effect.first == TrimEffectDelegate::class.java) {
            isPlayedBeforeDrag = exoPlayer?.isPlaying == true
            exoPlayer?.playWhenReady = false
            isDragging = true
        }
    }

    override fun onValueChangeEnd(effect: Pair<Class<out EffectDelegate>, Any>) {
        if (effect.first == TrimEffectDelegate::class.java) {
            isDragging = false
            exoPlayer?.playWhenReady = isPlayedBeforeDrag
        }
    }

    /**
     * Resets every effect to neutral, then applies each effect type once, using its newest
     * committed value. For example, the stack [trimB, speed2, trimA] is reversed to oldest first,
     * and the map ends up as {Trim: B, Speed: 2}, in order of first use.
     */
    private fun applyEffects() {
        clearAllEffects()

        val effects = LinkedHashMap<Class<out EffectDelegate>, Any>()
        appliedEffects.reversed().forEach { effects[it.first] = it.second }
        effects.forEach { (k, v) -> applyEffect(k to v, isPreview = false) }

        // The committed trim may have changed, so the timeline is resized.
        initTimeline()
    }

    /**
     * With isPreview set, trim changes only the loop range. Committing also moves videoRange,
     * which the seek bar, the timeline and the render scale use.
     */
    private fun applyEffect(effect: Pair<Class<out EffectDelegate>, Any>, isPreview: Boolean = true) {
        val (effectId, effectValue) = effect

        when (effectId) {
            TrimEffectDelegate::class.java -> {
                previewVideoRange.startPosition = (effectValue as VideoRange).startPosition
                previewVideoRange.endPosition = effectValue.endPosition

                if (!isPreview) {
                    videoRange.startPosition = effectValue.startPosition
                    videoRange.endPosition = effectValue.endPosition
                }
            }
            // The speed value is passed to PlaybackParameters as is, so 1F means normal speed.
            SpeedEffectDelegate::class.java -> {
                val speed = PlaybackParameters(effectValue as Float)
                exoPlayer?.playbackParameters = speed
            }
            ContrastEffectDelegate::class.java -> {
                val effect = GlContrastFilter()
                effect.setContrast(effectValue as Float)

                // Filters are added at the front, and the whole group is rebuilt and set on the
                // preview view each time.
                glEffects.push(effect)
                views.player.setGlFilter(GlFilterGroup(glEffects))
            }
            BrightnessEffectDelegate::class.java -> {
                val effect = GlBrightnessFilter()
                effect.setBrightness(effectValue as Float)

                glEffects.push(effect)
                views.player.setGlFilter(GlFilterGroup(glEffects))
            }
            SaturationEffectDelegate::class.java -> {
                val effect = GlSaturationFilter()
                effect.setSaturation(effectValue as Float)

                glEffects.push(effect)
                views.player.setGlFilter(GlFilterGroup(glEffects))
            }
        }
    }

    /**
     * Returns one effect type to its neutral state: the full clip, 1x speed, or no filter of that
     * class. When no filters remain, the GL filter is set to null rather than an empty group.
     */
    private fun removeEffect(effectId: Class<out EffectDelegate>) {
        when (effectId) {
            TrimEffectDelegate::class.java -> {
                previewVideoRange.startPosition = 0
                previewVideoRange.endPosition = videoDuration

                videoRange.startPosition = 0
                videoRange.endPosition = videoDuration
            }
            SpeedEffectDelegate::class.java -> {
                val speed = PlaybackParameters(1F)
                exoPlayer?.playbackParameters = speed
            }
            ContrastEffectDelegate::class.java -> {
                glEffects.removeIf { it is GlContrastFilter }
                views.player.setGlFilter(if (glEffects.isEmpty()) null else GlFilterGroup(glEffects))
            }
            BrightnessEffectDelegate::class.java -> {
                glEffects.removeIf { it is GlBrightnessFilter }
                views.player.setGlFilter(if (glEffects.isEmpty()) null else GlFilterGroup(glEffects))
            }
            SaturationEffectDelegate::class.java -> {
                glEffects.removeIf { it is GlSaturationFilter }
                views.player.setGlFilter(if (glEffects.isEmpty()) null else GlFilterGroup(glEffects))
            }
        }
    }

    /**
     * Resets all five effect types, so that applyEffects can replay the stack from nothing.
     */
    private fun clearAllEffects() {
        removeEffect(TrimEffectDelegate::class.java)
        removeEffect(SpeedEffectDelegate::class.java)
        removeEffect(ContrastEffectDelegate::class.java)
        removeEffect(BrightnessEffectDelegate::class.java)
        removeEffect(SaturationEffectDelegate::class.java)
    }

    companion object {
        const val ARG_VIDEO = "video"
        /**
         * Length of one progress step in milliseconds, used both as the polling interval and as
         * the seek bar's unit.
         */
        const val FRAME_DELTA = 100L

        fun newInstance() = EditorFragment()
    }

    /**
     * The inverse of the mapping in updateProgressBar: progress 33 with a start of 2000 seeks to
     * 100 * 33 + 2000 = 5300. Only user moves seek, so updates made in code do not loop back.
     */
    override fun onProgressChanged(seekBar: SeekBar, value: Int, isFromUser: Boolean) {
        if (isFromUser) {
            exoPlayer?.seekTo(FRAME_DELTA * seekBar.progress + videoRange.startPosition)
        }
    }

    /**
     * Pauses while the thumb is held and remembers whether to resume afterwards.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        isPlayedBeforeDrag = exoPlayer?.isPlaying == true
        exoPlayer?.playWhenReady = false
        isDragging = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        isDragging = false
        exoPlayer?.playWhenReady = isPlayedBeforeDrag
    }

    /**
     * The composer callbacks post to the UI thread before touching the dialog. A failure only
     * closes the dialog, and nothing is shown to the user.
     */
    override fun onFailed(exception: Exception?) {
        activity?.runOnUiThread {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }

    /**
     * The dialog is first shown on the first progress report. The value is shown as a whole
     * percentage, for example 0.427 becomes 42.
     */
    override fun onProgress(progress: Double) {
        activity?.runOnUiThread {
            if (!dialog.isShowing) {
                dialog.show()
            }
            dialog.setMessage(getString(R.string.generating, (progress * 100).toInt()))
        }
    }

    override fun onCanceled() {
        activity?.runOnUiThread {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }

    /**
     * On the UI thread this closes the dialog and checks the output length. Renders over 60
     * seconds show an error and stay here. Shorter ones go to publish now, or in onResume if the
     * fragment is not resumed.
     */
    override fun onCompleted() = requireActivity().runOnUiThread {
        if (dialog.isShowing) {
            dialog.dismiss()
        }

        editor.getOutputFile()?.run {
            // The millisecond length is divided by 1000 before it is compared with the 60-second
            // limit.
            if (Utils.getVideoDuration(requireContext(), this) / 1000 > 60) {
                Toast.makeText(requireContext(), R.string.error_duration, Toast.LENGTH_LONG).show()
            } else {
                if (isResumed) {
                    findNavController().navigate(
                        R.id.navigation_video_publish,
                        bundleOf(
                            ARG_VIDEO to LocalVideo(Uri.fromFile(this), path),
                            "game_uuid" to gameUuid
                        )
                    )
                } else {
                    // The navigation waits here because this callback can arrive while the
                    // fragment is paused.
                    pendingVideoToPublish = LocalVideo(Uri.fromFile(this), path)
                }
            }
        }
    }

    /**
     * Dismissing the progress dialog cancels the render in progress.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        editor.cancel()
    }
}
