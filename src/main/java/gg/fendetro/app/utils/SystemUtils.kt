/*
 * Lists a directory's files, optionally filtered, returning an empty array instead of null.
 */
package gg.fendetro.app.utils

import java.io.File
import java.io.FileFilter

fun File.listFilesSafe(filter: FileFilter? = null): Array<File> {
    return (if (filter == null) listFiles() else listFiles(filter)) ?: arrayOf()
}
