/*
 * Fills the single GamesRepository field of a GamesFollowFragment. injectMembers asks the provider
 * held since construction for a value on each call and passes it to the static
 * injectGamesRepository. That method assigns the value straight to the fragment's field without a
 * null check, and it can also be called alone with a ready repository.
 */
package gg.fendetro.app.ui.gamesfollow;

import dagger.MembersInjector;

import gg.fendetro.app.data.GamesRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class GamesFollowFragment_MembersInjector implements MembersInjector<GamesFollowFragment> {
  private final Provider<GamesRepository> gamesRepositoryProvider;

  public GamesFollowFragment_MembersInjector(Provider<GamesRepository> gamesRepositoryProvider) {
    this.gamesRepositoryProvider = gamesRepositoryProvider;
  }

  public static MembersInjector<GamesFollowFragment> create(
      Provider<GamesRepository> gamesRepositoryProvider) {
    return new GamesFollowFragment_MembersInjector(gamesRepositoryProvider);
  }

  @Override
  public void injectMembers(GamesFollowFragment instance) {
    injectGamesRepository(instance, gamesRepositoryProvider.get());
  }

  public static void injectGamesRepository(GamesFollowFragment instance,
      GamesRepository gamesRepository) {
    instance.gamesRepository = gamesRepository;
  }
}
