/*
 * Stand-in for ExoPlayerFilter (com.daasuu.epf): how EPlayerView fits the video. Only the scale type
 * the app uses; it maps to ExoPlayer 2.14.2's AspectRatioFrameLayout resize mode.
 */
package com.daasuu.epf;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

public enum PlayerScaleType {
  RESIZE_FIT_HEIGHT(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);

  final int resizeMode;

  PlayerScaleType(int resizeMode) {
    this.resizeMode = resizeMode;
  }
}
