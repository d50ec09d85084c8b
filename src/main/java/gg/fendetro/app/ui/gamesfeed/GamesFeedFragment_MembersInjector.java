/*
 * Fills six fields of a GamesFeedFragment from six providers held since construction.
 * injectMembers calls each provider's get once per call, in a fixed order, and passes the result
 * to a static setter that writes straight into the fragment's field. The static setters can also
 * be called on their own with ready values. Nothing is cached here, so whether two injections
 * share an instance depends entirely on how each provider is scoped.
 */
package gg.fendetro.app.ui.gamesfeed;

import dagger.MembersInjector;

import gg.fendetro.app.data.AuthProvider;
import gg.fendetro.app.data.PostRepository;
import gg.fendetro.app.data.SettingsProvider;
import gg.fendetro.app.data.UserRepository;

import im.ene.toro.exoplayer.Config;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class GamesFeedFragment_MembersInjector implements MembersInjector<GamesFeedFragment> {
  // Each provider is final and read only inside injectMembers; field order follows the constructor
  // and create parameter order.
  private final Provider<SettingsProvider> settingsProvider;

  private final Provider<PostRepository> postRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AuthProvider> authProvider;

  private final Provider<Config> exoPlayerConfigProvider;

  // Supplies a Kotlin no-argument function returning a Long; the function itself is handed to the
  // fragment, not invoked here.
  private final Provider<Function0<Long>> timeProvider;

  public GamesFeedFragment_MembersInjector(Provider<SettingsProvider> settingsProvider,
      Provider<PostRepository> postRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<AuthProvider> authProvider,
      Provider<Config> exoPlayerConfigProvider, Provider<Function0<Long>> timeProvider) {
    this.settingsProvider = settingsProvider;
    this.postRepositoryProvider = postRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.authProvider = authProvider;
    this.exoPlayerConfigProvider = exoPlayerConfigProvider;
    this.timeProvider = timeProvider;
  }

  // Same as the constructor, but returns the result typed as MembersInjector so callers depend
  // only on the interface.
  public static MembersInjector<GamesFeedFragment> create(
      Provider<SettingsProvider> settingsProvider, Provider<PostRepository> postRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<AuthProvider> authProvider,
      Provider<Config> exoPlayerConfigProvider, Provider<Function0<Long>> timeProvider) {
    return new GamesFeedFragment_MembersInjector(settingsProvider, postRepositoryProvider, userRepositoryProvider, authProvider, exoPlayerConfigProvider, timeProvider);
  }

  @Override
  public void injectMembers(GamesFeedFragment instance) {
    // The fragment's fields must be visible from this package for these direct assignments to
    // compile. If a provider throws, the sequence stops and the fields set before it keep their
    // new values.
    injectSettingsProvider(instance, settingsProvider.get());
    injectPostRepository(instance, postRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectAuthProvider(instance, authProvider.get());
    injectExoPlayerConfig(instance, exoPlayerConfigProvider.get());
    injectTimeProvider(instance, timeProvider.get());
  }

  // Assigns without a null check, so a null value passes straight into the field; the other
  // setters below behave the same way.
  public static void injectSettingsProvider(GamesFeedFragment instance,
      SettingsProvider settingsProvider) {
    instance.settingsProvider = settingsProvider;
  }

  public static void injectPostRepository(GamesFeedFragment instance,
      PostRepository postRepository) {
    instance.postRepository = postRepository;
  }

  public static void injectUserRepository(GamesFeedFragment instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectAuthProvider(GamesFeedFragment instance, AuthProvider authProvider) {
    instance.authProvider = authProvider;
  }

  public static void injectExoPlayerConfig(GamesFeedFragment instance, Config exoPlayerConfig) {
    instance.exoPlayerConfig = exoPlayerConfig;
  }

  public static void injectTimeProvider(GamesFeedFragment instance,
      Function0<Long> timeProvider) {
    instance.timeProvider = timeProvider;
  }
}
