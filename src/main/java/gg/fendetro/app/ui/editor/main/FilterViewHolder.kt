/*
 * Wraps the apply controls, the effect controls and the trim bar of an editor layout. The effect
 * controls start hidden and fully transparent. The button, seek bar and text getters search the
 * views again on every access instead of caching them. fromView finds the three parts in a root
 * view by id.
 */
package gg.fendetro.app.ui.editor.main

import android.content.Context
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import gg.fendetro.app.R
import gg.fendetro.app.views.editor.TrimSeekBarView

class FilterViewHolder(
    val applyControl: View,
    val effectControls: View,
    val trimSeekBar: TrimSeekBarView
) {

    /**
     * Showing the effect controls later needs both the visibility and the alpha changed.
     */
    init {
        effectControls.visibility = View.GONE
        effectControls.alpha = 0f
    }

    val cancelButton: View get() = applyControl.findViewById<View>(R.id.cancel_button)
    val doneButton: View get() = applyControl.findViewById<View>(R.id.done_button)
    val seekBar: SeekBar get() = effectControls.findViewById<SeekBar>(R.id.effect_seekbar)
    val title: TextView get() = effectControls.findViewById<TextView>(R.id.effect_title)
    val valueView: TextView get() = effectControls.findViewById<TextView>(R.id.effect_value)
    val context: Context get() = effectControls.context

    companion object {
        fun fromView(view: View): FilterViewHolder {
            return FilterViewHolder(
                view.findViewById(R.id.apply_controls),
                view.findViewById(R.id.effect_controls),
                view.findViewById(R.id.trimBar)
            )
        }
    }
}
