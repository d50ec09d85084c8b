/*
 * Creates InviteContactsViewModel instances from an Android Context and a UserRepository obtained
 * through providers. get pulls both values and passes them to newInstance. create returns a new
 * factory that wraps the given providers.
 */
package gg.fendetro.app.ui.invitecontacts;

import android.content.Context;

import dagger.internal.Factory;

import gg.fendetro.app.data.UserRepository;

import javax.inject.Provider;

public final class InviteContactsViewModel_Factory implements Factory<InviteContactsViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public InviteContactsViewModel_Factory(Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public InviteContactsViewModel get() {
    // Each call yields a new view model and queries both providers again.
    return newInstance(contextProvider.get(), userRepositoryProvider.get());
  }

  public static InviteContactsViewModel_Factory create(Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new InviteContactsViewModel_Factory(contextProvider, userRepositoryProvider);
  }

  /**
   * Constructs the view model directly from supplied values, for callers that skip the providers.
   */
  public static InviteContactsViewModel newInstance(Context context,
      UserRepository userRepository) {
    return new InviteContactsViewModel(context, userRepository);
  }
}
