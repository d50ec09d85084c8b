/*
 * Gson model for a JSON object holding a list of bounding boxes; SerializedName maps each
 * snake_case key to its field.
 */
package gg.fendetro.app.data.entity

import com.google.gson.annotations.SerializedName

data class GameInfo(@SerializedName("bounding_boxes") val boundingBoxes: List<BoundingBox>) {

    /**
     * Gson skips Kotlin null checks, so a box missing phrases or words still parses, with those
     * fields null.
     */
    data class BoundingBox(
        @SerializedName("center_x") val centerX: Double,
        @SerializedName("center_y") val centerY: Double,
        @SerializedName("delta_x") val deltaX: Double,
        @SerializedName("delta_y") val deltaY: Double,
        @SerializedName("color_filter") val colorFilter: ColorFilter?,
        @SerializedName("phrases") val phrases: List<String>,
        @SerializedName("words") val words: List<String>
    )

    data class ColorFilter(
        @SerializedName("channel") val channel: Channel,
        @SerializedName("other_channels_multiplier") val otherChannelsMultiplier: Float
    )
}
