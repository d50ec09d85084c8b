/*
 * Gives FirebaseNotificationsService its injected fields from a service component. onCreate calls
 * inject, which gets the component through componentManager and passes this service to its
 * injector. The ServiceComponentManager is built on the first componentManager call and then
 * reused. The injected flag makes any later inject call do nothing.
 */
package gg.fendetro.app;

import androidx.annotation.CallSuper;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of FirebaseNotificationsService: it injects FirebaseNotificationsService from the
 * service component in onCreate, before the subclass's own onCreate body runs.
 */
public abstract class Hilt_FirebaseNotificationsService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that a manager assigned inside the lock is seen fully built by a thread that reads
   * it outside the lock.
   */
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_FirebaseNotificationsService() {
    super();
  }

  @CallSuper
  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    // The flag is set before the injector call, so an inject call made during injection returns at
    // once.
    if (!injected) {
      injected = true;
      ((FirebaseNotificationsService_GeneratedInjector) this.generatedComponent()).injectFirebaseNotificationsService(UnsafeCasts.<FirebaseNotificationsService>unsafeCast(this));
    }
  }
}
