/*
 * Data class pairing a Twitch username with an email, with generated value equality and copy.
 */
package gg.fendetro.app.network.response

data class TwitchData(val twitchUsername: String, val email: String)
