/*
 * Stand-in for Toro's ExoPlayer extension (im.ene.toro.exoplayer): builds SimpleExoPlayers of the
 * ExoPlayer 2.14.2 on the class path with the Config's LoadControl, and ProgressiveMediaSources that
 * read through the Config's Cache (when it has one) from DefaultDataSourceFactory (http, https,
 * file, content, asset). It does not build DASH, HLS or SmoothStreaming sources and ignores the
 * file extension hint.
 */
package im.ene.toro.exoplayer;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;

public class DefaultExoCreator implements ExoCreator {

  private final Context context;
  private final Config config;
  private final DataSource.Factory dataSourceFactory;

  public DefaultExoCreator(@NonNull Context context, @NonNull Config config) {
    this.context = context.getApplicationContext();
    this.config = config;
    DataSource.Factory upstream = new DefaultDataSourceFactory(this.context);
    if (config.cache != null) {
      dataSourceFactory = new CacheDataSource.Factory()
          .setCache(config.cache)
          .setUpstreamDataSourceFactory(upstream)
          .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
    } else {
      dataSourceFactory = upstream;
    }
  }

  @NonNull
  @Override
  public SimpleExoPlayer createPlayer() {
    return new SimpleExoPlayer.Builder(context, new DefaultRenderersFactory(context))
        .setTrackSelector(new DefaultTrackSelector(context))
        .setLoadControl(config.loadControl)
        .build();
  }

  @NonNull
  @Override
  public MediaSource createMediaSource(@NonNull Uri uri, @Nullable String fileExt) {
    return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
  }
}
