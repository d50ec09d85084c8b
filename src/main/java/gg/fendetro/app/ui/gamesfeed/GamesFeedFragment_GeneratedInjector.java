/*
 * Declares one hook through which a component injects a GamesFeedFragment.
 */
package gg.fendetro.app.ui.gamesfeed;

public interface GamesFeedFragment_GeneratedInjector {
  void injectGamesFeedFragment(GamesFeedFragment gamesFeedFragment);
}
