/*
 * Stand-in for ExoPlayerFilter (com.daasuu.epf.filter): the base of the preview filters. It holds no
 * shader and draws nothing; EPlayerView does not apply filters.
 */
package com.daasuu.epf.filter;

public class GlFilter {
}
