/*
 * Counts the elements of an inclusive range: 3..7 gives 5, and an empty range gives 0.
 */
package gg.fendetro.app.utils

val LongRange.length: Long
    get() = if (isEmpty()) 0L else last - first + 1L
