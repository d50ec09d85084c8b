package gg.fendetro.app.utils

/** Data class which describes a cutting range in video
 * @property startPosition starting position of the range
 * @property endPosition ending position of the range
 * The difference between startPosition and endPosition is the range's duration
 */
data class VideoRange(var startPosition: Long, var endPosition: Long) {
    /**
     * Negative when endPosition is before startPosition. The unit is that of the positions.
     */
    fun cutDuration(): Long = endPosition - startPosition
}
