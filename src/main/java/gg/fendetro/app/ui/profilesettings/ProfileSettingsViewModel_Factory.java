/*
 * Builds ProfileSettingsViewModel instances from six dependencies: the user, auth, social network,
 * local video and post sources, plus a SavedStateHandle. The factory keeps one provider per
 * dependency. get asks each provider for a value in constructor order and passes the values to
 * newInstance, which calls the constructor. The static create builds a factory from the same
 * providers, and newInstance can be used alone when the values are already at hand.
 */
package gg.fendetro.app.ui.profilesettings;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import gg.fendetro.app.data.AuthProvider;
import gg.fendetro.app.data.LocalVideoRepository;
import gg.fendetro.app.data.PostRepository;
import gg.fendetro.app.data.SocialNetworkRepository;
import gg.fendetro.app.data.UserRepository;

import javax.inject.Provider;

public final class ProfileSettingsViewModel_Factory implements Factory<ProfileSettingsViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Despite its name, this holds a Provider of AuthProvider; get calls get() on it to obtain the
   * AuthProvider itself.
   */
  private final Provider<AuthProvider> authProvider;

  private final Provider<SocialNetworkRepository> socialNetworkRepositoryProvider;

  private final Provider<LocalVideoRepository> localVideoRepositoryProvider;

  private final Provider<PostRepository> postRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ProfileSettingsViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<AuthProvider> authProvider,
      Provider<SocialNetworkRepository> socialNetworkRepositoryProvider,
      Provider<LocalVideoRepository> localVideoRepositoryProvider,
      Provider<PostRepository> postRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.authProvider = authProvider;
    this.socialNetworkRepositoryProvider = socialNetworkRepositoryProvider;
    this.localVideoRepositoryProvider = localVideoRepositoryProvider;
    this.postRepositoryProvider = postRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ProfileSettingsViewModel get() {
    // Every call asks each provider again, so whether the dependencies are shared or new depends
    // on how the providers are scoped; the argument order must match newInstance.
    return newInstance(userRepositoryProvider.get(), authProvider.get(), socialNetworkRepositoryProvider.get(), localVideoRepositoryProvider.get(), postRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static ProfileSettingsViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider, Provider<AuthProvider> authProvider,
      Provider<SocialNetworkRepository> socialNetworkRepositoryProvider,
      Provider<LocalVideoRepository> localVideoRepositoryProvider,
      Provider<PostRepository> postRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ProfileSettingsViewModel_Factory(userRepositoryProvider, authProvider, socialNetworkRepositoryProvider, localVideoRepositoryProvider, postRepositoryProvider, savedStateHandleProvider);
  }

  public static ProfileSettingsViewModel newInstance(UserRepository userRepository,
      AuthProvider authProvider, SocialNetworkRepository socialNetworkRepository,
      LocalVideoRepository localVideoRepository, PostRepository postRepository,
      SavedStateHandle savedStateHandle) {
    // The argument order must follow the ProfileSettingsViewModel constructor's parameter order.
    return new ProfileSettingsViewModel(userRepository, authProvider, socialNetworkRepository, localVideoRepository, postRepository, savedStateHandle);
  }
}
