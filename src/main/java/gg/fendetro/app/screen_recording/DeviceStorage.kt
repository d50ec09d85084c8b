/*
 * Keeps byte arrays in one file opened through RandomAccessFile and reuses the space of removed
 * data. addData writes data into the first free gap that fits, or else at the end of the file, and
 * returns the chunk it occupies; getData and removeData take such chunks back. removeData records
 * freed ranges in emptyRanges, merging them with neighbouring gaps, and shrinks the file when the
 * freed bytes reach its end. addData, getData and removeData throw once close has run, and close
 * deletes the file.
 */
package gg.fendetro.app.screen_recording

import android.util.Log
import gg.fendetro.app.utils.length
import java.io.File
import java.io.RandomAccessFile

class DeviceStorage(
    private val file: File
): DataStorage {
    private var closed = false
    /**
     * Logical end of stored data; appends start here and removeData moves it back when it
     * truncates.
     */
    private var storageSize = 0L
    private val storage = RandomAccessFile(file, "rw")
    /**
     * Free gaps inside the file, kept in offset order because removeData inserts each one beside
     * its neighbours.
     */
    private val emptyRanges = mutableListOf<LongRange>()

    init {
        // Drops any leftover content so the file length matches a storageSize of zero.
        storage.setLength(0L)
    }

    override fun addData(data: ByteArray): DataChunk {
        checkClosed()

        // Empty input takes no space, and getData and removeData return early for the empty chunk.
        if (data.isEmpty()) {
            return DataChunk(LongRange.EMPTY)
        }

        // First fit: writing 40 bytes into the gap 100..199 leaves the gap 140..199 and returns
        // the chunk 100 until 140.
        emptyRanges.indexOfFirst { it.length >= data.size }.let {
            val emptyRange = if (it >= 0) emptyRanges[it] else null

            if (emptyRange != null) {
                if (emptyRange.length > data.size) {
                    emptyRanges[it] = emptyRange.first + data.size..emptyRange.last
                } else {
                    emptyRanges.removeAt(it)
                }

                log("storing data at: ${emptyRange.first / 1024 / 1024}MB")
                storage.seek(emptyRange.first)
                storage.write(data)

                return DataChunk(emptyRange.first until emptyRange.first + data.size)
            }
        }

        // When no gap fits, a last gap is reused only if it reaches storageSize; storageSize then
        // grows by how far the data runs past that gap.
        val lastEmptyRange = emptyRanges.lastOrNull()

        return if (lastEmptyRange != null && lastEmptyRange.last >= storageSize) {
            log("storing data at: ${lastEmptyRange.first / 1024 / 1024}MB")
            storage.seek(lastEmptyRange.first)
            storage.write(data)

            storageSize += data.size - lastEmptyRange.length
            DataChunk(lastEmptyRange.first until storageSize)
        } else {
            log("storing data at: ${storageSize / 1024 / 1024}MB")
            storage.seek(storageSize)
            storage.write(data)

            storageSize += data.size

            // An append at size 50 of 10 bytes returns 50 until 60.
            DataChunk(storageSize - data.size until storageSize)
        }
    }

    /**
     * Copies the chunk's bytes into output from index 0, so output must hold at least the chunk's
     * length.
     */
    override fun getData(chunk: DataChunk, output: ByteArray) {
        checkClosed()

        if (chunk.range.isEmpty()) {
            return
        }

        if (chunk.range.first < 0 || chunk.range.last >= storageSize) {
            throw IllegalArgumentException("Chunk is out of available storage")
        }

        // Rejects a chunk that lies wholly inside one recorded gap.
        if (emptyRanges.any { it.first <= chunk.range.first && it.last >= chunk.range.last }) {
            throw IllegalArgumentException("Trying to get data of an empty region")
        }

        storage.seek(chunk.range.first)
        storage.read(output, 0, chunk.range.length.toInt())
    }

    override fun removeData(chunk: DataChunk) {
        checkClosed()

        if (chunk.range.isEmpty()) {
            return
        }

        if (emptyRanges.any { it.first <= chunk.range.first && it.last >= chunk.range.last }) {
            throw IllegalArgumentException("Trying to remove chunk for an empty region")
        }

        if (chunk.range.first < 0 || chunk.range.last >= storageSize) {
            throw IllegalArgumentException("Chunk is out of available storage")
        }

        // Nearest gaps strictly before and after the chunk; a gap touches the chunk only when its
        // edge is one byte away.
        val prevRangeIndex = emptyRanges.indexOfLast { it.last < chunk.range.first }
        val nextRangeIndex = emptyRanges.indexOfFirst { it.first > chunk.range.last }

        val prevRange = if (prevRangeIndex >= 0) emptyRanges[prevRangeIndex] else null
        val nextRange = if (nextRangeIndex >= 0) emptyRanges[nextRangeIndex] else null

        // Merge the freed chunk with adjacent empty ranges, or shrink the file when it ends the storage
        if (prevRange == null && nextRange == null) {
            // No gaps around it: a chunk ending at the last byte shrinks the file to its start, so
            // chunk 60..99 at size 100 leaves size 60.
            if (chunk.range.last == storageSize - 1) {
                storageSize = chunk.range.first
                storage.setLength(storageSize)
            } else {
                emptyRanges.add(chunk.range)
            }
        } else if (prevRange == null) {
            // Extends the following gap backwards when adjacent, otherwise inserts before it to
            // keep offset order.
            if (nextRange!!.first == chunk.range.last + 1) {
                emptyRanges[nextRangeIndex] = chunk.range.first..nextRange.last
            } else {
                emptyRanges.add(nextRangeIndex, chunk.range)
            }
        } else if (nextRange == null) {
            // With an adjacent previous gap and the chunk at the end, the gap is dropped as well,
            // so gap 20..39 plus chunk 40..99 at size 100 leaves size 20.
            if (prevRange.last == chunk.range.first - 1) {
                if (chunk.range.last == storageSize - 1) {
                    storageSize = prevRange.first
                    storage.setLength(storageSize)
                    emptyRanges.removeAt(prevRangeIndex)
                } else {
                    emptyRanges[prevRangeIndex] = prevRange.first..chunk.range.last
                }
            } else {
                if (chunk.range.last == storageSize - 1) {
                    storageSize = chunk.range.first
                    storage.setLength(storageSize)
                } else {
                    emptyRanges.add(prevRangeIndex + 1, chunk.range)
                }
            }
        } else {
            // A chunk touching both gaps merges all three into the previous entry, so gaps 0..9
            // and 20..29 with chunk 10..19 become 0..29.
            if (nextRange.first == chunk.range.last + 1) {
                if (prevRange.last == chunk.range.first - 1) {
                    emptyRanges[prevRangeIndex] = prevRange.first..nextRange.last
                    emptyRanges.removeAt(nextRangeIndex)
                } else {
                    emptyRanges[nextRangeIndex] = chunk.range.first..nextRange.last
                }
            } else {
                if (prevRange.last == chunk.range.first - 1) {
                    emptyRanges[prevRangeIndex] = prevRange.first..chunk.range.last
                } else {
                    emptyRanges.add(nextRangeIndex, chunk.range)
                }
            }
        }
    }

    override fun close() {
        // Repeated calls return early, so the file is closed and deleted only once.
        if (closed) {
            return
        }

        storage.close()
        file.delete()

        storageSize = 0L
        emptyRanges.clear()

        closed = true
    }

    /**
     * Called first by addData, getData and removeData.
     */
    private fun checkClosed() {
        if (closed) {
            throw IllegalStateException("Can't perform actions on the closed object")
        }
    }

    private companion object {
        @Deprecated("This is required only for debugging and should be disabled for release")
        private const val LOGGING_ENABLED = false

        /**
         * Writes to the Android debug log only when LOGGING_ENABLED is true, and it is set to
         * false.
         */
        private fun log(message: String) {
            if (LOGGING_ENABLED) {
                Log.d("DeviceStorage", message)
            }
        }
    }
}
