/*
 * Serves the CodeViewModel key string from one shared factory. Both get and the static provide
 * call KeyModule.provide and pass the result through Preconditions, which rejects null.
 */
package gg.fendetro.app.ui.login.code;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CodeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CodeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CodeViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder creates INSTANCE when create first uses it, and the JVM makes that
   * initialization happen only once.
   */
  private static final class InstanceHolder {
    private static final CodeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CodeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
