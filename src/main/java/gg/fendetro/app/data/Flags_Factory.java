/*
 * Creates a new Flags, which needs no dependencies, on each get; create returns one shared factory
 * held in a lazily initialized holder class.
 */
package gg.fendetro.app.data;

import dagger.internal.Factory;

public final class Flags_Factory implements Factory<Flags> {
  @Override
  public Flags get() {
    return newInstance();
  }

  public static Flags_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Flags newInstance() {
    return new Flags();
  }

  private static final class InstanceHolder {
    private static final Flags_Factory INSTANCE = new Flags_Factory();
  }
}
