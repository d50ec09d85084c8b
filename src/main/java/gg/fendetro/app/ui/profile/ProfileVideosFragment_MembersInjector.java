/*
 * Injects six dependencies into a ProfileVideosFragment once the fragment exists. The constructor
 * stores one provider per dependency. injectMembers then calls get on each provider and hands the
 * result to a public static setter that writes the fragment's field directly. Because the setters
 * assign from this package, those fields in ProfileVideosFragment cannot be private. The settings,
 * repositories, auth, player Config and time function are all set this way, and each setter can
 * also be called alone.
 */
package gg.fendetro.app.ui.profile;

import dagger.MembersInjector;

import gg.fendetro.app.data.AuthProvider;
import gg.fendetro.app.data.PostRepository;
import gg.fendetro.app.data.SettingsProvider;
import gg.fendetro.app.data.UserRepository;

import im.ene.toro.exoplayer.Config;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

public final class ProfileVideosFragment_MembersInjector implements MembersInjector<ProfileVideosFragment> {
  private final Provider<SettingsProvider> settingsProvider;

  private final Provider<PostRepository> postRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AuthProvider> authProvider;

  private final Provider<Config> exoPlayerConfigProvider;

  /**
   * Holds a provider of a Kotlin function that takes no arguments and returns a Long. The fragment
   * keeps the function itself, not one evaluated value, so each call to it can give a new Long.
   */
  private final Provider<Function0<Long>> timeProvider;

  public ProfileVideosFragment_MembersInjector(Provider<SettingsProvider> settingsProvider,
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

  /**
   * Builds the injector with the same parameters as the constructor and checks nothing. A null
   * provider is only noticed when injectMembers calls get on it and throws.
   */
  public static MembersInjector<ProfileVideosFragment> create(
      Provider<SettingsProvider> settingsProvider,
      Provider<PostRepository> postRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<AuthProvider> authProvider,
      Provider<Config> exoPlayerConfigProvider, Provider<Function0<Long>> timeProvider) {
    return new ProfileVideosFragment_MembersInjector(settingsProvider, postRepositoryProvider, userRepositoryProvider, authProvider, exoPlayerConfigProvider, timeProvider);
  }

  @Override
  public void injectMembers(ProfileVideosFragment instance) {
    // The providers are called in a fixed order, settings first and time function last. If one get
    // throws partway through, the fields before it stay set and the remaining fields keep their
    // previous values.
    injectSettingsProvider(instance, settingsProvider.get());
    injectPostRepository(instance, postRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectAuthProvider(instance, authProvider.get());
    injectExoPlayerConfig(instance, exoPlayerConfigProvider.get());
    injectTimeProvider(instance, timeProvider.get());
  }

  public static void injectSettingsProvider(ProfileVideosFragment instance,
      SettingsProvider settingsProvider) {
    instance.settingsProvider = settingsProvider;
  }

  public static void injectPostRepository(ProfileVideosFragment instance,
      PostRepository postRepository) {
    instance.postRepository = postRepository;
  }

  public static void injectUserRepository(ProfileVideosFragment instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectAuthProvider(ProfileVideosFragment instance,
      AuthProvider authProvider) {
    instance.authProvider = authProvider;
  }

  public static void injectExoPlayerConfig(ProfileVideosFragment instance,
      Config exoPlayerConfig) {
    instance.exoPlayerConfig = exoPlayerConfig;
  }

  /**
   * Stores the function reference as given without calling it, so no time value is read during
   * injection.
   */
  public static void injectTimeProvider(ProfileVideosFragment instance,
      Function0<Long> timeProvider) {
    instance.timeProvider = timeProvider;
  }
}
