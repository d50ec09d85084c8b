package gg.fendetro.app.ui.profile;

/**
 * A generated entrypoint for injection into a Fragment.
 *
 * @see gg.fendetro.app.ui.profile.ProfileFragment
 */
public interface ProfileFragment_GeneratedInjector {
  /**
   * Fills the fragment's injected field, which here is the player Config.
   */
  void injectProfileFragment(ProfileFragment profileFragment);
}
