/*
 * Declares the single method through which a component injects dependencies into a
 * FollowingFragment.
 */
package gg.fendetro.app.ui.following;

public interface FollowingFragment_GeneratedInjector {
  void injectFollowingFragment(FollowingFragment followingFragment);
}
