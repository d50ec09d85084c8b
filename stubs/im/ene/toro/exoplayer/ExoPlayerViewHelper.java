/*
 * Stand-in for Toro's ExoPlayer extension (im.ene.toro.exoplayer): joins a ToroPlayer, whose
 * getPlayerView() must be an ExoPlayer 2.14.2 PlayerView, to an ExoPlayable. initialize() shows the
 * playable's player in that view and starts loading from the given PlaybackInfo; play, pause,
 * release, volume and listeners hand on to the playable. No volume-change or error callbacks of its
 * own, no lazy preparation.
 */
package im.ene.toro.exoplayer;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ui.PlayerView;

import im.ene.toro.ToroPlayer;
import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.widget.Container;

public class ExoPlayerViewHelper {

  private final ToroPlayer player;
  private final ExoPlayable playable;

  public ExoPlayerViewHelper(@NonNull ToroPlayer player, @NonNull ExoPlayable playable) {
    this.player = player;
    this.playable = playable;
  }

  public ExoPlayerViewHelper(@NonNull ToroPlayer player, @NonNull Uri uri, @Nullable String fileExt,
      @NonNull Config config) {
    this(player, new ExoPlayable(
        ToroExo.with(player.getPlayerView().getContext()).getCreator(config), uri, fileExt));
  }

  public void initialize(@NonNull Container container, @NonNull PlaybackInfo playbackInfo) {
    playable.setPlaybackInfo(playbackInfo);
    playable.setPlayerView((PlayerView) player.getPlayerView());
    playable.prepare();
  }

  public void play() {
    playable.play();
  }

  public void pause() {
    playable.pause();
  }

  public void release() {
    playable.release();
    playable.setPlayerView(null);
  }

  public boolean isPlaying() {
    return playable.isPlaying();
  }

  @NonNull
  public PlaybackInfo getLatestPlaybackInfo() {
    return playable.getPlaybackInfo();
  }

  public void setVolume(float volume) {
    playable.setVolume(volume);
  }

  public void addEventListener(@NonNull Playable.EventListener listener) {
    playable.addEventListener(listener);
  }
}
