/*
 * Stand-in for ExoPlayerFilter (com.daasuu.epf.filter): keeps a saturation value (default 1, no change).
 * It draws nothing; EPlayerView does not apply filters.
 */
package com.daasuu.epf.filter;

public class GlSaturationFilter extends GlFilter {

  private float saturation = 1f;

  public void setSaturation(float saturation) {
    this.saturation = saturation;
  }
}
