/*
 * Wraps the single UUID of the post a removal request targets.
 */
package gg.fendetro.app.network.requests

data class RemovePostRequest(val post_uuid: String)
