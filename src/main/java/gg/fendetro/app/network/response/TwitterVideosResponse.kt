/*
 * Holds a list of TwitterVideo entities and a status string; it has no error code.
 */
package gg.fendetro.app.network.response

import gg.fendetro.app.data.entity.TwitterVideo

class TwitterVideosResponse(val videos: List<TwitterVideo>, val status: String)
