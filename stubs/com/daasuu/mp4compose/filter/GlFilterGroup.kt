/*
 * Stand-in for Mp4Composer-android (com.daasuu.mp4compose.filter): a filter made of other filters, kept
 * in the order given. It draws nothing; the stand-in Mp4Composer does not apply filters.
 */
package com.daasuu.mp4compose.filter

class GlFilterGroup(filters: List<GlFilter>) : GlFilter() {
    private val filters: List<GlFilter> = filters.toList()
}
