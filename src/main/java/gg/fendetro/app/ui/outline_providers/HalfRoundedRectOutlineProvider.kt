package gg.fendetro.app.ui.outline_providers

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * A rectangle of the view's size whose corner radius is half the shorter side, so the ends are
 * half circles (a circle for a square view).
 */
object HalfRoundedRectOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        val radius = minOf(view.width, view.height) / 2f
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
}
