/*
 * Fills the authProvider field of an AboutFragment that already exists and was not constructed by
 * Dagger. injectMembers fetches one AuthProvider from the provider and assigns it through
 * injectAuthProvider.
 */
package gg.fendetro.app.ui.about;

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
public final class AboutFragment_MembersInjector implements MembersInjector<AboutFragment> {
  private final Provider<AuthProvider> authProvider;

  public AboutFragment_MembersInjector(Provider<AuthProvider> authProvider) {
    this.authProvider = authProvider;
  }

  public static MembersInjector<AboutFragment> create(Provider<AuthProvider> authProvider) {
    return new AboutFragment_MembersInjector(authProvider);
  }

  @Override
  public void injectMembers(AboutFragment instance) {
    injectAuthProvider(instance, authProvider.get());
  }

  public static void injectAuthProvider(AboutFragment instance, AuthProvider authProvider) {
    // Writes the field directly, so it must be visible within this package. The value is set after
    // construction, so it is absent while the fragment's constructor runs.
    instance.authProvider = authProvider;
  }
}
