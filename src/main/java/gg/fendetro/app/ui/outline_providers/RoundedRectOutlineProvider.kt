package gg.fendetro.app.ui.outline_providers

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * A rectangle of the view's size with corners of [radiusPx].
 */
class RoundedRectOutlineProvider(private val radiusPx: Int) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radiusPx.toFloat())
    }
}
