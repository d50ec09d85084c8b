/*
 * Gives a ProfileGamesFragment its GamesRepository. injectMembers takes one value from the held
 * provider and passes it to the static setter, which assigns the fragment's field directly.
 */
package gg.fendetro.app.ui.profile;

import dagger.MembersInjector;

import gg.fendetro.app.data.GamesRepository;

import javax.inject.Provider;

public final class ProfileGamesFragment_MembersInjector implements MembersInjector<ProfileGamesFragment> {
  private final Provider<GamesRepository> gamesRepositoryProvider;

  public ProfileGamesFragment_MembersInjector(
      Provider<GamesRepository> gamesRepositoryProvider) {
    this.gamesRepositoryProvider = gamesRepositoryProvider;
  }

  public static MembersInjector<ProfileGamesFragment> create(
      Provider<GamesRepository> gamesRepositoryProvider) {
    return new ProfileGamesFragment_MembersInjector(gamesRepositoryProvider);
  }

  @Override
  public void injectMembers(ProfileGamesFragment instance) {
    // Each call queries the provider again. Injecting the same fragment twice therefore replaces
    // the field with whatever the provider returns the second time.
    injectGamesRepository(instance, gamesRepositoryProvider.get());
  }

  public static void injectGamesRepository(ProfileGamesFragment instance,
      GamesRepository gamesRepository) {
    instance.gamesRepository = gamesRepository;
  }
}
