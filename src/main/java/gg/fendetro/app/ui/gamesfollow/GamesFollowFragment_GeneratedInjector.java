/*
 * Declares one hook through which a component injects a GamesFollowFragment.
 */
package gg.fendetro.app.ui.gamesfollow;

public interface GamesFollowFragment_GeneratedInjector {
  void injectGamesFollowFragment(GamesFollowFragment gamesFollowFragment);
}
