/*
 * Creates a new SessionStorage, which takes no dependencies, on every get. create returns one
 * shared factory, built lazily by the holder class on first use.
 */
package gg.fendetro.app.data;

import dagger.internal.Factory;

public final class SessionStorage_Factory implements Factory<SessionStorage> {
  @Override
  public SessionStorage get() {
    return newInstance();
  }

  public static SessionStorage_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SessionStorage newInstance() {
    return new SessionStorage();
  }

  private static final class InstanceHolder {
    private static final SessionStorage_Factory INSTANCE = new SessionStorage_Factory();
  }
}
