package gg.fendetro.app.data.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The sound of a post; only its title is shown.
 */
@Parcelize
data class Song(val title: String) : Parcelable
