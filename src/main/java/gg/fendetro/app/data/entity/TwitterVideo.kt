package gg.fendetro.app.data.entity

/**
 * Urls as the server sends them; imageUrl may still use http.
 */
data class TwitterVideo(
    val videoUrl: String,
    val imageUrl: String
)
