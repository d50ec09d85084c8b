package gg.fendetro.app.ui.profile;

/**
 * A generated entrypoint for injection into a Fragment.
 *
 * @see gg.fendetro.app.ui.profile.ProfileGamesFragment
 */
public interface ProfileGamesFragment_GeneratedInjector {
  /**
   * Fills the fragment's injected field, which here is the GamesRepository.
   */
  void injectProfileGamesFragment(ProfileGamesFragment profileGamesFragment);
}
