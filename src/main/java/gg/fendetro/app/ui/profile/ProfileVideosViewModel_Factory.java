/*
 * Builds a ProfileVideosViewModel from a PostRepository and a SavedStateHandle. Each value is
 * taken from its own provider when get is called and passed to newInstance, which invokes the
 * constructor.
 */
package gg.fendetro.app.ui.profile;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import gg.fendetro.app.data.PostRepository;

import javax.inject.Provider;

public final class ProfileVideosViewModel_Factory implements Factory<ProfileVideosViewModel> {
  private final Provider<PostRepository> postRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ProfileVideosViewModel_Factory(Provider<PostRepository> postRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.postRepositoryProvider = postRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ProfileVideosViewModel get() {
    // Both providers are asked once per call, the repository first, and each call yields a new
    // view model.
    return newInstance(postRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static ProfileVideosViewModel_Factory create(
      Provider<PostRepository> postRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ProfileVideosViewModel_Factory(postRepositoryProvider, savedStateHandleProvider);
  }

  /**
   * This static method lets the view model be built from plain values without any providers.
   */
  public static ProfileVideosViewModel newInstance(PostRepository postRepository,
      SavedStateHandle savedStateHandle) {
    return new ProfileVideosViewModel(postRepository, savedStateHandle);
  }
}
