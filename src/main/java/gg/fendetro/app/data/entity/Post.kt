package gg.fendetro.app.data.entity

import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * share_link keeps the JSON key as its own name. creator is null for posts listed under their own
 * author's profile.
 */
@Parcelize
data class Post(
    val uuid: String,
    val creator: User?,
    val game: Game,
    val title: String,
    val share_link: String,
    val song: Song?,
    val countComments: Long,
    val countLikes: Long,
    val countViews: Long,
    val isLiked: Boolean,
    val timestampPublished: Date,
    val timestampMicroPublished: Long,
    val preview: Avatar,
    val video: Video
) : Parcelable
