/*
 * Holds a status string and a single Post; it does not extend BaseResponse.
 */
package gg.fendetro.app.network.response

import gg.fendetro.app.data.entity.Post

class PostResponse(val status: String, val post: Post)
