/*
 * Builds DevSettings objects for Dagger from an Android Context. get asks the stored provider for
 * a Context on every call and passes it to newInstance, so each call yields a new DevSettings.
 */
package gg.fendetro.app.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DevSettings_Factory implements Factory<DevSettings> {
  private final Provider<Context> contextProvider;

  public DevSettings_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DevSettings get() {
    return newInstance(contextProvider.get());
  }

  public static DevSettings_Factory create(Provider<Context> contextProvider) {
    return new DevSettings_Factory(contextProvider);
  }

  public static DevSettings newInstance(Context context) {
    return new DevSettings(context);
  }
}
