/*
 * Request body carrying a post's UUID and the comment text.
 */
package gg.fendetro.app.network.requests

data class AddCommentRequest(
    val post_uuid: String,
    val text: String
)
