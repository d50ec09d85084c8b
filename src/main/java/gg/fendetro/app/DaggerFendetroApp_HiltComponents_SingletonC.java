/*
 * Builds and hands out the app-wide object graph: storage, network, repository and player objects
 * are created lazily on first request and then reused for the life of this component. Nested
 * builders add activity-retained, activity, fragment, view, view-model and service scopes. Because
 * those scopes are inner classes, calls such as postRepository() inside them reach the singleton
 * getters here, so every scope shares one instance of each. Two paths lead into the graph: inject
 * methods push the shared objects into the app, activities, fragments and services, and a
 * view-model map turns a class-name key into a Provider that builds a fresh ViewModel.
 */
package gg.fendetro.app;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.android.exoplayer2.DefaultLoadControl;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import gg.fendetro.app.data.AuthProvider;
import gg.fendetro.app.data.DevSettings;
import gg.fendetro.app.data.Flags;
import gg.fendetro.app.data.GamesRepository;
import gg.fendetro.app.data.LocalVideoRepository;
import gg.fendetro.app.data.PostRepository;
import gg.fendetro.app.data.SearchModel;
import gg.fendetro.app.data.SessionStorage;
import gg.fendetro.app.data.SettingsProvider;
import gg.fendetro.app.data.SimpleStorage;
import gg.fendetro.app.data.SocialNetworkRepository;
import gg.fendetro.app.data.UserRepository;
import gg.fendetro.app.di.modules.BaseUrlModule;
import gg.fendetro.app.di.modules.BaseUrlModule_ProvidesBaseUrlFactory;
import gg.fendetro.app.di.modules.NetworkModule;
import gg.fendetro.app.di.modules.NetworkModule_ProvideApiFactory;
import gg.fendetro.app.di.modules.NetworkModule_ProvideConverterFactoryFactory;
import gg.fendetro.app.di.modules.NetworkModule_ProvideRetrofitBuilderFactory;
import gg.fendetro.app.di.modules.NetworkModule_ProvideRetrofitFactory;
import gg.fendetro.app.di.modules.StorageModule;
import gg.fendetro.app.di.modules.StorageModule_ProvideDefaultLoadControlFactory;
import gg.fendetro.app.di.modules.StorageModule_ProvideExoPlayerConfigFactory;
import gg.fendetro.app.di.modules.TimeModule;
import gg.fendetro.app.di.modules.TimeModule_ProvideTimeProviderFactory;
import gg.fendetro.app.network.Api;
import gg.fendetro.app.network.NetworkStateManager;
import gg.fendetro.app.network.interceptors.CheckAuthInterceptor;
import gg.fendetro.app.network.interceptors.OAuthInterceptor;
import gg.fendetro.app.other.RecordingsHandler;
import gg.fendetro.app.ui.about.AboutFragment;
import gg.fendetro.app.ui.about.AboutFragment_MembersInjector;
import gg.fendetro.app.ui.activities.ActivitiesFragment;
import gg.fendetro.app.ui.activities.ActivitiesFragment_MembersInjector;
import gg.fendetro.app.ui.activities.ActivitiesViewModel;
import gg.fendetro.app.ui.activities.ActivitiesViewModel_HiltModules_KeyModule_ProvideFactory;
import gg.fendetro.app.ui.desktop_auth.DesktopAuthDialog;
import gg.fendetro.app.ui.desktop_auth.DesktopAuthDialog_MembersInjector;
import gg.fendetro.app.ui.desktop_auth.DesktopAuthViewModel;
import gg.fendetro.app.ui.desktop_auth.DesktopAuthViewModel_HiltModules_KeyModule_ProvideFactory;
import gg.fendetro.app.ui.devsettings.DevSettingsFragment;
import gg.fendetro.app.ui.devsettings.DevSettingsFragment_MembersInjector;
import gg.fendetro.app.ui.editor.importvideo.ImportAuthSocialNetworkFragment;
import gg.fendetro.app.ui.editor.importvideo.ImportOtherFragment;
import gg.fendetro.app.ui.editor.importvideo.ImportViewModel;
import gg.fendetro.app.ui.editor.importvideo.ImportViewModel_HiltModules_KeyModule_ProvideFactory;
import gg.fendetro.app.ui.editor.importvideo.ImportWrapperFragment;
import gg.fendetro.app.ui.editor.importvideo.WebViewActivity;
import gg.fendetro.app.ui.editor.importvideo.WebViewModel;
import gg.fendetro.app.ui.editor.importvideo.WebViewModel_HiltModules_KeyModule_ProvideFactory;
import gg.fendetro.app.ui.editor.importvideo.recorder.AutoRecorderFragment;
import gg.fendetro.app.ui.editor.importvideo.recorder.AutoRecorderViewModel;
import gg.fendetro.app.ui.editor.importvideo.recorder.AutoRecorderViewModel_HiltModules_KeyModule_ProvideFactory;
import gg.fendetro.app.ui.editor.importvideo.recorder.LocalClipsFragment;
import gg.fendetro.app.ui.editor.importvideo.recorder.LocalClipsSharedViewModel;
import gg.fendetro.app.ui.editor.importvideo.recorder.LocalClipsSharedViewModel_HiltModules_KeyModule_ProvideFactory;
import gg.fendetro.app.ui.editor.importvideo.recorder.ManualRecorderFragment;
import gg.fendetro.app.ui.editor.importvideo.recorder.ManualRecorderViewModel;
import gg.fendetro.app.ui.editor.importvideo.recorder.ManualRecorderViewModel_HiltModules_KeyModule_ProvideFactory;
import gg.fendetro.app.ui.editor.importvideo.recorder.ScreenRecorder;
import gg.fendetro.app.ui.editor.importvideo.recorder.ScreenRecorderSharedViewModel;
import gg.fendetro.app.ui.editor.importvideo.recorder.ScreenRecorderSharedViewModel_HiltModules_KeyModule_ProvideFactory;
import gg.fendetro.app.ui.editor.importvideo.recorder.ScreenRecorderViewModel;
import gg.fendetro.app.ui.editor.importvideo.recorder.ScreenRecorderViewModel_HiltModules_KeyModule_ProvideFactory;
import gg.fendetro.app.ui.editor.publish.PublishFragment;
import gg.fendetro.app.ui.editor.publish.PublishViewModel;
import gg.fendetro.app.ui.editor.publish.PublishViewModel_HiltModules_KeyModule_ProvideFactory;
import gg.fendetro.app.ui.followers.FollowersFragment;
import gg.fendetro.app.ui.followers.FollowersFragment_MembersInjector;
import gg.fendetro.app.ui.followers.FollowersViewModel;
import gg.fendetro.app.ui.followers.FollowersViewModel_HiltModules_KeyModule_ProvideFactory;
import gg.fendetro.app.ui.following.FollowingFragment;
import gg.fendetro.app.ui.following.FollowingViewModel;
import gg.fendetro.app.ui.following.FollowingViewModel_HiltModules_KeyModule_ProvideFactory;
import gg.fendetro.app.ui.gamesfeed.GamesFeedFragment;
import gg.fendetro.app.ui.gamesfeed.GamesFeedFragment_MembersInjector;
import gg.fendetro.app.ui.gamesfeed.GamesFeedViewModel;
import gg.fendetro.app.ui.gamesfeed.GamesFeedViewModel_HiltModules_KeyModule_ProvideFactory;
import gg.fendetro.app.ui.gamesfeed.GamesFeedWrapperFragment;
import gg.fendetro.app.ui.gamesfeed.GamesViewModel;
import gg.fendetro.app.ui.gamesfeed.GamesViewModel_HiltModules_KeyModule_ProvideFactory;
import gg.fendetro.app.ui.gamesfollow.GamesFollowFragment;
import gg.fendetro.app.ui.gamesfollow.GamesFollowFragment_MembersInjector;
import gg.fendetro.app.ui.gamesfollow.GamesFollowViewModel;
import gg.fendetro.app.ui.gamesfollow.GamesFollowViewModel_HiltModules_KeyModule_ProvideFactory;
import gg.fendetro.app.ui.home.HomeFragment;
import gg.fendetro.app.ui.home.HomeFragment_MembersInjector;
import gg.fendetro.app.ui.home.HomeViewModel;
import gg.fendetro.app.ui.home.HomeViewModel_HiltModules_KeyModule_ProvideFactory;
import gg.fendetro.app.ui.invitecontacts.InviteContactsFragment;
import gg.fendetro.app.ui.invitecontacts.InviteContactsFragment_MembersInjector;
import gg.fendetro.app.ui.invitecontacts.InviteContactsViewModel;
import gg.fendetro.app.ui.invitecontacts.InviteContactsViewModel_HiltModules_KeyModule_ProvideFactory;
import gg.fendetro.app.ui.login.code.CodeFragment;
import gg.fendetro.app.ui.login.code.CodeViewModel;
import gg.fendetro.app.ui.login.code.CodeViewModel_HiltModules_KeyModule_ProvideFactory;
import gg.fendetro.app.ui.login.main.LoginSelectFragment;
import gg.fendetro.app.ui.login.main.LoginSelectViewModel;
import gg.fendetro.app.ui.login.main.LoginSelectViewModel_HiltModules_KeyModule_ProvideFactory;
import gg.fendetro.app.ui.login.nickname.NicknameFragment;
import gg.fendetro.app.ui.login.nickname.NicknameViewModel;
import gg.fendetro.app.ui.login.nickname.NicknameViewModel_HiltModules_KeyModule_ProvideFactory;
import gg.fendetro.app.ui.login.password.PasswordFragment;
import gg.fendetro.app.ui.login.password.PasswordViewModel;
import gg.fendetro.app.ui.login.password.PasswordViewModel_HiltModules_KeyModule_ProvideFactory;
import gg.fendetro.app.ui.main.MainViewModel;
import gg.fendetro.app.ui.main.MainViewModel_HiltModules_KeyModule_ProvideFactory;
import gg.fendetro.app.ui.post.PostFragment;
import gg.fendetro.app.ui.post.PostFragment_MembersInjector;
import gg.fendetro.app.ui.post.PostViewModel;
import gg.fendetro.app.ui.post.PostViewModel_HiltModules_KeyModule_ProvideFactory;
import gg.fendetro.app.ui.profile.ProfileFragment;
import gg.fendetro.app.ui.profile.ProfileFragment_MembersInjector;
import gg.fendetro.app.ui.profile.ProfileGamesFragment;
import gg.fendetro.app.ui.profile.ProfileGamesFragment_MembersInjector;
import gg.fendetro.app.ui.profile.ProfileSharedViewModel;
import gg.fendetro.app.ui.profile.ProfileSharedViewModel_HiltModules_KeyModule_ProvideFactory;
import gg.fendetro.app.ui.profile.ProfileVideosFragment;
import gg.fendetro.app.ui.profile.ProfileVideosFragment_MembersInjector;
import gg.fendetro.app.ui.profile.ProfileVideosViewModel;
import gg.fendetro.app.ui.profile.ProfileVideosViewModel_HiltModules_KeyModule_ProvideFactory;
import gg.fendetro.app.ui.profilesettings.ProfileSettingsFragment;
import gg.fendetro.app.ui.profilesettings.ProfileSettingsFragment_MembersInjector;
import gg.fendetro.app.ui.profilesettings.ProfileSettingsViewModel;
import gg.fendetro.app.ui.profilesettings.ProfileSettingsViewModel_HiltModules_KeyModule_ProvideFactory;
import gg.fendetro.app.ui.search.SearchFragment;
import gg.fendetro.app.ui.search.SearchFragment_MembersInjector;
import gg.fendetro.app.ui.search.SearchViewModel;
import gg.fendetro.app.ui.search.SearchViewModel_HiltModules_KeyModule_ProvideFactory;

import im.ene.toro.exoplayer.Config;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

import okhttp3.HttpUrl;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Root component for the application. It holds the five module instances and one volatile slot per
 * shared object. Any number of child components may be created from it, and each of them reads and
 * fills these same slots.
 */
public final class DaggerFendetroApp_HiltComponents_SingletonC extends FendetroApp_HiltComponents.SingletonC {
  /**
   * The only module that build() insists on. It supplies the Context given to SimpleStorage,
   * RecordingsHandler, DevSettings, NetworkStateManager, LocalVideoRepository and several
   * ViewModels, and the Application given to the view-model factory.
   */
  private final ApplicationContextModule applicationContextModule;

  /**
   * Like the three module fields after it, this is either passed to the Builder or created with
   * its no-argument constructor in build(), so it is never null here.
   */
  private final StorageModule storageModule;

  private final NetworkModule networkModule;

  private final BaseUrlModule baseUrlModule;

  private final TimeModule timeModule;

  /**
   * Each memoized slot starts as its own MemoizedSentinel object. "Not built yet" is therefore
   * tested with instanceof rather than null, and each slot has a separate lock object to
   * synchronize on.
   */
  private volatile Object flags = new MemoizedSentinel();

  /**
   * Starts null and is filled by apiProvider(). It holds a SwitchingProvider whose get() returns
   * the memoized Api; it does not hold the Api itself.
   */
  private volatile Provider<Api> provideApiProvider;

  private volatile Object converterFactory = new MemoizedSentinel();

  /**
   * This field holds the Provider wrapper, not the AuthProvider object. The object itself lives in
   * authProviderInstance and is returned by the authProvider() method, so do not confuse the field
   * with the method of the same name.
   */
  private volatile Provider<AuthProvider> authProvider;

  private volatile Object retrofitBuilder = new MemoizedSentinel();

  private volatile Object retrofit = new MemoizedSentinel();

  private volatile Object api = new MemoizedSentinel();

  private volatile Object timeProvider = new MemoizedSentinel();

  private volatile Object simpleStorage = new MemoizedSentinel();

  /**
   * Holds the single AuthProvider once authProvider() has run. It is the value shared by the app,
   * MainActivity, many fragments and most login and profile ViewModels.
   */
  private volatile Object authProviderInstance = new MemoizedSentinel();

  private volatile Object postRepository = new MemoizedSentinel();

  private volatile Object recordingsHandler = new MemoizedSentinel();

  private volatile Object userRepository = new MemoizedSentinel();

  private volatile Object devSettings = new MemoizedSentinel();

  private volatile Object settingsProvider = new MemoizedSentinel();

  private volatile Object defaultLoadControl = new MemoizedSentinel();

  private volatile Object config = new MemoizedSentinel();

  private volatile Object gamesRepository = new MemoizedSentinel();

  private volatile Object sessionStorage = new MemoizedSentinel();

  private volatile Object networkStateManager = new MemoizedSentinel();

  private volatile Object localVideoRepository = new MemoizedSentinel();

  private volatile Object socialNetworkRepository = new MemoizedSentinel();

  /**
   * Only stores the modules; no object in the graph is created here. Every shared object is built
   * on the first call to its getter.
   */
  private DaggerFendetroApp_HiltComponents_SingletonC(
      ApplicationContextModule applicationContextModuleParam, StorageModule storageModuleParam,
      NetworkModule networkModuleParam, BaseUrlModule baseUrlModuleParam,
      TimeModule timeModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    this.storageModule = storageModuleParam;
    this.networkModule = networkModuleParam;
    this.baseUrlModule = baseUrlModuleParam;
    this.timeModule = timeModuleParam;
  }

  /**
   * Entry point for building the root component. Callers must supply applicationContextModule
   * before build(); the other modules are optional.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void injectFendetroApp(FendetroApp fendetroApp) {
    // Delegates to the private injector, which returns the instance; that return value is
    // discarded here.
    injectFendetroApp2(fendetroApp);
  }

  /**
   * Lazily creates the one Flags instance. The base URL is derived from it, so it is also reached
   * while building Retrofit.
   */
  private Flags flags() {
    // The volatile field is read once into a local, so the fast path costs a single volatile read
    // once the value exists.
    Object local = flags;
    // Only the first callers see the sentinel; after the slot holds a real object, this check
    // fails and the lock is skipped entirely.
    if (local instanceof MemoizedSentinel) {
      // Locks on the sentinel itself, so threads building different singletons do not block each
      // other.
      synchronized (local) {
        // Re-read under the lock, because another thread may have finished construction while this
        // one waited.
        local = flags;
        if (local instanceof MemoizedSentinel) {
          local = new Flags();
          // DoubleCheck.reentrantCheck returns the new instance unless the same thread already
          // filled the slot with a different object during a recursive call, in which case it
          // throws IllegalStateException instead of keeping two copies.
          flags = DoubleCheck.reentrantCheck(flags, local);
        }
      }
    }
    // The cast cannot fail, because this slot only ever receives a Flags or the sentinel, and the
    // sentinel case is handled above.
    return (Flags) local;
  }

  /**
   * Lazily creates the one Api. The first call pulls in the whole network chain: retrofit(), then
   * retrofitBuilder() and httpUrl(), then converterFactory() and the two interceptors.
   */
  private Api api() {
    Object local = api;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = api;
        if (local instanceof MemoizedSentinel) {
          // retrofit() is evaluated before the factory call, so the entire Retrofit chain is
          // finished before the Api exists.
          local = NetworkModule_ProvideApiFactory.provideApi(networkModule, retrofit());
          api = DoubleCheck.reentrantCheck(api, local);
        }
      }
    }
    return (Api) local;
  }

  /**
   * Lazily creates the one Retrofit. Only api() calls it, so the instance exists solely to build
   * the Api.
   */
  private Retrofit retrofit() {
    Object local = retrofit;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = retrofit;
        if (local instanceof MemoizedSentinel) {
          // Arguments are evaluated left to right: the builder with its interceptors first, then
          // the base URL from flags().
          local = NetworkModule_ProvideRetrofitFactory.provideRetrofit(networkModule, retrofitBuilder(), httpUrl());
          retrofit = DoubleCheck.reentrantCheck(retrofit, local);
        }
      }
    }
    return (Retrofit) local;
  }

  /**
   * Not memoized, so each call asks baseUrlModule again. It is only called while retrofit()
   * builds, which happens once, so in practice it runs once.
   */
  private HttpUrl httpUrl() {
    return BaseUrlModule_ProvidesBaseUrlFactory.providesBaseUrl(baseUrlModule, flags());
  }

  /**
   * Lazily creates the one Retrofit.Builder, configured with the converter and both interceptors.
   */
  private Retrofit.Builder retrofitBuilder() {
    Object local = retrofitBuilder;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = retrofitBuilder;
        if (local instanceof MemoizedSentinel) {
          // The interceptors are created here, before any Api exists. They receive lazy handles
          // and not instances, which is what keeps Api → Retrofit → builder → OAuthInterceptor →
          // Api from recursing.
          local = NetworkModule_ProvideRetrofitBuilderFactory.provideRetrofitBuilder(networkModule, converterFactory(), oAuthInterceptor(), checkAuthInterceptor());
          retrofitBuilder = DoubleCheck.reentrantCheck(retrofitBuilder, local);
        }
      }
    }
    return (Retrofit.Builder) local;
  }

  /**
   * Lazily creates the converter factory that networkModule provides; its only consumer in this
   * graph is retrofitBuilder().
   */
  private Converter.Factory converterFactory() {
    Object local = converterFactory;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = converterFactory;
        if (local instanceof MemoizedSentinel) {
          local = NetworkModule_ProvideConverterFactoryFactory.provideConverterFactory(networkModule);
          converterFactory = DoubleCheck.reentrantCheck(converterFactory, local);
        }
      }
    }
    return (Converter.Factory) local;
  }

  /**
   * Creates a new interceptor on each call; it is memoized only indirectly, because
   * retrofitBuilder() calls it once.
   */
  private OAuthInterceptor oAuthInterceptor() {
    // DoubleCheck.lazy wraps each Provider so that get() runs once and is cached. If the
    // interceptor resolved Api during construction, api() would re-enter while its slot still held
    // the sentinel and the chain would recurse.
    return new OAuthInterceptor(DoubleCheck.lazy(apiProvider()), DoubleCheck.lazy(authProviderProvider()));
  }

  /**
   * Lazily creates the Provider wrapper without a lock. A race can at worst create two equivalent
   * wrappers, since a SwitchingProvider holds only its id and delegates to api().
   */
  private Provider<Api> apiProvider() {
    Object local = provideApiProvider;
    // A plain null check is used here, unlike the sentinel pattern, because this slot holds a
    // cheap stateless wrapper rather than a built object.
    if (local == null) {
      // Id 0 selects the api() branch in SwitchingProvider.get().
      local = new SwitchingProvider<>(0);
      provideApiProvider = (Provider<Api>) local;
    }
    return (Provider<Api>) local;
  }

  /**
   * Same lazy wrapper pattern as apiProvider(). Here id 1 selects authProvider(), so the handle
   * returns the shared AuthProvider, which itself depends on Api.
   */
  private Provider<AuthProvider> authProviderProvider() {
    Object local = authProvider;
    if (local == null) {
      local = new SwitchingProvider<>(1);
      authProvider = (Provider<AuthProvider>) local;
    }
    return (Provider<AuthProvider>) local;
  }

  /**
   * Gets only a lazy AuthProvider handle. AuthProvider needs Api, which is still under
   * construction when this interceptor is made.
   */
  private CheckAuthInterceptor checkAuthInterceptor() {
    return new CheckAuthInterceptor(DoubleCheck.lazy(authProviderProvider()));
  }

  /**
   * On a cold start, flags() builds Flags. authProvider() then calls api(), which builds the
   * Retrofit chain; httpUrl()'s flags() call returns the Flags made a moment earlier. Finally
   * simpleStorage() builds the time provider and storage, and AuthProvider is stored last.
   */
  private FendetroApp injectFendetroApp2(FendetroApp instance) {
    // Flags is injected before AuthProvider, so by the time the network chain asks for the base
    // URL, Flags is already memoized.
    FendetroApp_MembersInjector.injectFlags(instance, flags());
    // This is the method returning the instance, not the Provider field of the same name.
    FendetroApp_MembersInjector.injectAuthProvider(instance, authProvider());
    return instance;
  }

  /**
   * Lazily creates the one SimpleStorage from the application Context and the shared time
   * function. AuthProvider, SettingsProvider and FirebaseNotificationsService all receive this
   * same instance.
   */
  private SimpleStorage simpleStorage() {
    Object local = simpleStorage;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = simpleStorage;
        if (local instanceof MemoizedSentinel) {
          // timeProvider() is resolved here, so the first storage request also memoizes the time
          // function.
          local = new SimpleStorage(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), timeProvider());
          simpleStorage = DoubleCheck.reentrantCheck(simpleStorage, local);
        }
      }
    }
    return (SimpleStorage) local;
  }

  /**
   * Lazily creates the one Function0<Long> from TimeModule. The same function object goes to
   * SimpleStorage, ActivitiesViewModel and the feed-style fragments.
   */
  private Function0<Long> timeProvider() {
    Object local = timeProvider;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = timeProvider;
        if (local instanceof MemoizedSentinel) {
          local = TimeModule_ProvideTimeProviderFactory.provideTimeProvider(timeModule);
          timeProvider = DoubleCheck.reentrantCheck(timeProvider, local);
        }
      }
    }
    return (Function0<Long>) local;
  }

  /**
   * Lazily creates the one AuthProvider. It needs both the Api and SimpleStorage, so the first
   * call can build the whole network chain and the storage.
   */
  private AuthProvider authProvider() {
    Object local = authProviderInstance;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = authProviderInstance;
        if (local instanceof MemoizedSentinel) {
          // api() is resolved before simpleStorage() because of argument order. A failure in the
          // network chain therefore leaves the storage slot untouched.
          local = new AuthProvider(api(), simpleStorage());
          authProviderInstance = DoubleCheck.reentrantCheck(authProviderInstance, local);
        }
      }
    }
    return (AuthProvider) local;
  }

  /**
   * Lazily creates the one PostRepository over the shared Api. MainActivity, many fragments,
   * several ViewModels and TrackingViewsIntentService all get this instance.
   */
  private PostRepository postRepository() {
    Object local = postRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = postRepository;
        if (local instanceof MemoizedSentinel) {
          local = new PostRepository(api());
          postRepository = DoubleCheck.reentrantCheck(postRepository, local);
        }
      }
    }
    return (PostRepository) local;
  }

  /**
   * Lazily creates the one RecordingsHandler from the Context. RecordingService, MainActivity,
   * LocalVideoRepository and the recorder ViewModels share it.
   */
  private RecordingsHandler recordingsHandler() {
    Object local = recordingsHandler;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = recordingsHandler;
        if (local instanceof MemoizedSentinel) {
          local = new RecordingsHandler(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          recordingsHandler = DoubleCheck.reentrantCheck(recordingsHandler, local);
        }
      }
    }
    return (RecordingsHandler) local;
  }

  /**
   * Lazily creates the one UserRepository, which depends on both Api and AuthProvider.
   */
  private UserRepository userRepository() {
    Object local = userRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = userRepository;
        if (local instanceof MemoizedSentinel) {
          // authProvider() also resolves api(), but because Api is memoized, the Api passed here
          // and the one inside AuthProvider are the same object.
          local = new UserRepository(api(), authProvider());
          userRepository = DoubleCheck.reentrantCheck(userRepository, local);
        }
      }
    }
    return (UserRepository) local;
  }

  /**
   * Lazily creates the one DevSettings from the Context. Its only consumer here is
   * DevSettingsFragment.
   */
  private DevSettings devSettings() {
    Object local = devSettings;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = devSettings;
        if (local instanceof MemoizedSentinel) {
          local = new DevSettings(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          devSettings = DoubleCheck.reentrantCheck(devSettings, local);
        }
      }
    }
    return (DevSettings) local;
  }

  /**
   * Lazily creates the one SettingsProvider on top of the shared SimpleStorage.
   */
  private SettingsProvider settingsProvider() {
    Object local = settingsProvider;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = settingsProvider;
        if (local instanceof MemoizedSentinel) {
          local = new SettingsProvider(simpleStorage());
          settingsProvider = DoubleCheck.reentrantCheck(settingsProvider, local);
        }
      }
    }
    return (SettingsProvider) local;
  }

  /**
   * Lazily creates the one player Config from the Context and the shared DefaultLoadControl. Every
   * fragment that receives an exoPlayerConfig gets this same object.
   */
  private Config config() {
    Object local = config;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = config;
        if (local instanceof MemoizedSentinel) {
          // defaultLoadControl() is memoized, so building Config a second time is impossible and
          // no second load control is made.
          local = StorageModule_ProvideExoPlayerConfigFactory.provideExoPlayerConfig(storageModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), defaultLoadControl());
          config = DoubleCheck.reentrantCheck(config, local);
        }
      }
    }
    return (Config) local;
  }

  /**
   * Lazily creates the one DefaultLoadControl from storageModule. Its only consumer here is
   * config().
   */
  private DefaultLoadControl defaultLoadControl() {
    Object local = defaultLoadControl;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = defaultLoadControl;
        if (local instanceof MemoizedSentinel) {
          local = StorageModule_ProvideDefaultLoadControlFactory.provideDefaultLoadControl(storageModule);
          defaultLoadControl = DoubleCheck.reentrantCheck(defaultLoadControl, local);
        }
      }
    }
    return (DefaultLoadControl) local;
  }

  /**
   * Lazily creates the one GamesRepository over the shared Api.
   */
  private GamesRepository gamesRepository() {
    Object local = gamesRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = gamesRepository;
        if (local instanceof MemoizedSentinel) {
          local = new GamesRepository(api());
          gamesRepository = DoubleCheck.reentrantCheck(gamesRepository, local);
        }
      }
    }
    return (GamesRepository) local;
  }

  /**
   * Lazily creates the one SessionStorage. It has no dependencies and is shared by HomeFragment
   * and DesktopAuthViewModel.
   */
  private SessionStorage sessionStorage() {
    Object local = sessionStorage;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = sessionStorage;
        if (local instanceof MemoizedSentinel) {
          local = new SessionStorage();
          sessionStorage = DoubleCheck.reentrantCheck(sessionStorage, local);
        }
      }
    }
    return (SessionStorage) local;
  }

  /**
   * Lazily creates the one NetworkStateManager from the Context. HomeViewModel and MainViewModel
   * get the same instance.
   */
  private NetworkStateManager networkStateManager() {
    Object local = networkStateManager;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = networkStateManager;
        if (local instanceof MemoizedSentinel) {
          local = new NetworkStateManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          networkStateManager = DoubleCheck.reentrantCheck(networkStateManager, local);
        }
      }
    }
    return (NetworkStateManager) local;
  }

  /**
   * Lazily creates the one LocalVideoRepository. The first call may also build the Api chain and
   * the RecordingsHandler.
   */
  private LocalVideoRepository localVideoRepository() {
    Object local = localVideoRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = localVideoRepository;
        if (local instanceof MemoizedSentinel) {
          // Dependencies resolve in argument order: Context, then api(), then recordingsHandler().
          local = new LocalVideoRepository(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), api(), recordingsHandler());
          localVideoRepository = DoubleCheck.reentrantCheck(localVideoRepository, local);
        }
      }
    }
    return (LocalVideoRepository) local;
  }

  /**
   * Lazily creates the one SocialNetworkRepository over the shared Api.
   */
  private SocialNetworkRepository socialNetworkRepository() {
    Object local = socialNetworkRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = socialNetworkRepository;
        if (local instanceof MemoizedSentinel) {
          local = new SocialNetworkRepository(api());
          socialNetworkRepository = DoubleCheck.reentrantCheck(socialNetworkRepository, local);
        }
      }
    }
    return (SocialNetworkRepository) local;
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Each call returns a new builder, and each build() on it creates an independent retained
    // component with its own lifecycle object.
    return new ActivityRetainedCBuilder();
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    // Each call returns a new service builder. The services it injects still receive the
    // singletons held here.
    return new ServiceCBuilder();
  }

  /**
   * Collects module instances for the root component. Each setter rejects null immediately with a
   * NullPointerException, so a module cannot be cleared once it is set.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private StorageModule storageModule;

    private NetworkModule networkModule;

    private BaseUrlModule baseUrlModule;

    private TimeModule timeModule;

    private Builder() {
    }

    /**
     * Required. Leaving it unset makes build() fail.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Optional. If omitted, build() uses a new StorageModule.
     */
    public Builder storageModule(StorageModule storageModule) {
      this.storageModule = Preconditions.checkNotNull(storageModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder baseUrlModule(BaseUrlModule baseUrlModule) {
      this.baseUrlModule = Preconditions.checkNotNull(baseUrlModule);
      return this;
    }

    public Builder timeModule(TimeModule timeModule) {
      this.timeModule = Preconditions.checkNotNull(timeModule);
      return this;
    }

    /**
     * Validates the inputs and fills in defaults, then creates the component. Nothing in the graph
     * is constructed until a getter is called.
     */
    public FendetroApp_HiltComponents.SingletonC build() {
      // Throws IllegalStateException when no ApplicationContextModule was given, since there is no
      // way to create a Context.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // The four optional modules are defaulted independently. For example, setting only
      // networkModule keeps it and creates new Storage, BaseUrl and Time modules.
      if (storageModule == null) {
        this.storageModule = new StorageModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (baseUrlModule == null) {
        this.baseUrlModule = new BaseUrlModule();
      }
      if (timeModule == null) {
        this.timeModule = new TimeModule();
      }
      // The Builder's fields are passed as they stand, so reusing a Builder after build() would
      // share the same module instances between components.
      return new DaggerFendetroApp_HiltComponents_SingletonC(applicationContextModule, storageModule, networkModule, baseUrlModule, timeModule);
    }
  }

  /**
   * A Provider that returns one of two root singletons chosen by an integer id. It is used to hand
   * lazy handles to the interceptors.
   */
  private final class SwitchingProvider<T> implements Provider<T> {
    private final int id;

    SwitchingProvider(int id) {
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Each call re-enters the memoized getter, so repeated get() calls return the same instance.
      switch (id) {
        case 0: // gg.fendetro.app.network.Api 
        return (T) api();

        case 1: // gg.fendetro.app.data.AuthProvider 
        return (T) authProvider();

        // Only ids 0 and 1 are created in this class, so any other id means the two provider
        // methods and this switch have gone out of step.
        default: throw new AssertionError(id);
      }
    }
  }

  /**
   * Builds a new retained component; it takes no arguments.
   */
  private final class ActivityRetainedCBuilder implements FendetroApp_HiltComponents.ActivityRetainedC.Builder {
    @Override
    public FendetroApp_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl();
    }
  }

  /**
   * Component that lives across configuration changes. It owns a lifecycle object and builds
   * activity and view-model scopes, which can still reach the root singletons through the
   * enclosing instance.
   */
  private final class ActivityRetainedCImpl extends FendetroApp_HiltComponents.ActivityRetainedC {
    /**
     * One lifecycle object per retained component, not per application.
     */
    private volatile Object lifecycle = new MemoizedSentinel();

    private ActivityRetainedCImpl() {


    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder();
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The slot is typed Object, so it is cast here to the public lifecycle type.
      return (ActivityRetainedLifecycle) lifecycle();
    }

    /**
     * Uses the same double-checked memoization as the root getters, but scoped to this retained
     * component.
     */
    private Object lifecycle() {
      Object local = lifecycle;
      if (local instanceof MemoizedSentinel) {
        synchronized (local) {
          local = lifecycle;
          if (local instanceof MemoizedSentinel) {
            // Creates the lifecycle object through Hilt's factory; this runs once per retained
            // component.
            local = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            lifecycle = DoubleCheck.reentrantCheck(lifecycle, local);
          }
        }
      }
      return (Object) local;
    }

    /**
     * Accepts the Activity being injected. The Activity is checked and stored, but the built
     * component does not read it.
     */
    private final class ActivityCBuilder implements FendetroApp_HiltComponents.ActivityC.Builder {
      private Activity activity;

      @Override
      public ActivityCBuilder activity(Activity activity) {
        // A null activity is rejected here with a NullPointerException rather than later in
        // build().
        this.activity = Preconditions.checkNotNull(activity);
        return this;
      }

      @Override
      public FendetroApp_HiltComponents.ActivityC build() {
        // Throws IllegalStateException if activity() was never called.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityCImpl();
      }
    }

    /**
     * Activity-scoped component. It injects MainActivity and serves as the source of ViewModel
     * factories and fragment and view builders for an activity.
     */
    private final class ActivityCImpl extends FendetroApp_HiltComponents.ActivityC {
      private ActivityCImpl() {


      }

      @Override
      public void injectMainActivity(MainActivity mainActivity) {
        // Delegates to the private injector; the returned instance is discarded.
        injectMainActivity2(mainActivity);
      }

      /**
       * The body is empty, so WebViewActivity receives no fields from this component.
       */
      @Override
      public void injectWebViewActivity(WebViewActivity webViewActivity) {
      }

      /**
       * Creates a new factory-of-factories on each call, combining the Application, the allowed
       * ViewModel keys and a fresh ViewModelCBuilder.
       */
      @Override
      public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // A new ViewModelCBuilder is passed, so each ViewModel creation path gets its own
        // view-model component with its own SavedStateHandle.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), getViewModelKeys(), new ViewModelCBuilder());
      }

      /**
       * Returns the set of ViewModel keys this activity may create. Adding a ViewModel means
       * adding its key here and a matching entry in getHiltViewModelMap.
       */
      @Override
      public Set<String> getViewModelKeys() {
        // The 27 is only a size hint for the builder; the set holds whatever keys are added, here
        // one per ViewModel class.
        return SetBuilder.<String>newSetBuilder(27).add(ActivitiesViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(AutoRecorderViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(CodeViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DesktopAuthViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(FollowersViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(FollowingViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(GamesFeedViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(GamesFollowViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(GamesViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(HomeViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ImportViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(InviteContactsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(LocalClipsSharedViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(LoginSelectViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MainViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ManualRecorderViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(NicknameViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PasswordViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PostViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ProfileSettingsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ProfileSharedViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ProfileVideosViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PublishViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ScreenRecorderSharedViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ScreenRecorderViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SearchViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(WebViewModel_HiltModules_KeyModule_ProvideFactory.provide()).build();
      }

      @Override
      public ViewModelComponentBuilder getViewModelComponentBuilder() {
        // Each call returns a new builder; nothing is cached.
        return new ViewModelCBuilder();
      }

      @Override
      public FragmentComponentBuilder fragmentComponentBuilder() {
        // Each call returns a new fragment builder, so each fragment gets its own fragment
        // component.
        return new FragmentCBuilder();
      }

      @Override
      public ViewComponentBuilder viewComponentBuilder() {
        // Each call returns a new builder for views attached directly to the activity.
        return new ViewCBuilder();
      }

      /**
       * Sets the three fields MainActivity receives. All three are root singletons, so the
       * activity shares them with fragments and services.
       */
      private MainActivity injectMainActivity2(MainActivity instance) {
        // The first call here may build the whole Api chain, because PostRepository needs Api.
        MainActivity_MembersInjector.injectPostRepository(instance, postRepository());
        MainActivity_MembersInjector.injectAuthProvider(instance, authProvider());
        MainActivity_MembersInjector.injectRecordingsHandler(instance, recordingsHandler());
        return instance;
      }

      /**
       * Builder for views hosted directly by an activity. It requires a View but passes nothing on
       * to the component.
       */
      private final class ViewCBuilder implements FendetroApp_HiltComponents.ViewC.Builder {
        private View view;

        @Override
        public ViewCBuilder view(View view) {
          this.view = Preconditions.checkNotNull(view);
          return this;
        }

        @Override
        public FendetroApp_HiltComponents.ViewC build() {
          // Throws IllegalStateException if view() was not called.
          Preconditions.checkBuilderRequirement(view, View.class);
          return new ViewCImpl();
        }
      }

      /**
       * View-scoped component with no inject methods of its own.
       */
      private final class ViewCImpl extends FendetroApp_HiltComponents.ViewC {
        private ViewCImpl() {


        }
      }

      /**
       * Builder that requires the Fragment being injected; like the activity builder, it does not
       * pass that object on.
       */
      private final class FragmentCBuilder implements FendetroApp_HiltComponents.FragmentC.Builder {
        private Fragment fragment;

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
          this.fragment = Preconditions.checkNotNull(fragment);
          return this;
        }

        @Override
        public FendetroApp_HiltComponents.FragmentC build() {
          // Throws IllegalStateException if fragment() was never called.
          Preconditions.checkBuilderRequirement(fragment, Fragment.class);
          return new FragmentCImpl();
        }
      }

      /**
       * Fragment-scoped component. Each inject method fills a fragment's fields from the root
       * singletons, so fragments on any screen share the same repositories and player Config.
       */
      private final class FragmentCImpl extends FendetroApp_HiltComponents.FragmentC {
        private FragmentCImpl() {


        }

        @Override
        public void injectHomeFragment(HomeFragment homeFragment) {
          // Delegates to the private injector; the returned instance is discarded.
          injectHomeFragment2(homeFragment);
        }

        @Override
        public void injectDevSettingsFragment(DevSettingsFragment devSettingsFragment) {
          injectDevSettingsFragment2(devSettingsFragment);
        }

        /**
         * This method and the other empty inject methods in this class have no fields to set.
         */
        @Override
        public void injectLoginSelectFragment(LoginSelectFragment loginSelectFragment) {
        }

        @Override
        public void injectCodeFragment(CodeFragment codeFragment) {
        }

        @Override
        public void injectPasswordFragment(PasswordFragment passwordFragment) {
        }

        @Override
        public void injectNicknameFragment(NicknameFragment nicknameFragment) {
        }

        @Override
        public void injectActivitiesFragment(ActivitiesFragment activitiesFragment) {
          injectActivitiesFragment2(activitiesFragment);
        }

        @Override
        public void injectPublishFragment(PublishFragment publishFragment) {
        }

        @Override
        public void injectPostFragment(PostFragment postFragment) {
          injectPostFragment2(postFragment);
        }

        @Override
        public void injectFollowersFragment(FollowersFragment followersFragment) {
          injectFollowersFragment2(followersFragment);
        }

        @Override
        public void injectFollowingFragment(FollowingFragment followingFragment) {
        }

        @Override
        public void injectGamesFeedFragment(GamesFeedFragment gamesFeedFragment) {
          injectGamesFeedFragment2(gamesFeedFragment);
        }

        @Override
        public void injectDesktopAuthDialog(DesktopAuthDialog desktopAuthDialog) {
          injectDesktopAuthDialog2(desktopAuthDialog);
        }

        @Override
        public void injectProfileFragment(ProfileFragment profileFragment) {
          injectProfileFragment2(profileFragment);
        }

        @Override
        public void injectProfileGamesFragment(ProfileGamesFragment profileGamesFragment) {
          injectProfileGamesFragment2(profileGamesFragment);
        }

        @Override
        public void injectProfileVideosFragment(ProfileVideosFragment profileVideosFragment) {
          injectProfileVideosFragment2(profileVideosFragment);
        }

        @Override
        public void injectProfileSettingsFragment(ProfileSettingsFragment profileSettingsFragment) {
          injectProfileSettingsFragment2(profileSettingsFragment);
        }

        @Override
        public void injectGamesFollowFragment(GamesFollowFragment gamesFollowFragment) {
          injectGamesFollowFragment2(gamesFollowFragment);
        }

        @Override
        public void injectInviteContactsFragment(InviteContactsFragment inviteContactsFragment) {
          injectInviteContactsFragment2(inviteContactsFragment);
        }

        @Override
        public void injectGamesFeedWrapperFragment(GamesFeedWrapperFragment gamesFeedWrapperFragment) {
        }

        @Override
        public void injectSearchFragment(SearchFragment searchFragment) {
          injectSearchFragment2(searchFragment);
        }

        @Override
        public void injectAboutFragment(AboutFragment aboutFragment) {
          injectAboutFragment2(aboutFragment);
        }

        @Override
        public void injectImportWrapperFragment(ImportWrapperFragment importWrapperFragment) {
        }

        @Override
        public void injectAutoRecorderFragment(AutoRecorderFragment autoRecorderFragment) {
        }

        @Override
        public void injectLocalClipsFragment(LocalClipsFragment localClipsFragment) {
        }

        @Override
        public void injectScreenRecorder(ScreenRecorder screenRecorder) {
        }

        @Override
        public void injectManualRecorderFragment(ManualRecorderFragment manualRecorderFragment) {
        }

        @Override
        public void injectImportAuthSocialNetworkFragment(
            ImportAuthSocialNetworkFragment importAuthSocialNetworkFragment) {
        }

        @Override
        public void injectImportOtherFragment(ImportOtherFragment importOtherFragment) {
        }

        /**
         * Built the same way as the activity-level factory, with a new ViewModelCBuilder on each
         * call.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
          return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), getViewModelKeys(), new ViewModelCBuilder());
        }

        @Override
        public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
          // Each call returns a new builder for views that live inside a fragment.
          return new ViewWithFragmentCBuilder();
        }

        /**
         * Fills all seven HomeFragment fields. Each comes from a memoized getter, so injecting a
         * second HomeFragment reuses the same objects.
         */
        private HomeFragment injectHomeFragment2(HomeFragment instance) {
          // SessionStorage is set first and has no dependencies. The first call that builds the
          // Api chain is postRepository() below.
          HomeFragment_MembersInjector.injectSessionStorage(instance, sessionStorage());
          HomeFragment_MembersInjector.injectSettingsProvider(instance, settingsProvider());
          HomeFragment_MembersInjector.injectPostRepository(instance, postRepository());
          HomeFragment_MembersInjector.injectUserRepository(instance, userRepository());
          HomeFragment_MembersInjector.injectAuthProvider(instance, authProvider());
          // This is the same Config instance given to PostFragment, GamesFeedFragment, the profile
          // fragments and settings.
          HomeFragment_MembersInjector.injectExoPlayerConfig(instance, config());
          HomeFragment_MembersInjector.injectTimeProvider(instance, timeProvider());
          return instance;
        }

        /**
         * DevSettingsFragment's only field is the shared DevSettings.
         */
        private DevSettingsFragment injectDevSettingsFragment2(DevSettingsFragment instance) {
          DevSettingsFragment_MembersInjector.injectDevSettings(instance, devSettings());
          return instance;
        }

        /**
         * Sets the shared time function and UserRepository. The latter may build AuthProvider and
         * the Api chain on first use.
         */
        private ActivitiesFragment injectActivitiesFragment2(ActivitiesFragment instance) {
          ActivitiesFragment_MembersInjector.injectTimeProvider(instance, timeProvider());
          ActivitiesFragment_MembersInjector.injectUserRepository(instance, userRepository());
          return instance;
        }

        /**
         * Uses the same six fields as GamesFeedFragment and ProfileVideosFragment, all from shared
         * singletons.
         */
        private PostFragment injectPostFragment2(PostFragment instance) {
          PostFragment_MembersInjector.injectSettingsProvider(instance, settingsProvider());
          PostFragment_MembersInjector.injectPostRepository(instance, postRepository());
          PostFragment_MembersInjector.injectUserRepository(instance, userRepository());
          PostFragment_MembersInjector.injectAuthProvider(instance, authProvider());
          PostFragment_MembersInjector.injectExoPlayerConfig(instance, config());
          PostFragment_MembersInjector.injectTimeProvider(instance, timeProvider());
          return instance;
        }

        /**
         * Both fields come from the AuthProvider/UserRepository pair; resolving authProvider()
         * first means UserRepository finds AuthProvider already memoized.
         */
        private FollowersFragment injectFollowersFragment2(FollowersFragment instance) {
          FollowersFragment_MembersInjector.injectAuthProvider(instance, authProvider());
          FollowersFragment_MembersInjector.injectUserRepository(instance, userRepository());
          return instance;
        }

        /**
         * Same field set as PostFragment, in the same order.
         */
        private GamesFeedFragment injectGamesFeedFragment2(GamesFeedFragment instance) {
          GamesFeedFragment_MembersInjector.injectSettingsProvider(instance, settingsProvider());
          GamesFeedFragment_MembersInjector.injectPostRepository(instance, postRepository());
          GamesFeedFragment_MembersInjector.injectUserRepository(instance, userRepository());
          GamesFeedFragment_MembersInjector.injectAuthProvider(instance, authProvider());
          GamesFeedFragment_MembersInjector.injectExoPlayerConfig(instance, config());
          GamesFeedFragment_MembersInjector.injectTimeProvider(instance, timeProvider());
          return instance;
        }

        /**
         * The dialog gets only the shared AuthProvider.
         */
        private DesktopAuthDialog injectDesktopAuthDialog2(DesktopAuthDialog instance) {
          DesktopAuthDialog_MembersInjector.injectAuthProvider(instance, authProvider());
          return instance;
        }

        /**
         * ProfileFragment receives only the player Config; its data comes from elsewhere.
         */
        private ProfileFragment injectProfileFragment2(ProfileFragment instance) {
          ProfileFragment_MembersInjector.injectExoPlayerConfig(instance, config());
          return instance;
        }

        /**
         * The only field is the shared GamesRepository, which is built over the Api on first use.
         */
        private ProfileGamesFragment injectProfileGamesFragment2(ProfileGamesFragment instance) {
          ProfileGamesFragment_MembersInjector.injectGamesRepository(instance, gamesRepository());
          return instance;
        }

        /**
         * Same six shared fields as the post and games-feed fragments.
         */
        private ProfileVideosFragment injectProfileVideosFragment2(ProfileVideosFragment instance) {
          ProfileVideosFragment_MembersInjector.injectSettingsProvider(instance, settingsProvider());
          ProfileVideosFragment_MembersInjector.injectPostRepository(instance, postRepository());
          ProfileVideosFragment_MembersInjector.injectUserRepository(instance, userRepository());
          ProfileVideosFragment_MembersInjector.injectAuthProvider(instance, authProvider());
          ProfileVideosFragment_MembersInjector.injectExoPlayerConfig(instance, config());
          ProfileVideosFragment_MembersInjector.injectTimeProvider(instance, timeProvider());
          return instance;
        }

        /**
         * Receives only the shared player Config.
         */
        private ProfileSettingsFragment injectProfileSettingsFragment2(
            ProfileSettingsFragment instance) {
          ProfileSettingsFragment_MembersInjector.injectExoPlayerConfig(instance, config());
          return instance;
        }

        /**
         * Gets the same GamesRepository instance as ProfileGamesFragment.
         */
        private GamesFollowFragment injectGamesFollowFragment2(GamesFollowFragment instance) {
          GamesFollowFragment_MembersInjector.injectGamesRepository(instance, gamesRepository());
          return instance;
        }

        /**
         * Sets AuthProvider before UserRepository, which needs it.
         */
        private InviteContactsFragment injectInviteContactsFragment2(InviteContactsFragment instance) {
          InviteContactsFragment_MembersInjector.injectAuthProvider(instance, authProvider());
          InviteContactsFragment_MembersInjector.injectUserRepository(instance, userRepository());
          return instance;
        }

        /**
         * Uses the same two-field pattern as FollowersFragment and InviteContactsFragment.
         */
        private SearchFragment injectSearchFragment2(SearchFragment instance) {
          SearchFragment_MembersInjector.injectAuthProvider(instance, authProvider());
          SearchFragment_MembersInjector.injectUserRepository(instance, userRepository());
          return instance;
        }

        /**
         * Receives only the shared AuthProvider.
         */
        private AboutFragment injectAboutFragment2(AboutFragment instance) {
          AboutFragment_MembersInjector.injectAuthProvider(instance, authProvider());
          return instance;
        }

        /**
         * Builder for views inside a fragment. It requires a View and passes nothing on to the
         * component.
         */
        private final class ViewWithFragmentCBuilder implements FendetroApp_HiltComponents.ViewWithFragmentC.Builder {
          private View view;

          @Override
          public ViewWithFragmentCBuilder view(View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
          }

          @Override
          public FendetroApp_HiltComponents.ViewWithFragmentC build() {
            // Throws IllegalStateException if view() was not called.
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewWithFragmentCImpl();
          }
        }

        /**
         * Component for views inside fragments, with no inject methods of its own.
         */
        private final class ViewWithFragmentCImpl extends FendetroApp_HiltComponents.ViewWithFragmentC {
          private ViewWithFragmentCImpl() {


          }
        }
      }
    }

    /**
     * Collects the SavedStateHandle for one ViewModel creation. Because the retained component
     * owns this builder, ViewModels can reach root singletons.
     */
    private final class ViewModelCBuilder implements FendetroApp_HiltComponents.ViewModelC.Builder {
      private SavedStateHandle savedStateHandle;

      @Override
      public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
        // A null handle is rejected immediately with a NullPointerException.
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
      }

      @Override
      public FendetroApp_HiltComponents.ViewModelC build() {
        // Throws IllegalStateException if no handle was set, since many ViewModels here take it as
        // a constructor argument.
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        return new ViewModelCImpl(savedStateHandle);
      }
    }

    /**
     * View-model component bound to one SavedStateHandle. It exposes a name-to-Provider map in
     * which each Provider builds a new ViewModel on every get(), while the repositories passed in
     * remain shared singletons.
     */
    private final class ViewModelCImpl extends FendetroApp_HiltComponents.ViewModelC {
      /**
       * This handle is passed to every ViewModel created through this component that takes one.
       */
      private final SavedStateHandle savedStateHandle;

      /**
       * Like each Provider slot below it, this starts null and is filled on first use by its
       * accessor with a stateless SwitchingProvider.
       */
      private volatile Provider<ActivitiesViewModel> activitiesViewModelProvider;

      private volatile Provider<AutoRecorderViewModel> autoRecorderViewModelProvider;

      private volatile Provider<CodeViewModel> codeViewModelProvider;

      private volatile Provider<DesktopAuthViewModel> desktopAuthViewModelProvider;

      private volatile Provider<FollowersViewModel> followersViewModelProvider;

      private volatile Provider<FollowingViewModel> followingViewModelProvider;

      private volatile Provider<GamesFeedViewModel> gamesFeedViewModelProvider;

      private volatile Provider<GamesFollowViewModel> gamesFollowViewModelProvider;

      private volatile Provider<GamesViewModel> gamesViewModelProvider;

      private volatile Provider<HomeViewModel> homeViewModelProvider;

      private volatile Provider<ImportViewModel> importViewModelProvider;

      private volatile Provider<InviteContactsViewModel> inviteContactsViewModelProvider;

      private volatile Provider<LocalClipsSharedViewModel> localClipsSharedViewModelProvider;

      private volatile Provider<LoginSelectViewModel> loginSelectViewModelProvider;

      private volatile Provider<MainViewModel> mainViewModelProvider;

      private volatile Provider<ManualRecorderViewModel> manualRecorderViewModelProvider;

      private volatile Provider<NicknameViewModel> nicknameViewModelProvider;

      private volatile Provider<PasswordViewModel> passwordViewModelProvider;

      private volatile Provider<PostViewModel> postViewModelProvider;

      private volatile Provider<ProfileSettingsViewModel> profileSettingsViewModelProvider;

      private volatile Provider<ProfileSharedViewModel> profileSharedViewModelProvider;

      private volatile Provider<ProfileVideosViewModel> profileVideosViewModelProvider;

      private volatile Provider<PublishViewModel> publishViewModelProvider;

      private volatile Provider<ScreenRecorderSharedViewModel> screenRecorderSharedViewModelProvider;

      private volatile Provider<ScreenRecorderViewModel> screenRecorderViewModelProvider;

      private volatile Provider<SearchViewModel> searchViewModelProvider;

      private volatile Provider<WebViewModel> webViewModelProvider;

      /**
       * Stores only the handle; no ViewModel is built until a Provider's get() runs.
       */
      private ViewModelCImpl(SavedStateHandle savedStateHandleParam) {
        this.savedStateHandle = savedStateHandleParam;
      }

      /**
       * Creates a new map on each call, but the Provider values are the cached wrappers. Keys are
       * fully qualified class names and must match the strings returned by getViewModelKeys.
       */
      @Override
      public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // Raw Provider casts let the typed providers fit Provider<ViewModel>. For example, the key
        // for HomeViewModel maps to homeViewModelProvider(), whose get() calls homeViewModel().
        return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(27).put("gg.fendetro.app.ui.activities.ActivitiesViewModel", ((Provider) activitiesViewModelProvider())).put("gg.fendetro.app.ui.editor.importvideo.recorder.AutoRecorderViewModel", ((Provider) autoRecorderViewModelProvider())).put("gg.fendetro.app.ui.login.code.CodeViewModel", ((Provider) codeViewModelProvider())).put("gg.fendetro.app.ui.desktop_auth.DesktopAuthViewModel", ((Provider) desktopAuthViewModelProvider())).put("gg.fendetro.app.ui.followers.FollowersViewModel", ((Provider) followersViewModelProvider())).put("gg.fendetro.app.ui.following.FollowingViewModel", ((Provider) followingViewModelProvider())).put("gg.fendetro.app.ui.gamesfeed.GamesFeedViewModel", ((Provider) gamesFeedViewModelProvider())).put("gg.fendetro.app.ui.gamesfollow.GamesFollowViewModel", ((Provider) gamesFollowViewModelProvider())).put("gg.fendetro.app.ui.gamesfeed.GamesViewModel", ((Provider) gamesViewModelProvider())).put("gg.fendetro.app.ui.home.HomeViewModel", ((Provider) homeViewModelProvider())).put("gg.fendetro.app.ui.editor.importvideo.ImportViewModel", ((Provider) importViewModelProvider())).put("gg.fendetro.app.ui.invitecontacts.InviteContactsViewModel", ((Provider) inviteContactsViewModelProvider())).put("gg.fendetro.app.ui.editor.importvideo.recorder.LocalClipsSharedViewModel", ((Provider) localClipsSharedViewModelProvider())).put("gg.fendetro.app.ui.login.main.LoginSelectViewModel", ((Provider) loginSelectViewModelProvider())).put("gg.fendetro.app.ui.main.MainViewModel", ((Provider) mainViewModelProvider())).put("gg.fendetro.app.ui.editor.importvideo.recorder.ManualRecorderViewModel", ((Provider) manualRecorderViewModelProvider())).put("gg.fendetro.app.ui.login.nickname.NicknameViewModel", ((Provider) nicknameViewModelProvider())).put("gg.fendetro.app.ui.login.password.PasswordViewModel", ((Provider) passwordViewModelProvider())).put("gg.fendetro.app.ui.post.PostViewModel", ((Provider) postViewModelProvider())).put("gg.fendetro.app.ui.profilesettings.ProfileSettingsViewModel", ((Provider) profileSettingsViewModelProvider())).put("gg.fendetro.app.ui.profile.ProfileSharedViewModel", ((Provider) profileSharedViewModelProvider())).put("gg.fendetro.app.ui.profile.ProfileVideosViewModel", ((Provider) profileVideosViewModelProvider())).put("gg.fendetro.app.ui.editor.publish.PublishViewModel", ((Provider) publishViewModelProvider())).put("gg.fendetro.app.ui.editor.importvideo.recorder.ScreenRecorderSharedViewModel", ((Provider) screenRecorderSharedViewModelProvider())).put("gg.fendetro.app.ui.editor.importvideo.recorder.ScreenRecorderViewModel", ((Provider) screenRecorderViewModelProvider())).put("gg.fendetro.app.ui.search.SearchViewModel", ((Provider) searchViewModelProvider())).put("gg.fendetro.app.ui.editor.importvideo.WebViewModel", ((Provider) webViewModelProvider())).build();
      }

      /**
       * Like every ViewModel method here, this constructs a new object on each call. Its arguments
       * are the Context, the shared UserRepository and the time function.
       */
      private ActivitiesViewModel activitiesViewModel() {
        return new ActivitiesViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), userRepository(), timeProvider());
      }

      private AutoRecorderViewModel autoRecorderViewModel() {
        return new AutoRecorderViewModel(recordingsHandler());
      }

      /**
       * Combines the shared AuthProvider with this component's SavedStateHandle.
       */
      private CodeViewModel codeViewModel() {
        return new CodeViewModel(authProvider(), savedStateHandle);
      }

      /**
       * Gets the same SessionStorage that HomeFragment receives.
       */
      private DesktopAuthViewModel desktopAuthViewModel() {
        return new DesktopAuthViewModel(authProvider(), sessionStorage(), savedStateHandle);
      }

      private FollowersViewModel followersViewModel() {
        return new FollowersViewModel(authProvider(), userRepository(), savedStateHandle);
      }

      private FollowingViewModel followingViewModel() {
        return new FollowingViewModel(authProvider(), userRepository(), savedStateHandle);
      }

      /**
       * Needs only the shared PostRepository and the handle.
       */
      private GamesFeedViewModel gamesFeedViewModel() {
        return new GamesFeedViewModel(postRepository(), savedStateHandle);
      }

      private GamesFollowViewModel gamesFollowViewModel() {
        return new GamesFollowViewModel(gamesRepository(), authProvider(), savedStateHandle);
      }

      private GamesViewModel gamesViewModel() {
        return new GamesViewModel(savedStateHandle, gamesRepository());
      }

      /**
       * Gets the same NetworkStateManager instance as MainViewModel.
       */
      private HomeViewModel homeViewModel() {
        return new HomeViewModel(postRepository(), networkStateManager());
      }

      /**
       * Takes five arguments. On first use, the first two alone can build the Api chain and the
       * RecordingsHandler.
       */
      private ImportViewModel importViewModel() {
        return new ImportViewModel(localVideoRepository(), socialNetworkRepository(), userRepository(), authProvider(), savedStateHandle);
      }

      private InviteContactsViewModel inviteContactsViewModel() {
        return new InviteContactsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), userRepository());
      }

      /**
       * Has no dependencies, so it is the cheapest entry in the map.
       */
      private LocalClipsSharedViewModel localClipsSharedViewModel() {
        return new LocalClipsSharedViewModel();
      }

      private LoginSelectViewModel loginSelectViewModel() {
        return new LoginSelectViewModel(authProvider());
      }

      private MainViewModel mainViewModel() {
        return new MainViewModel(authProvider(), networkStateManager());
      }

      private ManualRecorderViewModel manualRecorderViewModel() {
        return new ManualRecorderViewModel(recordingsHandler());
      }

      private NicknameViewModel nicknameViewModel() {
        return new NicknameViewModel(authProvider(), userRepository(), savedStateHandle);
      }

      private PasswordViewModel passwordViewModel() {
        return new PasswordViewModel(authProvider(), savedStateHandle);
      }

      /**
       * Gets a new SearchModel from searchModel(), not a shared one.
       */
      private PostViewModel postViewModel() {
        return new PostViewModel(authProvider(), postRepository(), userRepository(), searchModel(), savedStateHandle);
      }

      private ProfileSettingsViewModel profileSettingsViewModel() {
        // Takes the largest set of repositories of any ViewModel here, all of them shared
        // singletons, plus the handle.
        return new ProfileSettingsViewModel(userRepository(), authProvider(), socialNetworkRepository(), localVideoRepository(), postRepository(), savedStateHandle);
      }

      private ProfileSharedViewModel profileSharedViewModel() {
        return new ProfileSharedViewModel(userRepository(), authProvider(), gamesRepository(), savedStateHandle);
      }

      private ProfileVideosViewModel profileVideosViewModel() {
        return new ProfileVideosViewModel(postRepository(), savedStateHandle);
      }

      /**
       * The handle comes first here, unlike most constructors in this class, so keep this order if
       * the signature changes.
       */
      private PublishViewModel publishViewModel() {
        return new PublishViewModel(savedStateHandle, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), postRepository(), gamesRepository());
      }

      private ScreenRecorderSharedViewModel screenRecorderSharedViewModel() {
        return new ScreenRecorderSharedViewModel(recordingsHandler());
      }

      private ScreenRecorderViewModel screenRecorderViewModel() {
        return new ScreenRecorderViewModel(recordingsHandler());
      }

      /**
       * Gets its own new SearchModel, separate from the one built for any PostViewModel.
       */
      private SearchViewModel searchViewModel() {
        return new SearchViewModel(searchModel());
      }

      private WebViewModel webViewModel() {
        return new WebViewModel(socialNetworkRepository());
      }

      /**
       * Not memoized. Each call makes a new SearchModel over the shared Api, so PostViewModel and
       * SearchViewModel never share one.
       */
      private SearchModel searchModel() {
        return new SearchModel(api());
      }

      /**
       * Lazily creates the cached Provider for this ViewModel. A race can only produce two
       * equivalent wrappers, since a SwitchingProvider holds nothing but its id.
       */
      private Provider<ActivitiesViewModel> activitiesViewModelProvider() {
        Object local = activitiesViewModelProvider;
        // A plain null check is enough here because the wrapper is stateless.
        if (local == null) {
          // This refers to the nested SwitchingProvider of this class, not the root one. Its id 0
          // maps to activitiesViewModel(), not to api().
          local = new SwitchingProvider<>(0);
          activitiesViewModelProvider = (Provider<ActivitiesViewModel>) local;
        }
        return (Provider<ActivitiesViewModel>) local;
      }

      private Provider<AutoRecorderViewModel> autoRecorderViewModelProvider() {
        Object local = autoRecorderViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(1);
          autoRecorderViewModelProvider = (Provider<AutoRecorderViewModel>) local;
        }
        return (Provider<AutoRecorderViewModel>) local;
      }

      private Provider<CodeViewModel> codeViewModelProvider() {
        Object local = codeViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(2);
          codeViewModelProvider = (Provider<CodeViewModel>) local;
        }
        return (Provider<CodeViewModel>) local;
      }

      private Provider<DesktopAuthViewModel> desktopAuthViewModelProvider() {
        Object local = desktopAuthViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(3);
          desktopAuthViewModelProvider = (Provider<DesktopAuthViewModel>) local;
        }
        return (Provider<DesktopAuthViewModel>) local;
      }

      private Provider<FollowersViewModel> followersViewModelProvider() {
        Object local = followersViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(4);
          followersViewModelProvider = (Provider<FollowersViewModel>) local;
        }
        return (Provider<FollowersViewModel>) local;
      }

      private Provider<FollowingViewModel> followingViewModelProvider() {
        Object local = followingViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(5);
          followingViewModelProvider = (Provider<FollowingViewModel>) local;
        }
        return (Provider<FollowingViewModel>) local;
      }

      private Provider<GamesFeedViewModel> gamesFeedViewModelProvider() {
        Object local = gamesFeedViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(6);
          gamesFeedViewModelProvider = (Provider<GamesFeedViewModel>) local;
        }
        return (Provider<GamesFeedViewModel>) local;
      }

      private Provider<GamesFollowViewModel> gamesFollowViewModelProvider() {
        Object local = gamesFollowViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(7);
          gamesFollowViewModelProvider = (Provider<GamesFollowViewModel>) local;
        }
        return (Provider<GamesFollowViewModel>) local;
      }

      private Provider<GamesViewModel> gamesViewModelProvider() {
        Object local = gamesViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(8);
          gamesViewModelProvider = (Provider<GamesViewModel>) local;
        }
        return (Provider<GamesViewModel>) local;
      }

      /**
       * The id 9 created here must match case 9 in the nested switch, which calls homeViewModel().
       */
      private Provider<HomeViewModel> homeViewModelProvider() {
        Object local = homeViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(9);
          homeViewModelProvider = (Provider<HomeViewModel>) local;
        }
        return (Provider<HomeViewModel>) local;
      }

      private Provider<ImportViewModel> importViewModelProvider() {
        Object local = importViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(10);
          importViewModelProvider = (Provider<ImportViewModel>) local;
        }
        return (Provider<ImportViewModel>) local;
      }

      private Provider<InviteContactsViewModel> inviteContactsViewModelProvider() {
        Object local = inviteContactsViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(11);
          inviteContactsViewModelProvider = (Provider<InviteContactsViewModel>) local;
        }
        return (Provider<InviteContactsViewModel>) local;
      }

      private Provider<LocalClipsSharedViewModel> localClipsSharedViewModelProvider() {
        Object local = localClipsSharedViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(12);
          localClipsSharedViewModelProvider = (Provider<LocalClipsSharedViewModel>) local;
        }
        return (Provider<LocalClipsSharedViewModel>) local;
      }

      private Provider<LoginSelectViewModel> loginSelectViewModelProvider() {
        Object local = loginSelectViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(13);
          loginSelectViewModelProvider = (Provider<LoginSelectViewModel>) local;
        }
        return (Provider<LoginSelectViewModel>) local;
      }

      private Provider<MainViewModel> mainViewModelProvider() {
        Object local = mainViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(14);
          mainViewModelProvider = (Provider<MainViewModel>) local;
        }
        return (Provider<MainViewModel>) local;
      }

      private Provider<ManualRecorderViewModel> manualRecorderViewModelProvider() {
        Object local = manualRecorderViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(15);
          manualRecorderViewModelProvider = (Provider<ManualRecorderViewModel>) local;
        }
        return (Provider<ManualRecorderViewModel>) local;
      }

      private Provider<NicknameViewModel> nicknameViewModelProvider() {
        Object local = nicknameViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(16);
          nicknameViewModelProvider = (Provider<NicknameViewModel>) local;
        }
        return (Provider<NicknameViewModel>) local;
      }

      private Provider<PasswordViewModel> passwordViewModelProvider() {
        Object local = passwordViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(17);
          passwordViewModelProvider = (Provider<PasswordViewModel>) local;
        }
        return (Provider<PasswordViewModel>) local;
      }

      private Provider<PostViewModel> postViewModelProvider() {
        Object local = postViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(18);
          postViewModelProvider = (Provider<PostViewModel>) local;
        }
        return (Provider<PostViewModel>) local;
      }

      private Provider<ProfileSettingsViewModel> profileSettingsViewModelProvider() {
        Object local = profileSettingsViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(19);
          profileSettingsViewModelProvider = (Provider<ProfileSettingsViewModel>) local;
        }
        return (Provider<ProfileSettingsViewModel>) local;
      }

      private Provider<ProfileSharedViewModel> profileSharedViewModelProvider() {
        Object local = profileSharedViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(20);
          profileSharedViewModelProvider = (Provider<ProfileSharedViewModel>) local;
        }
        return (Provider<ProfileSharedViewModel>) local;
      }

      private Provider<ProfileVideosViewModel> profileVideosViewModelProvider() {
        Object local = profileVideosViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(21);
          profileVideosViewModelProvider = (Provider<ProfileVideosViewModel>) local;
        }
        return (Provider<ProfileVideosViewModel>) local;
      }

      private Provider<PublishViewModel> publishViewModelProvider() {
        Object local = publishViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(22);
          publishViewModelProvider = (Provider<PublishViewModel>) local;
        }
        return (Provider<PublishViewModel>) local;
      }

      private Provider<ScreenRecorderSharedViewModel> screenRecorderSharedViewModelProvider() {
        Object local = screenRecorderSharedViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(23);
          screenRecorderSharedViewModelProvider = (Provider<ScreenRecorderSharedViewModel>) local;
        }
        return (Provider<ScreenRecorderSharedViewModel>) local;
      }

      private Provider<ScreenRecorderViewModel> screenRecorderViewModelProvider() {
        Object local = screenRecorderViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(24);
          screenRecorderViewModelProvider = (Provider<ScreenRecorderViewModel>) local;
        }
        return (Provider<ScreenRecorderViewModel>) local;
      }

      private Provider<SearchViewModel> searchViewModelProvider() {
        Object local = searchViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(25);
          searchViewModelProvider = (Provider<SearchViewModel>) local;
        }
        return (Provider<SearchViewModel>) local;
      }

      /**
       * Id 26 is the highest id. A new ViewModel would take 27, a matching switch case and map
       * entry, and a matching key in getViewModelKeys.
       */
      private Provider<WebViewModel> webViewModelProvider() {
        Object local = webViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(26);
          webViewModelProvider = (Provider<WebViewModel>) local;
        }
        return (Provider<WebViewModel>) local;
      }

      /**
       * Maps ids 0 to 26 to the ViewModel methods above. It shadows the root SwitchingProvider, so
       * its ids have their own numbering.
       */
      private final class SwitchingProvider<T> implements Provider<T> {
        private final int id;

        SwitchingProvider(int id) {
          this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
          // Each branch builds a new ViewModel. Calling get() twice on one Provider gives two
          // distinct objects that share the same singletons and SavedStateHandle.
          switch (id) {
            case 0: // gg.fendetro.app.ui.activities.ActivitiesViewModel 
            return (T) activitiesViewModel();

            case 1: // gg.fendetro.app.ui.editor.importvideo.recorder.AutoRecorderViewModel 
            return (T) autoRecorderViewModel();

            case 2: // gg.fendetro.app.ui.login.code.CodeViewModel 
            return (T) codeViewModel();

            case 3: // gg.fendetro.app.ui.desktop_auth.DesktopAuthViewModel 
            return (T) desktopAuthViewModel();

            case 4: // gg.fendetro.app.ui.followers.FollowersViewModel 
            return (T) followersViewModel();

            case 5: // gg.fendetro.app.ui.following.FollowingViewModel 
            return (T) followingViewModel();

            case 6: // gg.fendetro.app.ui.gamesfeed.GamesFeedViewModel 
            return (T) gamesFeedViewModel();

            case 7: // gg.fendetro.app.ui.gamesfollow.GamesFollowViewModel 
            return (T) gamesFollowViewModel();

            case 8: // gg.fendetro.app.ui.gamesfeed.GamesViewModel 
            return (T) gamesViewModel();

            case 9: // gg.fendetro.app.ui.home.HomeViewModel 
            return (T) homeViewModel();

            case 10: // gg.fendetro.app.ui.editor.importvideo.ImportViewModel 
            return (T) importViewModel();

            case 11: // gg.fendetro.app.ui.invitecontacts.InviteContactsViewModel 
            return (T) inviteContactsViewModel();

            case 12: // gg.fendetro.app.ui.editor.importvideo.recorder.LocalClipsSharedViewModel 
            return (T) localClipsSharedViewModel();

            case 13: // gg.fendetro.app.ui.login.main.LoginSelectViewModel 
            return (T) loginSelectViewModel();

            case 14: // gg.fendetro.app.ui.main.MainViewModel 
            return (T) mainViewModel();

            case 15: // gg.fendetro.app.ui.editor.importvideo.recorder.ManualRecorderViewModel 
            return (T) manualRecorderViewModel();

            case 16: // gg.fendetro.app.ui.login.nickname.NicknameViewModel 
            return (T) nicknameViewModel();

            case 17: // gg.fendetro.app.ui.login.password.PasswordViewModel 
            return (T) passwordViewModel();

            case 18: // gg.fendetro.app.ui.post.PostViewModel 
            return (T) postViewModel();

            case 19: // gg.fendetro.app.ui.profilesettings.ProfileSettingsViewModel 
            return (T) profileSettingsViewModel();

            case 20: // gg.fendetro.app.ui.profile.ProfileSharedViewModel 
            return (T) profileSharedViewModel();

            case 21: // gg.fendetro.app.ui.profile.ProfileVideosViewModel 
            return (T) profileVideosViewModel();

            case 22: // gg.fendetro.app.ui.editor.publish.PublishViewModel 
            return (T) publishViewModel();

            case 23: // gg.fendetro.app.ui.editor.importvideo.recorder.ScreenRecorderSharedViewModel 
            return (T) screenRecorderSharedViewModel();

            case 24: // gg.fendetro.app.ui.editor.importvideo.recorder.ScreenRecorderViewModel 
            return (T) screenRecorderViewModel();

            case 25: // gg.fendetro.app.ui.search.SearchViewModel 
            return (T) searchViewModel();

            case 26: // gg.fendetro.app.ui.editor.importvideo.WebViewModel 
            return (T) webViewModel();

            // Any id without a branch means a Provider accessor and this switch disagree.
            default: throw new AssertionError(id);
          }
        }
      }
    }
  }

  /**
   * Builder that requires the Service being injected. The service object is checked but not passed
   * on to the component.
   */
  private final class ServiceCBuilder implements FendetroApp_HiltComponents.ServiceC.Builder {
    private Service service;

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public FendetroApp_HiltComponents.ServiceC build() {
      // Throws IllegalStateException if service() was never called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl();
    }
  }

  /**
   * Service-scoped component. It injects the three services with root singletons, so they share
   * the same instances as activities and fragments.
   */
  private final class ServiceCImpl extends FendetroApp_HiltComponents.ServiceC {
    private ServiceCImpl() {


    }

    @Override
    public void injectRecordingService(RecordingService recordingService) {
      // Delegates to the private injector; the returned instance is discarded.
      injectRecordingService2(recordingService);
    }

    @Override
    public void injectFirebaseNotificationsService(
        FirebaseNotificationsService firebaseNotificationsService) {
      injectFirebaseNotificationsService2(firebaseNotificationsService);
    }

    @Override
    public void injectTrackingViewsIntentService(
        TrackingViewsIntentService trackingViewsIntentService) {
      injectTrackingViewsIntentService2(trackingViewsIntentService);
    }

    /**
     * The RecordingsHandler set here is the same one MainActivity and the recorder ViewModels use.
     */
    private RecordingService injectRecordingService2(RecordingService instance) {
      RecordingService_MembersInjector.injectRecordingsHandler(instance, recordingsHandler());
      return instance;
    }

    private FirebaseNotificationsService injectFirebaseNotificationsService2(
        FirebaseNotificationsService instance) {
      // Gets the shared SimpleStorage, which may build the time function on first use.
      FirebaseNotificationsService_MembersInjector.injectSimpleStorage(instance, simpleStorage());
      return instance;
    }

    private TrackingViewsIntentService injectTrackingViewsIntentService2(
        TrackingViewsIntentService instance) {
      // Gets the shared PostRepository; the first call can build the whole Api chain.
      TrackingViewsIntentService_MembersInjector.injectPostRepository(instance, postRepository());
      return instance;
    }
  }
}
