@file:JvmName("WindowInsetsUtilsKt")

package gg.fendetro.app.utils

import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat

/**
 * Partially consume system window insets.
 *
 * @param left Consume system window in left side.
 * @param top Consume system window in upper side.
 * @param right Consume system window in right side.
 * @param bottom Consume system window in lower side.
 *
 * @return WindowInsetsCompat The consumed window insets.
 */
fun WindowInsetsCompat.consumeSystemWindowInsets(
    left: Boolean = false,
    top: Boolean = false,
    right: Boolean = false,
    bottom: Boolean = false
): WindowInsetsCompat {

    return when {
        // With no side requested, the same instance is returned unchanged.
        !left && !top && !right && !bottom -> this
        // With all four sides requested, every system window inset is consumed at once.
        left && top && right && bottom -> consumeSystemWindowInsets()
        else -> {
            // Only the requested sides are zeroed. Insets (0, 63, 0, 126) with top = true become
            // (0, 0, 0, 126).
            WindowInsetsCompat.Builder(this).setSystemWindowInsets(
                Insets.of(
                    if (left) 0 else this.systemWindowInsetLeft,
                    if (top) 0 else this.systemWindowInsetTop,
                    if (right) 0 else this.systemWindowInsetRight,
                    if (bottom) 0 else this.systemWindowInsetBottom
                )
            ).build()
        }
    }
}
