/*
 * Dagger member injector that writes a Flags and an AuthProvider into a FendetroApp instance's
 * fields, fetching each value from its provider at injection time.
 */
package gg.fendetro.app;

import dagger.MembersInjector;

import gg.fendetro.app.data.AuthProvider;
import gg.fendetro.app.data.Flags;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FendetroApp_MembersInjector implements MembersInjector<FendetroApp> {
  private final Provider<Flags> flagsProvider;

  private final Provider<AuthProvider> authProvider;

  public FendetroApp_MembersInjector(Provider<Flags> flagsProvider,
      Provider<AuthProvider> authProvider) {
    this.flagsProvider = flagsProvider;
    this.authProvider = authProvider;
  }

  public static MembersInjector<FendetroApp> create(Provider<Flags> flagsProvider,
      Provider<AuthProvider> authProvider) {
    return new FendetroApp_MembersInjector(flagsProvider, authProvider);
  }

  @Override
  public void injectMembers(FendetroApp instance) {
    // get runs on every injectMembers call, so whether the instance is shared depends on how each
    // binding is scoped; flags is assigned before authProvider.
    injectFlags(instance, flagsProvider.get());
    injectAuthProvider(instance, authProvider.get());
  }

  // Usable without a provider. It needs flags to be a non-private, non-final field of FendetroApp.
  public static void injectFlags(FendetroApp instance, Flags flags) {
    instance.flags = flags;
  }

  // The same direct assignment as injectFlags, with the same need for an accessible, non-final
  // field.
  public static void injectAuthProvider(FendetroApp instance, AuthProvider authProvider) {
    instance.authProvider = authProvider;
  }
}
