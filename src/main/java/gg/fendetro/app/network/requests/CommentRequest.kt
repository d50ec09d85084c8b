/*
 * Request body identifying one comment by its UUID.
 */
package gg.fendetro.app.network.requests

data class CommentRequest(
    val comment_uuid: String
)
