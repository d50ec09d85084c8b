/*
 * Holds a comment's text, like state, like count and owner; the published time may be null.
 */
package gg.fendetro.app.data.entity

import gg.fendetro.app.utils.MicroDate

data class Comment(
    val uuid: String,
    val timestampMicroPublished: MicroDate?,
    val text: String,
    val isLiked: Boolean,
    val countLikes: Long,
    val owner: User
)
