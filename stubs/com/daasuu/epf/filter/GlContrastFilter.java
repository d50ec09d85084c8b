/*
 * Stand-in for ExoPlayerFilter (com.daasuu.epf.filter): keeps a contrast value (default 1, no change).
 * It draws nothing; EPlayerView does not apply filters.
 */
package com.daasuu.epf.filter;

public class GlContrastFilter extends GlFilter {

  private float contrast = 1f;

  public void setContrast(float contrast) {
    this.contrast = contrast;
  }
}
