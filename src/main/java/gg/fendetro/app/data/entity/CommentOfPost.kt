/*
 * Pairs a Comment with a Post so both can be passed as one value.
 */
package gg.fendetro.app.data.entity

data class CommentOfPost(
    val comment: Comment,
    val post: Post
)
