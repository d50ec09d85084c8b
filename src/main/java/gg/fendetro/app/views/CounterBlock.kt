/*
 * Compound view that inflates its counter layout into itself, fills the description and counter
 * texts once from XML attributes at construction, and lets callers replace either text later
 * through the two setters.
 */
package gg.fendetro.app.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import gg.fendetro.app.R
import gg.fendetro.app.databinding.LayoutCounterBlockBinding

class CounterBlock @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.toolbarStyle
) : LinearLayout(context, attrs, defStyleAttr) {
    private val views = LayoutCounterBlockBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val typedArray = context.theme.obtainStyledAttributes(
                attrs, R.styleable.CounterBlockView, 0, 0
        )
        try {
            // An attribute missing from the XML makes getString return null, which leaves that
            // text empty.
            views.description.text = typedArray.getString(R.styleable.CounterBlockView_descriptionText)
            views.counter.text = typedArray.getString(R.styleable.CounterBlockView_counterText)
        } finally {
            // The finally block releases the styled attributes even if reading one of them throws.
            typedArray.recycle()
        }
    }

    fun setCounter(count: String) {
        views.counter.text = count
    }

    fun setDescription(description: String) {
        views.description.text = description
    }
}
