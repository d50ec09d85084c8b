package gg.fendetro.app.data.entity

/**
 * The comment that mentions the user, and the post it belongs to.
 */
data class MentionInComment(
    val comment: Comment,
    val post: Post
)
