/*
 * Stand-in for Toro (im.ene.toro): the interface a RecyclerView.ViewHolder implements so that a
 * widget.Container can play and pause it. Only the members the app implements; there are no
 * event listeners or playback-state callbacks as in the library.
 */
package im.ene.toro;

import android.view.View;

import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.widget.Container;

public interface ToroPlayer {

  /** The view that shows the video; a com.google.android.exoplayer2.ui.PlayerView for ExoPlayerViewHelper. */
  View getPlayerView();

  PlaybackInfo getCurrentPlaybackInfo();

  /** Called by the Container once before the first play() after the holder is attached. */
  void initialize(Container container, PlaybackInfo playbackInfo);

  void play();

  void pause();

  boolean isPlaying();

  /** Called by the Container when the holder is detached or the Container leaves its window. */
  void release();

  boolean wantsToPlay();

  /** Lower orders are asked first; the Container plays the first holder that wants to play. */
  int getPlayerOrder();
}
