/*
 * Holds a status string and a list of Comment entities; it has no error code.
 */
package gg.fendetro.app.network.response

import gg.fendetro.app.data.entity.Comment

class CommentsResponse(val status: String, val comments: List<Comment>)
