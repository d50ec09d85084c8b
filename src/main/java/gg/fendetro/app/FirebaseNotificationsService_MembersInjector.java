/*
 * Dagger member injector that sets the SimpleStorage field of a FirebaseNotificationsService from
 * its provider.
 */
package gg.fendetro.app;

import dagger.MembersInjector;

import gg.fendetro.app.data.SimpleStorage;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FirebaseNotificationsService_MembersInjector implements MembersInjector<FirebaseNotificationsService> {
  private final Provider<SimpleStorage> simpleStorageProvider;

  public FirebaseNotificationsService_MembersInjector(Provider<SimpleStorage> simpleStorageProvider) {
    this.simpleStorageProvider = simpleStorageProvider;
  }

  public static MembersInjector<FirebaseNotificationsService> create(
      Provider<SimpleStorage> simpleStorageProvider) {
    return new FirebaseNotificationsService_MembersInjector(simpleStorageProvider);
  }

  @Override
  public void injectMembers(FirebaseNotificationsService instance) {
    // The provider is read on each call, so repeated injection can yield a new SimpleStorage
    // unless the binding is scoped.
    injectSimpleStorage(instance, simpleStorageProvider.get());
  }

  // Static so that generated code can assign a value directly; simpleStorage must be a
  // non-private, non-final field.
  public static void injectSimpleStorage(FirebaseNotificationsService instance,
      SimpleStorage simpleStorage) {
    instance.simpleStorage = simpleStorage;
  }
}
