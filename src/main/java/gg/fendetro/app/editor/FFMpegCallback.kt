package gg.fendetro.app.editor

import java.io.File

interface FFMpegCallback {
    fun onSuccess(convertedFile: File, type: String)
    fun onFailure(error: Exception)
    fun onNotAvailable(error: Exception)
    fun onFinish()
    /**
     * Progress arrives as a String, not a number.
     */
    fun onProgress(progress: String)
}
