/*
 * Builds a GamesViewModel on demand from a SavedStateHandle provider and a GamesRepository
 * provider. get pulls values from both providers on every call and forwards them to newInstance,
 * which only calls the view model's constructor. create just wraps the providers, so nothing is
 * resolved until get runs.
 */
package gg.fendetro.app.ui.gamesfeed;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import gg.fendetro.app.data.GamesRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class GamesViewModel_Factory implements Factory<GamesViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GamesRepository> gamesRepositoryProvider;

  public GamesViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GamesRepository> gamesRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.gamesRepositoryProvider = gamesRepositoryProvider;
  }

  @Override
  public GamesViewModel get() {
    return newInstance(savedStateHandleProvider.get(), gamesRepositoryProvider.get());
  }

  public static GamesViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GamesRepository> gamesRepositoryProvider) {
    return new GamesViewModel_Factory(savedStateHandleProvider, gamesRepositoryProvider);
  }

  // The handle comes first here and the repository second, the reverse of
  // GamesFeedViewModel_Factory.
  public static GamesViewModel newInstance(SavedStateHandle savedStateHandle,
      GamesRepository gamesRepository) {
    return new GamesViewModel(savedStateHandle, gamesRepository);
  }
}
