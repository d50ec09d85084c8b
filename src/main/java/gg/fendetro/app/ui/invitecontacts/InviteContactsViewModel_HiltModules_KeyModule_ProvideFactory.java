/*
 * Supplies the InviteContactsViewModel key string through a factory with one shared instance. get
 * and the static provide both read KeyModule.provide and pass the result through Preconditions,
 * which rejects null.
 */
package gg.fendetro.app.ui.invitecontacts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InviteContactsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static InviteContactsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(InviteContactsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays creating the shared instance until create first touches it, and JVM
   * class initialization makes that setup happen only once.
   */
  private static final class InstanceHolder {
    private static final InviteContactsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InviteContactsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
