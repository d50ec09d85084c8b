/*
 * Default toolbar that inflates its own layout and shows any title passed as CharSequence in that
 * layout's toolbarTitle text view.
 */
package gg.fendetro.app.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.Toolbar
import gg.fendetro.app.R
import gg.fendetro.app.databinding.LayoutToolbarBinding

/**
 * Default navigation bar.
 */
class NavBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.toolbarStyle
) : Toolbar(context, attrs, defStyleAttr) {
    private val views = LayoutToolbarBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Does not call super, so the Toolbar's built-in title view is never given the text.
     */
    override fun setTitle(title: CharSequence?) {
        views.toolbarTitle.text = title
    }
}
