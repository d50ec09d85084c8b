/*
 * Stand-in for ExoPlayer's ExoPlayerFactory (removed from ExoPlayer before 2.14.2): newSimpleInstance
 * hands on to SimpleExoPlayer.Builder of the ExoPlayer 2.14.2 on the class path. It has no other
 * factory methods.
 */
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerFactory {

  private ExoPlayerFactory() {
  }

  public static SimpleExoPlayer newSimpleInstance(Context context, RenderersFactory renderersFactory,
      TrackSelector trackSelector, LoadControl loadControl) {
    return new SimpleExoPlayer.Builder(context, renderersFactory)
        .setTrackSelector(trackSelector)
        .setLoadControl(loadControl)
        .build();
  }
}
