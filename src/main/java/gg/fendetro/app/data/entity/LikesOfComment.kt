package gg.fendetro.app.data.entity

/**
 * users holds the users who liked the comment.
 */
data class LikesOfComment(
    val users: List<User>,
    val post: Post,
    val comment: Comment
)
