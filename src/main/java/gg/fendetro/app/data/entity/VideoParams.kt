package gg.fendetro.app.data.entity

/**
 * duration is in whole seconds; width and height in pixels.
 */
data class VideoParams(
    val duration: Int,
    val width: Int,
    val height: Int
)
