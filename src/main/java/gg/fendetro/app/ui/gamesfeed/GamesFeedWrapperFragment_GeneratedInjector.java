/*
 * Declares one hook through which a component injects a GamesFeedWrapperFragment.
 */
package gg.fendetro.app.ui.gamesfeed;

public interface GamesFeedWrapperFragment_GeneratedInjector {
  void injectGamesFeedWrapperFragment(GamesFeedWrapperFragment gamesFeedWrapperFragment);
}
