/*
 * Holds a single token string and a status string.
 */
package gg.fendetro.app.network.response

class TwitterAuthTokenResponse(val token: String, val status: String)
