/*
 * Builds a PostViewModel from five dependencies, each drawn from its own provider. get pulls one
 * value from each provider and hands them to newInstance, which calls the view model's
 * constructor. The static create and newInstance let callers build either the factory or the view
 * model directly.
 */
package gg.fendetro.app.ui.post;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import gg.fendetro.app.data.AuthProvider;
import gg.fendetro.app.data.PostRepository;
import gg.fendetro.app.data.SearchModel;
import gg.fendetro.app.data.UserRepository;

import javax.inject.Provider;

public final class PostViewModel_Factory implements Factory<PostViewModel> {
  private final Provider<AuthProvider> authProvider;

  private final Provider<PostRepository> postRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SearchModel> searchModelProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public PostViewModel_Factory(Provider<AuthProvider> authProvider,
      Provider<PostRepository> postRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<SearchModel> searchModelProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.authProvider = authProvider;
    this.postRepositoryProvider = postRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.searchModelProvider = searchModelProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public PostViewModel get() {
    // Arguments are fetched left to right in constructor order, one get per provider. Because
    // newInstance always calls new, each call returns a new PostViewModel rather than an earlier
    // one.
    return newInstance(authProvider.get(), postRepositoryProvider.get(), userRepositoryProvider.get(), searchModelProvider.get(), savedStateHandleProvider.get());
  }

  public static PostViewModel_Factory create(Provider<AuthProvider> authProvider,
      Provider<PostRepository> postRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<SearchModel> searchModelProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new PostViewModel_Factory(authProvider, postRepositoryProvider, userRepositoryProvider, searchModelProvider, savedStateHandleProvider);
  }

  /**
   * The parameters follow the same order as the PostViewModel constructor, and the values are
   * passed through unchanged.
   */
  public static PostViewModel newInstance(AuthProvider authProvider,
      PostRepository postRepository, UserRepository userRepository, SearchModel searchModel,
      SavedStateHandle savedStateHandle) {
    return new PostViewModel(authProvider, postRepository, userRepository, searchModel, savedStateHandle);
  }
}
