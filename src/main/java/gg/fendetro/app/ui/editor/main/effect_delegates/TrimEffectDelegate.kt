/*
 * Edits the start and end of a trim range through the dual-handle trim seek bar in
 * FilterViewHolder. The range is kept in effectValue as a VideoRange, and the seek bar works in
 * steps of FRAME_DELTA, so values are divided on the way in and multiplied on the way out.
 * initControls registers this delegate as the seek bar listener and loads the current range, and
 * releaseControls detaches it. A drag calls valueChangeStart when it begins. Only when the drag
 * ends does the range change, followed by valueChanged and valueChangeEnd. showControls and
 * hideControls fade the seek bar and effect controls in or out over 100 ms.
 */
package gg.fendetro.app.ui.editor.main.effect_delegates

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import gg.fendetro.app.R
import gg.fendetro.app.ui.editor.main.FilterViewHolder
import gg.fendetro.app.ui.editor.main.effect_delegates.EffectDelegate.EffectControlListener
import gg.fendetro.app.utils.VideoRange
import gg.fendetro.app.views.editor.TrimSeekBarView.Companion.POSITION
import gg.fendetro.app.views.editor.TrimSeekBarView.OnTrimSeekBarListener

class TrimEffectDelegate(
    filterViewHolder: FilterViewHolder,
    effectControlListener: EffectControlListener,
    private val maxValue: Long
) : EffectDelegate(
    filterViewHolder, effectControlListener
), OnTrimSeekBarListener {
    /**
     * setValue changes this VideoRange in place, and every read casts it, so assigning a value of
     * any other type would throw ClassCastException at the next cast.
     */
    override var effectValue: Any = VideoRange(0, 0)

    override val title: String get() {
        return context.resources.getString(R.string.effect_trim)
    }

    override fun initControls() {
        super.initControls()
        filterViewHolder.trimSeekBar.setOnTrimSeekBarListener(this)
        // Integer division turns range units into seek bar steps. For example, a maxValue of 12345
        // gives a max of 123, and the remainder of 45 is dropped.
        filterViewHolder.trimSeekBar.max = maxValue / FRAME_DELTA
        // The handles use the same conversion as max. A startPosition of 2550 places the left
        // handle at step 25.
        filterViewHolder.trimSeekBar.leftValue = (effectValue as VideoRange).startPosition / FRAME_DELTA
        filterViewHolder.trimSeekBar.rightValue = (effectValue as VideoRange).endPosition / FRAME_DELTA
    }

    override fun releaseControls() {
        super.releaseControls()
        filterViewHolder.trimSeekBar.setOnTrimSeekBarListener(null)
    }

    override fun showControls() {
        super.showControls()
        // The title and value view are hidden because this effect shows its value through the seek
        // bar's handles.
        filterViewHolder.title.setVisibility(View.GONE)
        filterViewHolder.valueView.setVisibility(View.GONE)
        // Alpha is set to 0 before the views become visible, so they fade in from transparent
        // instead of flashing at full opacity first.
        filterViewHolder.trimSeekBar.setAlpha(0f)
        filterViewHolder.trimSeekBar.setVisibility(View.VISIBLE)
        filterViewHolder.effectControls.setAlpha(0f)
        filterViewHolder.effectControls.setVisibility(View.VISIBLE)
        val trimSeekBarAnimator = ObjectAnimator.ofFloat(filterViewHolder.trimSeekBar, "alpha", 1f)
        val effectControlsAnimator =
            ObjectAnimator.ofFloat(filterViewHolder.effectControls, "alpha", 1f)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(trimSeekBarAnimator, effectControlsAnimator)
        animatorSet.setDuration(100)
        animatorSet.start()
    }

    override fun hideControls() {
        super.hideControls()
        val trimSeekBarAnimator = ObjectAnimator.ofFloat(filterViewHolder.trimSeekBar, "alpha", 0f)
        val effectControlsAnimator =
            ObjectAnimator.ofFloat(filterViewHolder.effectControls, "alpha", 0f)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(trimSeekBarAnimator, effectControlsAnimator)
        animatorSet.setDuration(100)
        // Visibility goes to GONE only once the fade finishes. A cancelled fade leaves both views
        // visible at whatever alpha they had reached.
        animatorSet.addListener(object : AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                filterViewHolder.effectControls.setVisibility(View.GONE)
                filterViewHolder.trimSeekBar.setVisibility(View.GONE)
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        })
        animatorSet.start()
    }

    private fun setValue(position: POSITION, value: Long) {
        // The LEFT handle sets the start, and every other position sets the end. Steps are scaled
        // back up, so step 25 becomes 2500.
        if (position == POSITION.LEFT) {
            (effectValue as VideoRange).startPosition = value * FRAME_DELTA
        } else {
            (effectValue as VideoRange).endPosition = value * FRAME_DELTA
        }
    }

    /**
     * Intermediate moves are ignored, so the range changes only when the drag ends.
     */
    override fun onSeek(position: POSITION, value: Long) {}
    override fun onSeekStart(position: POSITION, value: Long) {
        valueChangeStart()
    }

    override fun onSeekEnd(position: POSITION, value: Long) {
        // The range is written before valueChanged is called, so anything notified there reads the
        // new value.
        setValue(position, value)
        valueChanged()
        valueChangeEnd()
    }

    companion object {
        const val FRAME_DELTA = 100L
    }
}
