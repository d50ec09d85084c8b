/*
 * Creates PublishViewModel objects for Dagger. get() takes one value from each of four providers
 * (saved state, Context, post repository and games repository) and hands them, in constructor
 * order, to newInstance, which calls the constructor. The factory keeps only the providers and
 * resolves nothing until get() runs.
 */
package gg.fendetro.app.ui.editor.publish;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import gg.fendetro.app.data.GamesRepository;
import gg.fendetro.app.data.PostRepository;

import javax.inject.Provider;

public final class PublishViewModel_Factory implements Factory<PublishViewModel> {
  /**
   * Each provider is queried on every get(), so this factory caches no dependency; any reuse
   * across view models depends on the provider itself.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PostRepository> postRepositoryProvider;

  private final Provider<GamesRepository> gamesRepositoryProvider;

  public PublishViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> contextProvider, Provider<PostRepository> postRepositoryProvider,
      Provider<GamesRepository> gamesRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.contextProvider = contextProvider;
    this.postRepositoryProvider = postRepositoryProvider;
    this.gamesRepositoryProvider = gamesRepositoryProvider;
  }

  @Override
  public PublishViewModel get() {
    // The argument order must follow the constructor parameters. All four types differ, so a
    // swapped pair fails to compile rather than passing the wrong object.
    return newInstance(savedStateHandleProvider.get(), contextProvider.get(), postRepositoryProvider.get(), gamesRepositoryProvider.get());
  }

  /**
   * Does the same as the constructor, and the providers stay unresolved until get() is called.
   */
  public static PublishViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Context> contextProvider,
      Provider<PostRepository> postRepositoryProvider,
      Provider<GamesRepository> gamesRepositoryProvider) {
    return new PublishViewModel_Factory(savedStateHandleProvider, contextProvider, postRepositoryProvider, gamesRepositoryProvider);
  }

  public static PublishViewModel newInstance(SavedStateHandle savedStateHandle, Context context,
      PostRepository postRepository, GamesRepository gamesRepository) {
    return new PublishViewModel(savedStateHandle, context, postRepository, gamesRepository);
  }
}
