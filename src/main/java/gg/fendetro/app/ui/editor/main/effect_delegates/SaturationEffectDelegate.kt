/*
 * Lets the user pick a saturation from 0.2 to 4.0 in steps of 0.1 on the shared seek bar. Showing
 * the controls binds the bar through the overridden initControls and fades the panel in. Every
 * progress change sets effectValue and the label, while valueChanged fires only when tracking
 * stops. Hiding detaches the bar and button listeners, slides the apply control away, and fades
 * the panel before setting it GONE.
 */
package gg.fendetro.app.ui.editor.main.effect_delegates

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.widget.SeekBar

import gg.fendetro.app.R
import gg.fendetro.app.ui.editor.main.FilterViewHolder

class SaturationEffectDelegate(
    filterViewHolder: FilterViewHolder,
    effectControlListener: EffectControlListener
) : EffectDelegate(filterViewHolder, effectControlListener), SeekBar.OnSeekBarChangeListener {
    override var effectValue: Any = DEFAULT_VALUE
    override val title: String
        get() = context.resources.getString(R.string.effect_saturation)

    override fun initControls() {
        super.initControls()
        // Setting max before progress keeps a smaller max left by another effect from clamping the
        // new progress. The range 0..38 covers 0.2..4.0.
        filterViewHolder.seekBar.max = 38
        // The default 1.0 maps to progress 8. setProgress is called by hand to fill the label,
        // since the bar listener is attached only on the next line.
        getProgress(effectValue as Float).also {
            filterViewHolder.seekBar.progress = it
            setProgress(it)
        }
        filterViewHolder.seekBar.setOnSeekBarChangeListener(this)
    }

    override fun releaseControls() {
        super.releaseControls()
        filterViewHolder.seekBar.setOnSeekBarChangeListener(null)
    }

    override fun showControls() {
        super.showControls()
        filterViewHolder.title.visibility = View.VISIBLE
        filterViewHolder.valueView.visibility = View.VISIBLE
        filterViewHolder.effectControls.visibility = View.VISIBLE
        filterViewHolder.seekBar.visibility = View.VISIBLE

        ObjectAnimator.ofFloat(
            filterViewHolder.effectControls,
            "alpha",
            1.0f
        ).apply {
            duration = 100
        }.start()
    }

    override fun hideControls() {
        super.hideControls()
        ObjectAnimator.ofFloat(
            filterViewHolder.effectControls,
            "alpha",
            0.0f
        ).apply {
            duration = 100
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {
                }

                // Runs after the 100 ms fade, so the panel stays visible until it has faded out.
                override fun onAnimationEnd(animator: Animator) {
                    filterViewHolder.effectControls.visibility = View.GONE
                    filterViewHolder.seekBar.visibility = View.GONE
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationStart(animator: Animator) {
                }
            })
        }.start()
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        setProgress(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    /**
     * Reports to the listener once per drag; each step in between only updates effectValue.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        valueChanged()
    }

    /**
     * Progress is value*10 minus 2, so 1.0 maps to 8 and 0.2 maps to 0. toInt truncates.
     */
    private fun getProgress(value: Float) = (value * 10 - 2).toInt()

    private fun setProgress(value: Int) {
        ((value + 2) / 10f).also {
            effectValue = it
            filterViewHolder.valueView.text = context.getString(R.string.saturation_value, it)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 1f
    }
}
