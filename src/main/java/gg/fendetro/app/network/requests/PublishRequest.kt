/*
 * Bundles a game, preview and video UUID with a title and text to publish.
 */
package gg.fendetro.app.network.requests

data class PublishRequest(
    val game_uuid: String,
    val preview_uuid: String,
    val video_uuid: String,
    val title: String,
    val text: String
)
