/*
 * Stand-in for Toro's ExoPlayer extension (im.ene.toro.exoplayer): one video (a Uri) played by a
 * SimpleExoPlayer from an ExoCreator, shown in a PlayerView. The player is created on prepare()
 * or play() and dropped on release(), which keeps its position for the next prepare(). reset() stops the
 * player and starts the next play() from the beginning with a new media source. No player pool,
 * no volume info in PlaybackInfo, no track or error handling of its own.
 */
package im.ene.toro.exoplayer;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import im.ene.toro.media.PlaybackInfo;

import java.util.ArrayList;
import java.util.List;

public class ExoPlayable implements Playable {

  private final ExoCreator creator;
  private final Uri mediaUri;
  @Nullable private final String fileExt;
  private final List<EventListener> listeners = new ArrayList<>();

  @Nullable private SimpleExoPlayer player;
  @Nullable private PlayerView playerView;
  private boolean sourcePrepared;
  private PlaybackInfo playbackInfo = new PlaybackInfo();
  private float volume = 1f;

  public ExoPlayable(@NonNull ExoCreator creator, @NonNull Uri uri, @Nullable String fileExt) {
    this.creator = creator;
    this.mediaUri = uri;
    this.fileExt = fileExt;
  }

  /** Creates the player if needed and starts loading the media (playback waits for play()). */
  public void prepare() {
    if (player == null) {
      player = creator.createPlayer();
      player.setVolume(volume);
      for (EventListener listener : listeners) {
        player.addListener(listener);
      }
    }
    if (playerView != null && playerView.getPlayer() != player) {
      playerView.setPlayer(player);
    }
    if (!sourcePrepared) {
      player.setMediaSource(creator.createMediaSource(mediaUri, fileExt));
      if (playbackInfo.getResumeWindow() != C.INDEX_UNSET) {
        player.seekTo(playbackInfo.getResumeWindow(), playbackInfo.getResumePosition());
      }
      player.prepare();
      sourcePrepared = true;
    }
  }

  public void play() {
    prepare();
    player.setPlayWhenReady(true);
  }

  public void pause() {
    if (player != null) {
      player.setPlayWhenReady(false);
    }
  }

  public void reset() {
    playbackInfo = new PlaybackInfo();
    if (player != null) {
      player.stop();
    }
    sourcePrepared = false;
  }

  public void release() {
    if (player != null) {
      playbackInfo = getPlaybackInfo();
      if (playerView != null && playerView.getPlayer() == player) {
        playerView.setPlayer(null);
      }
      for (EventListener listener : listeners) {
        player.removeListener(listener);
      }
      player.release();
      player = null;
    }
    sourcePrepared = false;
  }

  public boolean isPlaying() {
    return player != null && player.getPlayWhenReady();
  }

  @NonNull
  public PlaybackInfo getPlaybackInfo() {
    if (player != null && sourcePrepared) {
      playbackInfo = new PlaybackInfo(player.getCurrentWindowIndex(), Math.max(0, player.getCurrentPosition()));
    }
    return playbackInfo;
  }

  public void setPlaybackInfo(@NonNull PlaybackInfo playbackInfo) {
    this.playbackInfo = playbackInfo;
    if (player != null && sourcePrepared && playbackInfo.getResumeWindow() != C.INDEX_UNSET) {
      player.seekTo(playbackInfo.getResumeWindow(), playbackInfo.getResumePosition());
    }
  }

  public void setPlayerView(@Nullable PlayerView playerView) {
    if (this.playerView != null && this.playerView != playerView && this.playerView.getPlayer() == player) {
      this.playerView.setPlayer(null);
    }
    this.playerView = playerView;
    if (playerView != null && player != null) {
      playerView.setPlayer(player);
    }
  }

  public void setVolume(float volume) {
    this.volume = volume;
    if (player != null) {
      player.setVolume(volume);
    }
  }

  public void addEventListener(@NonNull EventListener listener) {
    if (!listeners.contains(listener)) {
      listeners.add(listener);
      if (player != null) {
        player.addListener(listener);
      }
    }
  }
}
