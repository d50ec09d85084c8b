/*
 * Describes a game by short name and uuid, with optional details defaulting to null; Parcelize
 * generates the Parcelable code so instances can travel in Android bundles.
 */
package gg.fendetro.app.data.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Game(
    val shortName: String,
    val uuid: String,
    val type: String? = null,
    val longName: String? = null,
    val description: String? = null,
    val overwolfId: Int? = null,
    val logo: Avatar? = null,
    val followersCount: Long? = null,
    val isFollower: Boolean = false,
): Parcelable
