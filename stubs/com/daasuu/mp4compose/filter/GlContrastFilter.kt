/*
 * Stand-in for Mp4Composer-android (com.daasuu.mp4compose.filter): keeps a contrast value (default 1, no
 * change). It draws nothing; the stand-in Mp4Composer does not apply filters.
 */
package com.daasuu.mp4compose.filter

class GlContrastFilter : GlFilter() {
    var contrast: Float = 1f
}
