package gg.fendetro.app.utils

import android.icu.text.DateFormat
import gg.fendetro.app.ui.activities.ActivitiesAdapter.DividerType

import java.util.Date

/**
 * Converts time  to a human time ago format.
 *
 * @param date Date describing reference time
 * @param timeProvider provides the current time in milliseconds
 * @param withAgo Boolean to identify if we want appending an ago to string or not
 * @return formatted date if the difference between dates is more than a year
 * Else relative time
 */
fun formatAgo(date: Date, timeProvider: () -> Long, withAgo: Boolean = false): String {
    val SEC_IN_SECOND = 1L
    val SEC_IN_MINUTE = 60 * SEC_IN_SECOND
    val SEC_IN_HOUR = 60 * SEC_IN_MINUTE
    val SEC_IN_DAY = 24 * SEC_IN_HOUR
    val SEC_IN_WEEK = 7 * SEC_IN_DAY
    val SEC_IN_YEAR = 365 * SEC_IN_DAY
    val timeFormat = longArrayOf(SEC_IN_SECOND, SEC_IN_MINUTE, SEC_IN_HOUR, SEC_IN_DAY, SEC_IN_WEEK, SEC_IN_YEAR)
    val ago = arrayOf("s ago", "m ago", "h ago", "d ago", "w ago", "y ago")
    val beforeRightAway = arrayOf("s", "m", "h", "d", "w", "y")
    val dateMs = date.time
    val timeOfDate = dateMs / 1000


    // Future dates also give zero or a negative value and fall into "now".
    val timePastInSec: Long = timeProvider() / 1000 - timeOfDate
    return if (timePastInSec <= 1) {
        "now"
    } else {

        // The first match is never index 0, because the past time is at least 2 here, so i - 1
        // stays in range.
        for (i in timeFormat.indices) {
            if (timePastInSec < timeFormat[i]) {
                // Truncates to the next smaller unit. For example, 90 seconds gives 90 / 60 =
                // "1m", and 3 days gives "3d".
                return "${timePastInSec / timeFormat[i - 1]}${if (withAgo) ago[i - 1] else beforeRightAway[i - 1]}"
            }
        }


        // Reached from a full 365-day year onward, where an absolute date replaces the relative
        // one.
        return DateFormat.getDateInstance().format(date)

    }

}

/**
 * Returns the activity grouping type depending on how long ago the date was.
 */
fun getTypeAgoForActivities(date: Date, timeProvider: () -> Long): Int {
    val SEC_IN_SECOND = 1L
    val SEC_IN_MINUTE = 60 * SEC_IN_SECOND
    val SEC_IN_HOUR = 60 * SEC_IN_MINUTE
    val SEC_IN_DAY = 24 * SEC_IN_HOUR
    val SEC_IN_WEEK = 7 * SEC_IN_DAY
    // A month here is a fixed 28 days.
    val SEC_IN_MONTH = 4 * SEC_IN_WEEK
    val timeFormat = longArrayOf(
        SEC_IN_SECOND,
        SEC_IN_MINUTE,
        SEC_IN_HOUR,
        SEC_IN_DAY,
        SEC_IN_WEEK,
        SEC_IN_MONTH
    )

    val groupActivity = arrayOf(
        DividerType.TODAY,
        DividerType.TODAY,
        DividerType.TODAY,
        DividerType.THIS_WEEK,
        DividerType.THIS_MONTHS,
        DividerType.PREVIOUSLY
    )

    val dateMs = date.time
    val timeOfDate = dateMs / 1000

    val timePastInSec: Long = timeProvider() / 1000 - timeOfDate

    // Future dates land here too and get the newest group.
    if (timePastInSec <= 1) {
        return groupActivity[0]
    } else {

        // Under a day gives 10, under a week gives 20, and under 28 days gives 30.
        for (i in timeFormat.indices) {
            if (timePastInSec < timeFormat[i]) {
                return groupActivity[i - 1]
            }
        }

        // 28 days or more.
        return groupActivity[5]
    }
}
