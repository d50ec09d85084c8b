package gg.fendetro.app.data.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Wraps a bare string at runtime; any value is accepted, not only the named constants below.
 * Parcelable so that Social, which holds it, can be parcelled.
 */
@Parcelize
@JvmInline
value class SocialName(val value: String) : Parcelable {
    companion object {
        val Twitter: SocialName = SocialName("twitter")
        val Twitch: SocialName = SocialName("twitch")
    }
}
