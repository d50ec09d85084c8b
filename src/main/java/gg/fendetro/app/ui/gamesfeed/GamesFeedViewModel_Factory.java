/*
 * Builds a GamesFeedViewModel on demand from a PostRepository provider and a SavedStateHandle
 * provider. get pulls values from both providers on every call and forwards them to newInstance,
 * which only calls the view model's constructor. create just wraps the two providers, so no
 * dependency is resolved until get runs.
 */
package gg.fendetro.app.ui.gamesfeed;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import gg.fendetro.app.data.PostRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class GamesFeedViewModel_Factory implements Factory<GamesFeedViewModel> {
  private final Provider<PostRepository> postRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public GamesFeedViewModel_Factory(Provider<PostRepository> postRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.postRepositoryProvider = postRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public GamesFeedViewModel get() {
    return newInstance(postRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static GamesFeedViewModel_Factory create(
      Provider<PostRepository> postRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new GamesFeedViewModel_Factory(postRepositoryProvider, savedStateHandleProvider);
  }

  // Usable directly with ready values; the repository comes first, then the handle.
  public static GamesFeedViewModel newInstance(PostRepository postRepository,
      SavedStateHandle savedStateHandle) {
    return new GamesFeedViewModel(postRepository, savedStateHandle);
  }
}
