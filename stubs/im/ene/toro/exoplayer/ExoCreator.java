/*
 * Stand-in for Toro's ExoPlayer extension (im.ene.toro.exoplayer): what builds a player and a media
 * source for a Uri. Only the two members the app calls.
 */
package im.ene.toro.exoplayer;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;

public interface ExoCreator {

  @NonNull
  SimpleExoPlayer createPlayer();

  /** fileExt is a type hint; the stand-ins read every Uri as a progressive file. */
  @NonNull
  MediaSource createMediaSource(@NonNull Uri uri, @Nullable String fileExt);
}
