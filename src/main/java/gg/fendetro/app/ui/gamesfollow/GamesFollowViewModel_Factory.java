/*
 * Builds a GamesFollowViewModel on demand from three providers: a GamesRepository, an AuthProvider
 * and a SavedStateHandle. get pulls one value from each provider on every call, in that order, and
 * forwards them to newInstance, which only calls the view model's constructor. create just wraps
 * the providers, so nothing is resolved until get runs, and each call to get yields a new view
 * model.
 */
package gg.fendetro.app.ui.gamesfollow;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import gg.fendetro.app.data.AuthProvider;
import gg.fendetro.app.data.GamesRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class GamesFollowViewModel_Factory implements Factory<GamesFollowViewModel> {
  private final Provider<GamesRepository> gamesRepositoryProvider;

  private final Provider<AuthProvider> authProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public GamesFollowViewModel_Factory(Provider<GamesRepository> gamesRepositoryProvider,
      Provider<AuthProvider> authProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.gamesRepositoryProvider = gamesRepositoryProvider;
    this.authProvider = authProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public GamesFollowViewModel get() {
    return newInstance(gamesRepositoryProvider.get(), authProvider.get(), savedStateHandleProvider.get());
  }

  public static GamesFollowViewModel_Factory create(
      Provider<GamesRepository> gamesRepositoryProvider, Provider<AuthProvider> authProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new GamesFollowViewModel_Factory(gamesRepositoryProvider, authProvider, savedStateHandleProvider);
  }

  // Usable directly with ready values. Arguments follow repository, auth, handle order; the
  // SavedStateHandle comes last here, unlike in GamesViewModel_Factory.
  public static GamesFollowViewModel newInstance(GamesRepository gamesRepository,
      AuthProvider authProvider, SavedStateHandle savedStateHandle) {
    return new GamesFollowViewModel(gamesRepository, authProvider, savedStateHandle);
  }
}
