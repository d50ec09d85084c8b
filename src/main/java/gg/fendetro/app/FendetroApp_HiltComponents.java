/*
 * Declares the app's Hilt component tree as nested abstract types that Dagger turns into concrete
 * components at build time. SingletonC is the root. Each builder module at the bottom names one
 * subcomponent as a child of whichever component installs it, and binds Hilt's builder interface
 * to that child's Builder. This gives the chain SingletonC to ActivityRetainedC and ServiceC,
 * ActivityRetainedC to ActivityC and ViewModelC, ActivityC to FragmentC and ViewC, and FragmentC
 * to ViewWithFragmentC. Bindings from the app modules installed on SingletonC are visible to every
 * descendant, and components implement each class's GeneratedInjector interface so those classes
 * receive their fields.
 */
package gg.fendetro.app;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import gg.fendetro.app.di.modules.BaseUrlModule;
import gg.fendetro.app.di.modules.NetworkModule;
import gg.fendetro.app.di.modules.StorageModule;
import gg.fendetro.app.di.modules.TimeModule;
import gg.fendetro.app.ui.about.AboutFragment_GeneratedInjector;
import gg.fendetro.app.ui.activities.ActivitiesFragment_GeneratedInjector;
import gg.fendetro.app.ui.activities.ActivitiesViewModel_HiltModules;
import gg.fendetro.app.ui.desktop_auth.DesktopAuthDialog_GeneratedInjector;
import gg.fendetro.app.ui.desktop_auth.DesktopAuthViewModel_HiltModules;
import gg.fendetro.app.ui.devsettings.DevSettingsFragment_GeneratedInjector;
import gg.fendetro.app.ui.editor.importvideo.ImportAuthSocialNetworkFragment_GeneratedInjector;
import gg.fendetro.app.ui.editor.importvideo.ImportOtherFragment_GeneratedInjector;
import gg.fendetro.app.ui.editor.importvideo.ImportViewModel_HiltModules;
import gg.fendetro.app.ui.editor.importvideo.ImportWrapperFragment_GeneratedInjector;
import gg.fendetro.app.ui.editor.importvideo.WebViewActivity_GeneratedInjector;
import gg.fendetro.app.ui.editor.importvideo.WebViewModel_HiltModules;
import gg.fendetro.app.ui.editor.importvideo.recorder.AutoRecorderFragment_GeneratedInjector;
import gg.fendetro.app.ui.editor.importvideo.recorder.AutoRecorderViewModel_HiltModules;
import gg.fendetro.app.ui.editor.importvideo.recorder.LocalClipsFragment_GeneratedInjector;
import gg.fendetro.app.ui.editor.importvideo.recorder.LocalClipsSharedViewModel_HiltModules;
import gg.fendetro.app.ui.editor.importvideo.recorder.ManualRecorderFragment_GeneratedInjector;
import gg.fendetro.app.ui.editor.importvideo.recorder.ManualRecorderViewModel_HiltModules;
import gg.fendetro.app.ui.editor.importvideo.recorder.ScreenRecorderSharedViewModel_HiltModules;
import gg.fendetro.app.ui.editor.importvideo.recorder.ScreenRecorderViewModel_HiltModules;
import gg.fendetro.app.ui.editor.importvideo.recorder.ScreenRecorder_GeneratedInjector;
import gg.fendetro.app.ui.editor.publish.PublishFragment_GeneratedInjector;
import gg.fendetro.app.ui.editor.publish.PublishViewModel_HiltModules;
import gg.fendetro.app.ui.followers.FollowersFragment_GeneratedInjector;
import gg.fendetro.app.ui.followers.FollowersViewModel_HiltModules;
import gg.fendetro.app.ui.following.FollowingFragment_GeneratedInjector;
import gg.fendetro.app.ui.following.FollowingViewModel_HiltModules;
import gg.fendetro.app.ui.gamesfeed.GamesFeedFragment_GeneratedInjector;
import gg.fendetro.app.ui.gamesfeed.GamesFeedViewModel_HiltModules;
import gg.fendetro.app.ui.gamesfeed.GamesFeedWrapperFragment_GeneratedInjector;
import gg.fendetro.app.ui.gamesfeed.GamesViewModel_HiltModules;
import gg.fendetro.app.ui.gamesfollow.GamesFollowFragment_GeneratedInjector;
import gg.fendetro.app.ui.gamesfollow.GamesFollowViewModel_HiltModules;
import gg.fendetro.app.ui.home.HomeFragment_GeneratedInjector;
import gg.fendetro.app.ui.home.HomeViewModel_HiltModules;
import gg.fendetro.app.ui.invitecontacts.InviteContactsFragment_GeneratedInjector;
import gg.fendetro.app.ui.invitecontacts.InviteContactsViewModel_HiltModules;
import gg.fendetro.app.ui.login.code.CodeFragment_GeneratedInjector;
import gg.fendetro.app.ui.login.code.CodeViewModel_HiltModules;
import gg.fendetro.app.ui.login.main.LoginSelectFragment_GeneratedInjector;
import gg.fendetro.app.ui.login.main.LoginSelectViewModel_HiltModules;
import gg.fendetro.app.ui.login.nickname.NicknameFragment_GeneratedInjector;
import gg.fendetro.app.ui.login.nickname.NicknameViewModel_HiltModules;
import gg.fendetro.app.ui.login.password.PasswordFragment_GeneratedInjector;
import gg.fendetro.app.ui.login.password.PasswordViewModel_HiltModules;
import gg.fendetro.app.ui.main.MainViewModel_HiltModules;
import gg.fendetro.app.ui.post.PostFragment_GeneratedInjector;
import gg.fendetro.app.ui.post.PostViewModel_HiltModules;
import gg.fendetro.app.ui.profile.ProfileFragment_GeneratedInjector;
import gg.fendetro.app.ui.profile.ProfileGamesFragment_GeneratedInjector;
import gg.fendetro.app.ui.profile.ProfileSharedViewModel_HiltModules;
import gg.fendetro.app.ui.profile.ProfileVideosFragment_GeneratedInjector;
import gg.fendetro.app.ui.profile.ProfileVideosViewModel_HiltModules;
import gg.fendetro.app.ui.profilesettings.ProfileSettingsFragment_GeneratedInjector;
import gg.fendetro.app.ui.profilesettings.ProfileSettingsViewModel_HiltModules;
import gg.fendetro.app.ui.search.SearchFragment_GeneratedInjector;
import gg.fendetro.app.ui.search.SearchViewModel_HiltModules;

import javax.inject.Singleton;

/**
 * Every member is a nested type; Dagger reads the annotations on them and generates a concrete
 * class for each abstract component.
 */
public final class FendetroApp_HiltComponents {
  /**
   * Private so the holder is never instantiated; only the nested types are used.
   */
  private FendetroApp_HiltComponents() {
  }

  /**
   * Component for views tied to a fragment. It is a child of FragmentC because FragmentC installs
   * ViewWithFragmentCBuilderModule. It declares no modules or injectors of its own, so it offers
   * only bindings inherited from its ancestors.
   */
  @Subcomponent
  public static abstract class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Dagger generates this Builder's implementation, and ViewWithFragmentCBuilderModule binds it,
     * so code asking for ViewWithFragmentComponentBuilder receives this one.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Fragment-level component and child of ActivityC. Each _GeneratedInjector it implements adds
   * one inject method for a fragment or dialog, so a new Hilt fragment needs its injector added to
   * this list. The entry points let Hilt's fragment code fetch the default ViewModel factories and
   * the ViewWithFragmentC builder from a fragment's component instance.
   */
  @Subcomponent(modules = ViewWithFragmentCBuilderModule.class)
  public static abstract class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent, AboutFragment_GeneratedInjector, ActivitiesFragment_GeneratedInjector, DesktopAuthDialog_GeneratedInjector, DevSettingsFragment_GeneratedInjector, ImportAuthSocialNetworkFragment_GeneratedInjector, ImportOtherFragment_GeneratedInjector, ImportWrapperFragment_GeneratedInjector, AutoRecorderFragment_GeneratedInjector, LocalClipsFragment_GeneratedInjector, ManualRecorderFragment_GeneratedInjector, ScreenRecorder_GeneratedInjector, PublishFragment_GeneratedInjector, FollowersFragment_GeneratedInjector, FollowingFragment_GeneratedInjector, GamesFeedFragment_GeneratedInjector, GamesFeedWrapperFragment_GeneratedInjector, GamesFollowFragment_GeneratedInjector, HomeFragment_GeneratedInjector, InviteContactsFragment_GeneratedInjector, CodeFragment_GeneratedInjector, LoginSelectFragment_GeneratedInjector, NicknameFragment_GeneratedInjector, PasswordFragment_GeneratedInjector, PostFragment_GeneratedInjector, ProfileFragment_GeneratedInjector, ProfileGamesFragment_GeneratedInjector, ProfileVideosFragment_GeneratedInjector, ProfileSettingsFragment_GeneratedInjector, SearchFragment_GeneratedInjector {
    /**
     * FragmentCBuilderModule binds this to FragmentComponentBuilder, and ActivityC installs that
     * module; that installation is what makes this component a child of the activity component.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Plain view component and child of ActivityC through ViewCBuilderModule. Like ViewWithFragmentC
   * it has no modules or injectors, so views built from it see only bindings from the activity
   * level and above.
   */
  @Subcomponent
  public static abstract class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * ActivityC hands out this builder through
     * ViewComponentManager.ViewComponentBuilderEntryPoint, which it implements.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * ViewModel component and child of ActivityRetainedC. Each BindsModule here pairs with a
   * KeyModule for the same ViewModel on ActivityRetainedC, and both lists name the same 27
   * ViewModels. A ViewModel added to one list should be added to the other so that its key and its
   * binding both exist. HiltViewModelFactory.ViewModelFactoriesEntryPoint lets the factory read
   * the bound ViewModels from a component instance.
   */
  @Subcomponent(modules = {
      ActivitiesViewModel_HiltModules.BindsModule.class,
      AutoRecorderViewModel_HiltModules.BindsModule.class,
      CodeViewModel_HiltModules.BindsModule.class,
      DesktopAuthViewModel_HiltModules.BindsModule.class,
      FollowersViewModel_HiltModules.BindsModule.class,
      FollowingViewModel_HiltModules.BindsModule.class,
      GamesFeedViewModel_HiltModules.BindsModule.class,
      GamesFollowViewModel_HiltModules.BindsModule.class,
      GamesViewModel_HiltModules.BindsModule.class,
      HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
      HomeViewModel_HiltModules.BindsModule.class,
      ImportViewModel_HiltModules.BindsModule.class,
      InviteContactsViewModel_HiltModules.BindsModule.class,
      LocalClipsSharedViewModel_HiltModules.BindsModule.class,
      LoginSelectViewModel_HiltModules.BindsModule.class,
      MainViewModel_HiltModules.BindsModule.class,
      ManualRecorderViewModel_HiltModules.BindsModule.class,
      NicknameViewModel_HiltModules.BindsModule.class,
      PasswordViewModel_HiltModules.BindsModule.class,
      PostViewModel_HiltModules.BindsModule.class,
      ProfileSettingsViewModel_HiltModules.BindsModule.class,
      ProfileSharedViewModel_HiltModules.BindsModule.class,
      ProfileVideosViewModel_HiltModules.BindsModule.class,
      PublishViewModel_HiltModules.BindsModule.class,
      ScreenRecorderSharedViewModel_HiltModules.BindsModule.class,
      ScreenRecorderViewModel_HiltModules.BindsModule.class,
      SearchViewModel_HiltModules.BindsModule.class,
      WebViewModel_HiltModules.BindsModule.class
  })
  public static abstract class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // ViewModelCBuilderModule binds this builder and is installed on ActivityRetainedC, so each
    // new ViewModelC is built from the retained component rather than from an activity.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Activity-level component and child of ActivityRetainedC. It installs the builder modules for
   * FragmentC and ViewC, making both of them its children, and implements the injectors for
   * MainActivity and WebViewActivity. Its entry points let Hilt's activity code pull the fragment
   * and view builders and the ViewModel factories from an activity's component.
   */
  @Subcomponent(modules = {
      FragmentCBuilderModule.class,
      ViewCBuilderModule.class,
      HiltWrapper_ActivityModule.class,
      HiltWrapper_DefaultViewModelFactories_ActivityModule.class
  })
  public static abstract class ActivityC implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent, MainActivity_GeneratedInjector, WebViewActivity_GeneratedInjector {
    // ActivityRetainedC hands out this builder through
    // ActivityComponentManager.ActivityComponentBuilderEntryPoint, which it implements.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Sits between the singleton root and activities, and Hilt keeps one across activity
   * configuration changes. Besides the ViewModel KeyModules, it installs the builder modules for
   * ActivityC and ViewModelC, so both are built from it. It also installs the retained-lifecycle
   * module that pairs with the lifecycle entry point it implements.
   */
  @Subcomponent(modules = {
      ActivitiesViewModel_HiltModules.KeyModule.class,
      AutoRecorderViewModel_HiltModules.KeyModule.class,
      CodeViewModel_HiltModules.KeyModule.class,
      DesktopAuthViewModel_HiltModules.KeyModule.class,
      ActivityCBuilderModule.class,
      ViewModelCBuilderModule.class,
      FollowersViewModel_HiltModules.KeyModule.class,
      FollowingViewModel_HiltModules.KeyModule.class,
      GamesFeedViewModel_HiltModules.KeyModule.class,
      GamesFollowViewModel_HiltModules.KeyModule.class,
      GamesViewModel_HiltModules.KeyModule.class,
      HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
      HomeViewModel_HiltModules.KeyModule.class,
      ImportViewModel_HiltModules.KeyModule.class,
      InviteContactsViewModel_HiltModules.KeyModule.class,
      LocalClipsSharedViewModel_HiltModules.KeyModule.class,
      LoginSelectViewModel_HiltModules.KeyModule.class,
      MainViewModel_HiltModules.KeyModule.class,
      ManualRecorderViewModel_HiltModules.KeyModule.class,
      NicknameViewModel_HiltModules.KeyModule.class,
      PasswordViewModel_HiltModules.KeyModule.class,
      PostViewModel_HiltModules.KeyModule.class,
      ProfileSettingsViewModel_HiltModules.KeyModule.class,
      ProfileSharedViewModel_HiltModules.KeyModule.class,
      ProfileVideosViewModel_HiltModules.KeyModule.class,
      PublishViewModel_HiltModules.KeyModule.class,
      ScreenRecorderSharedViewModel_HiltModules.KeyModule.class,
      ScreenRecorderViewModel_HiltModules.KeyModule.class,
      SearchViewModel_HiltModules.KeyModule.class,
      WebViewModel_HiltModules.KeyModule.class
  })
  public static abstract class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // ActivityRetainedCBuilderModule, installed on SingletonC, binds this builder. The
    // retained-component manager gets it from the root through the builder entry point that
    // SingletonC implements.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Service component and child of SingletonC through ServiceCBuilderModule. It installs no
   * modules of its own and implements the injectors for three services, so those services can
   * receive only bindings from SingletonC's modules.
   */
  @Subcomponent
  public static abstract class ServiceC implements ServiceComponent, GeneratedComponent, FirebaseNotificationsService_GeneratedInjector, RecordingService_GeneratedInjector, TrackingViewsIntentService_GeneratedInjector {
    /**
     * SingletonC hands out this builder through
     * ServiceComponentManager.ServiceComponentBuilderEntryPoint, which it implements.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(modules = {
      ApplicationContextModule.class,
      BaseUrlModule.class,
      ActivityRetainedCBuilderModule.class,
      ServiceCBuilderModule.class,
      NetworkModule.class,
      StorageModule.class,
      TimeModule.class
  })
  @Singleton
  public static abstract class SingletonC implements HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent, FendetroApp_GeneratedInjector {
  }

  /**
   * Listing ViewWithFragmentC under subcomponents makes it a child of the component that installs
   * this module, which is FragmentC.
   */
  @dagger.Module(subcomponents = ViewWithFragmentC.class)
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * ActivityC installs this module, so FragmentC becomes its child.
   */
  @dagger.Module(subcomponents = FragmentC.class)
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * ActivityC installs this module, which makes ViewC its child.
   */
  @dagger.Module(subcomponents = ViewC.class)
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * ActivityRetainedC installs this module, so ViewModelC is a sibling of ActivityC rather than
   * its child, and ViewModels cannot inject bindings from ActivityC's modules.
   */
  @dagger.Module(subcomponents = ViewModelC.class)
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * ActivityRetainedC installs this module, so a new ActivityC is built from the retained
   * component.
   */
  @dagger.Module(subcomponents = ActivityC.class)
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * SingletonC installs this module, linking the retained component to the root.
   */
  @dagger.Module(subcomponents = ActivityRetainedC.class)
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * SingletonC installs this module, so services hang directly off the root with no activity layer
   * between.
   */
  @dagger.Module(subcomponents = ServiceC.class)
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
