/*
 * Links InviteContactsViewModel into the keyed view model bindings. BindsModule maps the
 * class-name string to the view model as a ViewModel, and KeyModule adds that same string to a
 * set, so both lookups share one key.
 */
package gg.fendetro.app.ui.invitecontacts;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class InviteContactsViewModel_HiltModules {
  private InviteContactsViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("gg.fendetro.app.ui.invitecontacts.InviteContactsViewModel")
    public abstract ViewModel binds(InviteContactsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Changing this string without changing the matching StringKey would leave the set and the
      // map out of step.
      return "gg.fendetro.app.ui.invitecontacts.InviteContactsViewModel";
    }
  }
}
