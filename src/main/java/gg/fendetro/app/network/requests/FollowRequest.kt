/*
 * Request body identifying one user by its UUID.
 */
package gg.fendetro.app.network.requests

data class FollowRequest(
    val user_uuid: String
)
