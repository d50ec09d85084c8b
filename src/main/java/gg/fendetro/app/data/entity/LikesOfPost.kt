package gg.fendetro.app.data.entity

/**
 * users holds the users who liked the post.
 */
data class LikesOfPost(
    val users: List<User>,
    val post: Post
)
