/*
 * Streams a video file as an OkHttp request body in 2048-byte chunks, posting the upload
 * percentage to a LiveData after each read. contentLength reports the file size. Each writeTo call
 * opens a fresh stream, so a repeated write restarts progress from zero.
 */
package gg.fendetro.app.network

import androidx.lifecycle.MutableLiveData

import java.io.File
import java.io.FileInputStream
import java.io.IOException

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import okio.BufferedSink

class ProgressVideoRequestBody(
    val uploadVideoProgressPercent: MutableLiveData<Int>,
    val file: File
) : RequestBody() {

    override fun contentType(): MediaType? {
        return "video".toMediaTypeOrNull()
    }

    @Throws(IOException::class)
    override fun contentLength(): Long {
        return file.length()
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        val fileInputStream = FileInputStream(file)
        val buffer = ByteArray(BUFFER_SIZE)
        val fileLength = file.length()
        try {
            var uploaded = 0L
            var read: Int
            try {
                while ((fileInputStream.read(buffer).also { read = it }) > 0) {
                    uploaded += read.toLong()
                    // For a 10,000-byte file, the first chunk gives 100 * 2048 / 10,000 = 20. A
                    // negative product yields -1. The body runs only after a positive read, so an
                    // empty file never divides.
                    val percent = (100 * uploaded / fileLength).run {
                        if (this < 0) {
                            -1
                        } else {
                            this.toInt()
                        }
                    }

                    // The posted value counts bytes read before they reach the sink, and rapid
                    // postValue calls may coalesce.
                    uploadVideoProgressPercent.postValue(percent)

                    sink.write(buffer, 0, read)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Rethrown after logging so the upload call fails.
                throw e
            }
        } finally {
            fileInputStream.close()
        }
    }

    companion object {
        const val BUFFER_SIZE = 2048
    }
}
