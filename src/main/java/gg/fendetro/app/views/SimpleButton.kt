/*
 * Text view used as a button. It can read a corner radius from XML to clip itself to a rounded
 * rectangle, and it uses the theme's selectableItemBackground as its foreground so that presses
 * show feedback.
 */
package gg.fendetro.app.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import gg.fendetro.app.R
import gg.fendetro.app.ui.outline_providers.RoundedRectOutlineProvider
import gg.fendetro.app.utils.Utils
import gg.fendetro.app.utils.getDrawableCompat

/**
 * Button that justs set a different [foreground] drawable when clicked.
 */
class SimpleButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.SimpleButton,
                defStyleAttr,
                0
        )
        val radius = typedArray.getDimensionPixelSize(R.styleable.SimpleButton_buttonCornerRadius, 0)
        typedArray.recycle()
        // A radius of zero, which is the default when the attribute is missing, leaves the default
        // outline and no clipping.
        if (radius > 0) {
            outlineProvider = RoundedRectOutlineProvider(radius)
            clipToOutline = true
        }

        // If the theme lookup returns null, the foreground is left unchanged.
        Utils.run { context.getThemeAttribute(android.R.attr.selectableItemBackground) }?.let {
            foreground = context.getDrawableCompat(it.resourceId)
        }
    }
}
