package gg.fendetro.app.data.entity

/**
 * imageUrl is a template with %{width} and %{height} placeholders.
 */
data class TwitchVideo(
    val videoUrl: String,
    val imageUrl: String
)
