/*
 * Sets three fields of a MainActivity from Dagger providers. The constructor or create stores one
 * provider per dependency. injectMembers calls get on each in turn (post repository, auth
 * provider, recordings handler) and passes each result to a static setter that writes the field
 * directly. The setters can also be called alone to set one field.
 */
package gg.fendetro.app;

import dagger.MembersInjector;

import gg.fendetro.app.data.AuthProvider;
import gg.fendetro.app.data.PostRepository;
import gg.fendetro.app.other.RecordingsHandler;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<PostRepository> postRepositoryProvider;

  /**
   * Despite its name, this holds a Provider of AuthProvider, not an AuthProvider; get is called on
   * it each time members are injected.
   */
  private final Provider<AuthProvider> authProvider;

  private final Provider<RecordingsHandler> recordingsHandlerProvider;

  public MainActivity_MembersInjector(Provider<PostRepository> postRepositoryProvider,
      Provider<AuthProvider> authProvider, Provider<RecordingsHandler> recordingsHandlerProvider) {
    this.postRepositoryProvider = postRepositoryProvider;
    this.authProvider = authProvider;
    this.recordingsHandlerProvider = recordingsHandlerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<PostRepository> postRepositoryProvider, Provider<AuthProvider> authProvider,
      Provider<RecordingsHandler> recordingsHandlerProvider) {
    return new MainActivity_MembersInjector(postRepositoryProvider, authProvider, recordingsHandlerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectPostRepository(instance, postRepositoryProvider.get());
    injectAuthProvider(instance, authProvider.get());
    injectRecordingsHandler(instance, recordingsHandlerProvider.get());
  }

  public static void injectPostRepository(MainActivity instance,
      PostRepository postRepository) {
    // Assigns without a null check, so a null value leaves the field null.
    instance.postRepository = postRepository;
  }

  public static void injectAuthProvider(MainActivity instance, AuthProvider authProvider) {
    instance.authProvider = authProvider;
  }

  public static void injectRecordingsHandler(MainActivity instance,
      RecordingsHandler recordingsHandler) {
    instance.recordingsHandler = recordingsHandler;
  }
}
