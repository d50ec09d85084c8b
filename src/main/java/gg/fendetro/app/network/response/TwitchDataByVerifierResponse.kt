/*
 * Wraps a single TwitchData value together with a status string.
 */
package gg.fendetro.app.network.response

class TwitchDataByVerifierResponse(val twitchData: TwitchData, val status: String)
