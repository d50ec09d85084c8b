/*
 * Sets an InviteContactsFragment's AuthProvider and UserRepository fields from two stored
 * providers. injectMembers fetches each value from its provider, auth first, and hands it to a
 * static setter that assigns the field directly.
 */
package gg.fendetro.app.ui.invitecontacts;

import dagger.MembersInjector;

import gg.fendetro.app.data.AuthProvider;
import gg.fendetro.app.data.UserRepository;

import javax.inject.Provider;

public final class InviteContactsFragment_MembersInjector implements MembersInjector<InviteContactsFragment> {
  private final Provider<AuthProvider> authProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public InviteContactsFragment_MembersInjector(Provider<AuthProvider> authProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.authProvider = authProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<InviteContactsFragment> create(
      Provider<AuthProvider> authProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new InviteContactsFragment_MembersInjector(authProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(InviteContactsFragment instance) {
    // get runs on every injection. If the auth provider throws, the user repository is never set.
    injectAuthProvider(instance, authProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectAuthProvider(InviteContactsFragment instance,
      AuthProvider authProvider) {
    // Assigns the field directly with no null check, so the fields must be visible to this
    // package.
    instance.authProvider = authProvider;
  }

  public static void injectUserRepository(InviteContactsFragment instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
