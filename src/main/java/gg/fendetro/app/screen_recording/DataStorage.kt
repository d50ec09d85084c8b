/*
 * Closeable byte store: adding data yields a chunk to read or remove later.
 */
package gg.fendetro.app.screen_recording

import java.io.Closeable

interface DataStorage: Closeable {
    fun addData(data: ByteArray): DataChunk
    fun getData(chunk: DataChunk, output: ByteArray)
    fun removeData(chunk: DataChunk)
}
