/*
 * Holds one event record: a type string, a timestamp in microseconds, and five non-null payload
 * objects.
 */
package gg.fendetro.app.data.entity

data class Events(
    val eventType: String,
    val timestampMicro: Long,
    val userFollowed: UserFollowed,
    val likesOfPost: LikesOfPost,
    val commentOfPost: CommentOfPost,
    val likesOfComment: LikesOfComment,
    val mentionInComment: MentionInComment,
)
