/*
 * Holds a status string and a list of Post entities; it has no error code.
 */
package gg.fendetro.app.network.response

import gg.fendetro.app.data.entity.Post

class PostsResponse(val status: String, val posts: List<Post>)
