/*
 * Lets a parent fragment receive the title and background from a child recorder fragment.
 */
package gg.fendetro.app.ui.editor.importvideo.recorder

import android.graphics.drawable.Drawable
import androidx.fragment.app.Fragment

interface ScreenRecorderDelegate {
    fun setTitleFor(fragment: Fragment, title: String)
    fun setBackgroundImageFor(fragment: Fragment, background: Drawable)
}
