/*
 * Carries a code and a redirect URI, which defaults to a fixed site address.
 */
package gg.fendetro.app.network.requests

data class TwitterDataByVerifierRequest(
    val code: String, val redirect_uri: String = "https://site.example",
)
