/*
 * Supplies ExoPlayer's DefaultLoadControl for injection by calling
 * StorageModule.provideDefaultLoadControl, which needs no other dependency. get does no caching of
 * its own and calls the module each time. The static helper applies Dagger's check that the module
 * did not return null.
 */
package gg.fendetro.app.di.modules;

import com.google.android.exoplayer2.DefaultLoadControl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StorageModule_ProvideDefaultLoadControlFactory implements Factory<DefaultLoadControl> {
  private final StorageModule module;

  public StorageModule_ProvideDefaultLoadControlFactory(StorageModule module) {
    this.module = module;
  }

  @Override
  public DefaultLoadControl get() {
    return provideDefaultLoadControl(module);
  }

  public static StorageModule_ProvideDefaultLoadControlFactory create(StorageModule module) {
    return new StorageModule_ProvideDefaultLoadControlFactory(module);
  }

  public static DefaultLoadControl provideDefaultLoadControl(StorageModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultLoadControl());
  }
}
