/*
 * Holds the byte range that a DataStorage reports for stored data.
 */
package gg.fendetro.app.screen_recording

data class DataChunk(val range: LongRange)
