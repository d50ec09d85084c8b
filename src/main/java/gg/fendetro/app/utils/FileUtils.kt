/*
 * Reads a raw JSON resource into any type with Gson. It deletes a file by trying its path, then
 * its canonical path, then the app's private files by name, and it tries each step only if the
 * file still exists.
 */
package gg.fendetro.app.utils

import android.content.Context

import androidx.annotation.RawRes

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.File
import java.io.IOException

object FileUtils {
    /**
     * The anonymous TypeToken keeps the generic arguments of T, such as List<Item>, so Gson can
     * build the right type.
     */
    inline fun <reified T> readJsonFile(context: Context, @RawRes rawResId: Int) = context.resources
        .openRawResource(rawResId)
        .bufferedReader()
        .use { Gson().fromJson<T>(it, object : TypeToken<T>() {}.type) }

    @Throws(IOException::class)
    fun removeFile(context: Context, file: File) {
        file.delete()
        if (file.exists()) {
            file.canonicalFile.delete()
            if (file.exists()) {
                context.applicationContext.deleteFile(file.name)
            }
        }
    }
}
