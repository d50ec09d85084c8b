/*
 * Stand-in for Mp4Composer-android (com.daasuu.mp4compose.filter): keeps a saturation value (default 1, no
 * change). It draws nothing; the stand-in Mp4Composer does not apply filters.
 */
package com.daasuu.mp4compose.filter

class GlSaturationFilter : GlFilter() {
    var saturation: Float = 1f
}
