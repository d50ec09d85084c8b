/*
 * Injects the authProvider field of a DesktopAuthDialog after the dialog is constructed.
 * injectMembers takes one AuthProvider from the provider and writes it through injectAuthProvider.
 */
package gg.fendetro.app.ui.desktop_auth;

import dagger.MembersInjector;

import gg.fendetro.app.data.AuthProvider;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DesktopAuthDialog_MembersInjector implements MembersInjector<DesktopAuthDialog> {
  private final Provider<AuthProvider> authProvider;

  public DesktopAuthDialog_MembersInjector(Provider<AuthProvider> authProvider) {
    this.authProvider = authProvider;
  }

  public static MembersInjector<DesktopAuthDialog> create(Provider<AuthProvider> authProvider) {
    return new DesktopAuthDialog_MembersInjector(authProvider);
  }

  @Override
  public void injectMembers(DesktopAuthDialog instance) {
    // Every call performs a new provider lookup, so injecting the same dialog twice replaces the
    // field with whatever the provider returns the second time.
    injectAuthProvider(instance, authProvider.get());
  }

  public static void injectAuthProvider(DesktopAuthDialog instance, AuthProvider authProvider) {
    instance.authProvider = authProvider;
  }
}
