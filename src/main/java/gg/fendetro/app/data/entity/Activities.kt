/*
 * Holds a list of events together with the earliest and latest action timestamps of that list and
 * a status string.
 */
package gg.fendetro.app.data.entity

import java.util.Date

data class Activities(
    val actionsMinTimestampMicro: Date,
    val actionMaxTimestampMicro: Date,
    val status: String,
    val events: List<Events>
)
