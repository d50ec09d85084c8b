/*
 * Fills seven fields of a HomeFragment from providers that the injector holds. The constructor or
 * create stores the providers. injectMembers then calls get on each provider in a fixed order and
 * passes each result to a matching static setter, which assigns the field directly. The static
 * setters can also be called on their own to set one field without the providers. Nothing is
 * cached here, so every injectMembers call asks each provider again.
 */
package gg.fendetro.app.ui.home;

import dagger.MembersInjector;

import gg.fendetro.app.data.AuthProvider;
import gg.fendetro.app.data.PostRepository;
import gg.fendetro.app.data.SessionStorage;
import gg.fendetro.app.data.SettingsProvider;
import gg.fendetro.app.data.UserRepository;

import im.ene.toro.exoplayer.Config;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

/**
 * Holds one provider per injected field; values are requested only when injectMembers runs, not at
 * construction.
 */
public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<SessionStorage> sessionStorageProvider;

  private final Provider<SettingsProvider> settingsProvider;

  private final Provider<PostRepository> postRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AuthProvider> authProvider;

  private final Provider<Config> exoPlayerConfigProvider;

  /**
   * Supplies a Kotlin function that returns a Long. The fragment receives the function itself
   * rather than a value, so it can call it later as often as it needs.
   */
  private final Provider<Function0<Long>> timeProvider;

  public HomeFragment_MembersInjector(Provider<SessionStorage> sessionStorageProvider,
      Provider<SettingsProvider> settingsProvider,
      Provider<PostRepository> postRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<AuthProvider> authProvider,
      Provider<Config> exoPlayerConfigProvider, Provider<Function0<Long>> timeProvider) {
    this.sessionStorageProvider = sessionStorageProvider;
    this.settingsProvider = settingsProvider;
    this.postRepositoryProvider = postRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.authProvider = authProvider;
    this.exoPlayerConfigProvider = exoPlayerConfigProvider;
    this.timeProvider = timeProvider;
  }

  /**
   * Static entry point equivalent to the constructor. Its parameter order must match the
   * constructor's, because the providers are passed through by position.
   */
  public static MembersInjector<HomeFragment> create(
      Provider<SessionStorage> sessionStorageProvider,
      Provider<SettingsProvider> settingsProvider,
      Provider<PostRepository> postRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<AuthProvider> authProvider,
      Provider<Config> exoPlayerConfigProvider, Provider<Function0<Long>> timeProvider) {
    return new HomeFragment_MembersInjector(sessionStorageProvider, settingsProvider, postRepositoryProvider, userRepositoryProvider, authProvider, exoPlayerConfigProvider, timeProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // Each provider's get runs at injection time, in this order. If a provider throws, the
    // remaining lines do not run and the later fields stay unassigned.
    injectSessionStorage(instance, sessionStorageProvider.get());
    injectSettingsProvider(instance, settingsProvider.get());
    injectPostRepository(instance, postRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectAuthProvider(instance, authProvider.get());
    injectExoPlayerConfig(instance, exoPlayerConfigProvider.get());
    injectTimeProvider(instance, timeProvider.get());
  }

  public static void injectSessionStorage(HomeFragment instance, SessionStorage sessionStorage) {
    // Assigns the field directly, so the field must be visible from this package and not private.
    // No null check is made.
    instance.sessionStorage = sessionStorage;
  }

  public static void injectSettingsProvider(HomeFragment instance,
      SettingsProvider settingsProvider) {
    instance.settingsProvider = settingsProvider;
  }

  public static void injectPostRepository(HomeFragment instance, PostRepository postRepository) {
    instance.postRepository = postRepository;
  }

  public static void injectUserRepository(HomeFragment instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectAuthProvider(HomeFragment instance, AuthProvider authProvider) {
    instance.authProvider = authProvider;
  }

  public static void injectExoPlayerConfig(HomeFragment instance, Config exoPlayerConfig) {
    instance.exoPlayerConfig = exoPlayerConfig;
  }

  public static void injectTimeProvider(HomeFragment instance, Function0<Long> timeProvider) {
    instance.timeProvider = timeProvider;
  }
}
