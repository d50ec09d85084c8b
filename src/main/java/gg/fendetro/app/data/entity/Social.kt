package gg.fendetro.app.data.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A linked social account; username is empty when the link holds no account.
 */
@Parcelize
data class Social(
    val name: SocialName,
    val username: String
) : Parcelable
