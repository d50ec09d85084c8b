/*
 * Lets `dir / "name"` build a File for a child path.
 */
package gg.fendetro.app.utils

import java.io.File

operator fun File.div(child: String): File {
    return File(this, child)
}
