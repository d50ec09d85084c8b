/*
 * Dagger factory for the KeyModule String, shared as one lazily created instance through the
 * InstanceHolder idiom. get and provide both return KeyModule.provide(), checked so that a null
 * from the module throws instead of being injected.
 */
package gg.fendetro.app.ui.login.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginSelectViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LoginSelectViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LoginSelectViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final LoginSelectViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoginSelectViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
