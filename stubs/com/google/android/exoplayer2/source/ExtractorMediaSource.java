/*
 * Stand-in for ExoPlayer's ExtractorMediaSource (removed from ExoPlayer before 2.14.2): only its
 * Factory, whose createMediaSource(Uri) hands on to ProgressiveMediaSource.Factory of the
 * ExoPlayer 2.14.2 on the class path and returns that ProgressiveMediaSource. It has none of the
 * old class's other options (extractors, custom cache key, tag, event listeners).
 */
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.upstream.DataSource;

public final class ExtractorMediaSource {

  private ExtractorMediaSource() {
  }

  public static final class Factory {

    private final ProgressiveMediaSource.Factory factory;

    public Factory(DataSource.Factory dataSourceFactory) {
      factory = new ProgressiveMediaSource.Factory(dataSourceFactory);
    }

    public MediaSource createMediaSource(Uri uri) {
      return factory.createMediaSource(MediaItem.fromUri(uri));
    }
  }
}
