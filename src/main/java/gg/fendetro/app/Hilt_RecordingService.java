/*
 * Supplies RecordingService's injected fields from a service component. componentManager builds
 * its ServiceComponentManager on the first call, with double-checked locking, and keeps it. inject
 * reads the component through it and runs the injector at most once per instance.
 */
package gg.fendetro.app;

import android.app.Service;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of RecordingService: it injects RecordingService from the service component in
 * onCreate, before the subclass's own onCreate body runs.
 */
public abstract class Hilt_RecordingService extends Service implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_RecordingService() {
    super();
  }

  @CallSuper
  @Override
  public void onCreate() {
    inject();
    // Injection comes before super.onCreate, so recordingsHandler is set before onStartCommand can
    // run.
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  /**
   * Protected so a subclass can supply another manager. It is called only once, inside the lock.
   */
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
    if (!injected) {
      injected = true;
      ((RecordingService_GeneratedInjector) this.generatedComponent()).injectRecordingService(UnsafeCasts.<RecordingService>unsafeCast(this));
    }
  }
}
