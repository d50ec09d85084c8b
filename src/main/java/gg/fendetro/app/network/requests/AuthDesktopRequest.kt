/*
 * Single-field request body carrying a gateway string.
 */
package gg.fendetro.app.network.requests

data class AuthDesktopRequest(
    val gateway: String
)
