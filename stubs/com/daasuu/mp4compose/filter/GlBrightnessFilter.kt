/*
 * Stand-in for Mp4Composer-android (com.daasuu.mp4compose.filter): keeps a brightness value (default 0, no
 * change). It draws nothing; the stand-in Mp4Composer does not apply filters.
 */
package com.daasuu.mp4compose.filter

class GlBrightnessFilter : GlFilter() {
    var brightness: Float = 0f
}
