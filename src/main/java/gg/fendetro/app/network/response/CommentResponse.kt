/*
 * Holds a status string and a single Comment; it does not extend BaseResponse, so it has no error
 * code.
 */
package gg.fendetro.app.network.response

import gg.fendetro.app.data.entity.Comment

class CommentResponse(val status: String, val comment: Comment)
