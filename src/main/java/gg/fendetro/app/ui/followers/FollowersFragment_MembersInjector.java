/*
 * Fills the injectable fields of a FollowersFragment that already exists. injectMembers reads one
 * AuthProvider and one UserRepository from the stored providers and passes each to a static
 * setter, which assigns the fragment field directly.
 */
package gg.fendetro.app.ui.followers;

import dagger.MembersInjector;

import gg.fendetro.app.data.AuthProvider;
import gg.fendetro.app.data.UserRepository;

import javax.inject.Provider;

public final class FollowersFragment_MembersInjector implements MembersInjector<FollowersFragment> {
  private final Provider<AuthProvider> authProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public FollowersFragment_MembersInjector(Provider<AuthProvider> authProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.authProvider = authProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<FollowersFragment> create(
      Provider<AuthProvider> authProvider, Provider<UserRepository> userRepositoryProvider) {
    return new FollowersFragment_MembersInjector(authProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(FollowersFragment instance) {
    // The auth provider is set before the user repository, and each provider is queried once per
    // injectMembers call.
    injectAuthProvider(instance, authProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  /**
   * Because this setter is static, a caller can supply a ready value without a provider. The
   * fragment field must be reachable from this class for the direct assignment to compile.
   */
  public static void injectAuthProvider(FollowersFragment instance, AuthProvider authProvider) {
    instance.authProvider = authProvider;
  }

  public static void injectUserRepository(FollowersFragment instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
