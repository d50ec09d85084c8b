/*
 * Request body identifying one post by its UUID.
 */
package gg.fendetro.app.network.requests

data class LikesPostRequest(
    val post_uuid: String
)
