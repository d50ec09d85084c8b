package gg.fendetro.app.data.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * name and bio may be empty strings; social and birthday may be null.
 */
@Parcelize
data class User(
    val uuid: String,
    val nickname: String,
    val name: String,
    val bio: String,
    val avatar: Avatar,
    val cover: Cover,
    val followersCount: Long,
    val followedCount: Long,
    val isFollowed: Boolean,
    val isFollower: Boolean,
    val isBlocked: Boolean,
    val social: List<Social>?,
    val isActive: Boolean,
    val birthday: String?,
    val phone: String? = null
) : Parcelable
