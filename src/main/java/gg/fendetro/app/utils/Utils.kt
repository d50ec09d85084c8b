/*
 * Gathers independent app helpers on one object; the only state they share is the decimal
 * formatter used by formatThousands, so calls need no particular order.
 */
package gg.fendetro.app.utils

import android.content.Context
import android.net.Uri
import android.util.TypedValue

import androidx.lifecycle.MutableLiveData

import gg.fendetro.app.R
import gg.fendetro.app.data.entity.CoverColor

import java.io.File
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

object Utils {

    /**
     * Pattern "#.#" keeps at most one decimal, and the separator is forced to '.' whatever the
     * locale.
     */
    private val numberFormat = DecimalFormat(
        "#.#",
        DecimalFormatSymbols().apply { decimalSeparator = '.' }
    )

    /**
     * Returns the resolved TypedValue, or null when the theme doesn't define the attribute.
     */
    fun Context.getThemeAttribute(attributeId: Int) =
        TypedValue().let {
            if (theme.resolveAttribute(
                    attributeId,
                    it,
                    true
                )
            ) it else null
        }

    /**
     * Skipping equal values avoids notifying observers again; since it assigns value, it must run
     * on the main thread.
     */
    fun <T> MutableLiveData<T>.setIfDifferent(value: T) {
        if (this.value != value) {
            this.value = value
        }
    }

    /**
     * Divides by 1000 until under 1000, counting steps: 1530000 takes two divisions to 1.53,
     * printed as "1.5" followed by the divider string twice.
     */
    fun formatThousands(context: Context, value: Long): String {
        if (value <= 999) return value.toString()

        var displayValue = value.toDouble()
        var remaining = value
        var divisions = 0

        while (remaining >= 1000) {
            remaining /= 1000
            displayValue /= 1000
            divisions++
        }

        val divider = context.getString(R.string.thousands_divider)

        return numberFormat.format(displayValue) + divider.repeat(divisions)
    }

    fun convertHttpToHttps(url: String) = url.replace("http:", "https:")

    fun generatePreviewUrlForTwitch(url: String) =
        url.replace("%{width}", "1920").replace("%{height}", "1080")

    fun checkExistsFileByUrl(videoUrl: String, context: Context): Boolean {
        // Looks for a cache file named after the URL's last path segment, falling back to a fixed
        // name when there is none.
        val fileName = Uri.parse(videoUrl).lastPathSegment ?: "fendetro_video.mp4"
        return File(context.cacheDir, fileName).exists()
    }

    fun coverColorToColorRes(color: CoverColor): Int {
        return when (color) {
            CoverColor.VIOLET -> R.color.profile_cover_violet
            CoverColor.YELLOW -> R.color.profile_cover_yellow
            CoverColor.LIGHT_GREEN -> R.color.profile_cover_light_green
            CoverColor.PINK -> R.color.profile_cover_pink
            CoverColor.CYAN -> R.color.profile_cover_cyan
            CoverColor.GREEN -> R.color.profile_cover_green
            CoverColor.ORANGE -> R.color.profile_cover_orange
            CoverColor.RED -> R.color.profile_cover_red
            else -> R.color.profile_cover_violet
        }
    }

    fun formatNickname(nickname: String): String {
        return "@$nickname"
    }
}
