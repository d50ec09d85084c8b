/*
 * Stand-in for Mp4Composer-android (com.daasuu.mp4compose.filter): the base of the export filters. It
 * holds no shader and draws nothing; the stand-in Mp4Composer does not apply filters.
 */
package com.daasuu.mp4compose.filter

open class GlFilter
