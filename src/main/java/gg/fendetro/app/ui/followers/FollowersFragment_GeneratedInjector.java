/*
 * Declares the single method through which a component injects dependencies into a
 * FollowersFragment.
 */
package gg.fendetro.app.ui.followers;

public interface FollowersFragment_GeneratedInjector {
  void injectFollowersFragment(FollowersFragment followersFragment);
}
