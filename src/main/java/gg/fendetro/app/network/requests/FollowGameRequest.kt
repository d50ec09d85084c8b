/*
 * Request body identifying one game by its UUID.
 */
package gg.fendetro.app.network.requests

data class FollowGameRequest(
    val game_uuid: String
)
