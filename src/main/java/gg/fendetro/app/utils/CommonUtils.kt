/*
 * Small helpers that shorten like counts, read nullable ints as flags and open a URL in a viewing
 * app.
 */
package gg.fendetro.app.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Integer division truncates, so 15999 gives "15K" and 2500000 gives "2M".
 */
fun formatLikesCounter(counter: Long) =
    if (counter < 10000) {
        counter.toString()
    } else if (counter < 1000000) {
        "${counter / 1000}K"
    } else {
        "${counter / 1000000}M"
    }

fun Int?.toBoolean() = this != null && this >= 1

fun Context.openUrl(url: String) {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = Uri.parse(url)
    startActivity(intent)
}
