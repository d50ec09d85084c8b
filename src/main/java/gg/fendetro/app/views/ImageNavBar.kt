/*
 * Toolbar that inflates an image layout into itself and overrides setTitle with an empty body, so
 * a title passed as CharSequence is never displayed.
 */
package gg.fendetro.app.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.Toolbar
import gg.fendetro.app.R

class ImageNavBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.toolbarStyle
) : Toolbar(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_toolbar_image, this, true)
    }

    override fun setTitle(title: CharSequence?) {
        // disable title
    }
}
