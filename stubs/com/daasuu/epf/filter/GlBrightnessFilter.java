/*
 * Stand-in for ExoPlayerFilter (com.daasuu.epf.filter): keeps a brightness value (default 0, no change).
 * It draws nothing; EPlayerView does not apply filters.
 */
package com.daasuu.epf.filter;

public class GlBrightnessFilter extends GlFilter {

  private float brightness = 0f;

  public void setBrightness(float brightness) {
    this.brightness = brightness;
  }
}
