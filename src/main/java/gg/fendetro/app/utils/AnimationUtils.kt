/*
 * View extensions that animate alpha: fading in makes the view visible as it starts, and fading
 * out hides it when it ends.
 */
package gg.fendetro.app.utils

import android.view.View
import android.view.ViewPropertyAnimator

fun View.fadeIn(): ViewPropertyAnimator {
    return animate()
        .alpha(1f)
        .withStartAction {
            visibility = View.VISIBLE
        }
}

fun View.fadeOut(targetInvisible: Boolean = false): ViewPropertyAnimator {
    return animate()
        .alpha(0f)
        .withEndAction {
            // GONE by default; INVISIBLE keeps the view's layout space.
            visibility = if (targetInvisible) View.INVISIBLE else View.GONE
        }
}
