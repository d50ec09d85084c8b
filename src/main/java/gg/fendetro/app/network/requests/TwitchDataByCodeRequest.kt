/*
 * Carries a code and a redirect URI, which falls back to a fixed default.
 */
package gg.fendetro.app.network.requests

class TwitchDataByCodeRequest(
    val code: String, val redirect_uri: String = "https://signup-dev.example/registration"
)
