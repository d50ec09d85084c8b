/*
 * Stand-in for Toro's ExoPlayer extension (im.ene.toro.exoplayer): the settings a DefaultExoCreator
 * builds players and media sources with, i.e. a LoadControl and an optional media Cache. None of
 * the library's other settings (bandwidth meter, DRM, extension mode, media source builder).
 */
package im.ene.toro.exoplayer;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.upstream.cache.Cache;

public final class Config {

  final LoadControl loadControl;
  @Nullable final Cache cache;

  Config(LoadControl loadControl, @Nullable Cache cache) {
    this.loadControl = loadControl;
    this.cache = cache;
  }

  public static final class Builder {

    private LoadControl loadControl = new DefaultLoadControl();
    @Nullable private Cache cache;

    public Builder(@NonNull Context context) {
    }

    public Builder setLoadControl(@NonNull LoadControl loadControl) {
      this.loadControl = loadControl;
      return this;
    }

    public Builder setCache(@Nullable Cache cache) {
      this.cache = cache;
      return this;
    }

    public Config build() {
      return new Config(loadControl, cache);
    }
  }
}
