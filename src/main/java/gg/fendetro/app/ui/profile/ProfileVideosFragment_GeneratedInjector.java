package gg.fendetro.app.ui.profile;

/**
 * A generated entrypoint for injection into a Fragment.
 *
 * @see gg.fendetro.app.ui.profile.ProfileVideosFragment
 */
public interface ProfileVideosFragment_GeneratedInjector {
  /**
   * Sets every injected field of the given ProfileVideosFragment from the component that
   * implements this interface.
   */
  void injectProfileVideosFragment(ProfileVideosFragment profileVideosFragment);
}
