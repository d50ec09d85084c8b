/*
 * Serves as the base for effect editors that share one FilterViewHolder. It binds the cancel and
 * done buttons, slides the apply control in or out, and forwards the current value to an
 * EffectControlListener, tagged with the runtime subclass. showControls calls the overridable
 * initControls before animating, and hideControls calls releaseControls first, so subclasses
 * attach and detach their own widgets in those two methods.
 */
package gg.fendetro.app.ui.editor.main.effect_delegates

import android.animation.ObjectAnimator
import android.content.Context

import gg.fendetro.app.R
import gg.fendetro.app.ui.editor.main.FilterViewHolder

abstract class EffectDelegate(
    protected val filterViewHolder: FilterViewHolder,
    protected val effectControlListener: EffectControlListener
) {
    protected val context: Context = filterViewHolder.context
    abstract val title: String
    /**
     * Typed Any so each subclass chooses its value type. The subclasses shown cast it to Float in
     * initControls, so storing another type makes that cast throw.
     */
    abstract var effectValue: Any

    open fun initControls() {
        filterViewHolder.title.text = title
        filterViewHolder.cancelButton.setOnClickListener {
            hideControls()
            effectControlListener.cancelClicked()
        }
        filterViewHolder.doneButton.setOnClickListener {
            // hideControls runs before doneClicked. It does not touch effectValue, so the listener
            // still receives the last value picked on the bar.
            hideControls()
            effectControlListener.doneClicked(
                javaClass to effectValue
            )
        }
    }

    open fun releaseControls() {
        filterViewHolder.cancelButton.setOnClickListener(null)
        filterViewHolder.doneButton.setOnClickListener(null)
    }

    open fun showControls() {
        initControls()
        ObjectAnimator.ofFloat(
            filterViewHolder.applyControl,
            "translationY",
            0f
        ).apply {
            duration = 100
        }.start()
    }

    open fun hideControls() {
        releaseControls()
        // Slides applyControl down by control_height, away from its resting position at
        // translationY 0.
        ObjectAnimator.ofFloat(
            filterViewHolder.applyControl,
            "translationY",
            context.resources.getDimensionPixelOffset(R.dimen.control_height).toFloat()
        ).apply {
            duration = 100
        }.start()
    }

    protected fun valueChanged() {
        effectControlListener.onValueChanged(javaClass to effectValue)
    }

    protected fun valueChangeStart() {
        effectControlListener.onValueChangeStart(javaClass to effectValue)
    }

    protected fun valueChangeEnd() {
        effectControlListener.onValueChangeEnd(javaClass to effectValue)
    }

    interface EffectControlListener {
        fun doneClicked(effect: Pair<Class<out EffectDelegate>, Any>)
        fun cancelClicked()
        fun onValueChanged(effect: Pair<Class<out EffectDelegate>, Any>)
        fun onValueChangeStart(effect: Pair<Class<out EffectDelegate>, Any>)
        fun onValueChangeEnd(effect: Pair<Class<out EffectDelegate>, Any>)
    }
}
