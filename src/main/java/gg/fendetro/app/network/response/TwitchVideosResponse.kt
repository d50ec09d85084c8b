/*
 * Holds a list of TwitchVideo entities and a status string; it has no error code.
 */
package gg.fendetro.app.network.response

import gg.fendetro.app.data.entity.TwitchVideo

class TwitchVideosResponse(val videos: List<TwitchVideo>, val status: String)
