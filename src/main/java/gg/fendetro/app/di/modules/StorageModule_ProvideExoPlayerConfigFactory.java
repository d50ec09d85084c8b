/*
 * Produces the toro ExoPlayer Config binding from an Android Context and a DefaultLoadControl.
 * DefaultLoadControl is the type that the load-control factory in this package supplies. get
 * resolves the context first and the load control second, then passes both to
 * StorageModule.provideExoPlayerConfig.
 */
package gg.fendetro.app.di.modules;

import android.content.Context;

import com.google.android.exoplayer2.DefaultLoadControl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import im.ene.toro.exoplayer.Config;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StorageModule_ProvideExoPlayerConfigFactory implements Factory<Config> {
  private final StorageModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DefaultLoadControl> loadControlProvider;

  public StorageModule_ProvideExoPlayerConfigFactory(StorageModule module,
      Provider<Context> contextProvider, Provider<DefaultLoadControl> loadControlProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.loadControlProvider = loadControlProvider;
  }

  @Override
  public Config get() {
    return provideExoPlayerConfig(module, contextProvider.get(), loadControlProvider.get());
  }

  public static StorageModule_ProvideExoPlayerConfigFactory create(StorageModule module,
      Provider<Context> contextProvider, Provider<DefaultLoadControl> loadControlProvider) {
    return new StorageModule_ProvideExoPlayerConfigFactory(module, contextProvider, loadControlProvider);
  }

  public static Config provideExoPlayerConfig(StorageModule instance, Context context,
      DefaultLoadControl loadControl) {
    // Dagger's check turns a null Config from the module into a NullPointerException at injection
    // time, rather than a later failure where the config is used.
    return Preconditions.checkNotNullFromProvides(instance.provideExoPlayerConfig(context, loadControl));
  }
}
