/*
 * Stand-in for Toro's ExoPlayer extension (im.ene.toro.exoplayer): only the listener types the app
 * uses. EventListener is ExoPlayer 2.14.2's Player.EventListener (all methods have defaults);
 * DefaultEventListener implements it and does nothing. ExoPlayable is the playable itself.
 */
package im.ene.toro.exoplayer;

import com.google.android.exoplayer2.Player;

public interface Playable {

  interface EventListener extends Player.EventListener {
  }

  class DefaultEventListener implements EventListener {
  }
}
