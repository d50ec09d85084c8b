/*
 * Fills a SearchFragment's authProvider and userRepository fields from two providers kept since
 * construction. injectMembers fetches one value from each provider and passes it to a static
 * setter for that field. The setters assign the fields directly and can be called alone with ready
 * values.
 */
package gg.fendetro.app.ui.search;

import dagger.MembersInjector;

import gg.fendetro.app.data.AuthProvider;
import gg.fendetro.app.data.UserRepository;

import javax.inject.Provider;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  /**
   * Despite its name, this holds a Provider of AuthProvider; injectMembers calls get on it to
   * obtain the value stored in the fragment.
   */
  private final Provider<AuthProvider> authProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public SearchFragment_MembersInjector(Provider<AuthProvider> authProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.authProvider = authProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<SearchFragment> create(Provider<AuthProvider> authProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new SearchFragment_MembersInjector(authProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    injectAuthProvider(instance, authProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectAuthProvider(SearchFragment instance, AuthProvider authProvider) {
    instance.authProvider = authProvider;
  }

  public static void injectUserRepository(SearchFragment instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
