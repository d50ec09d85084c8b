/*
 * Makes GamesFollowFragment ready for injection as it attaches: each onAttach overload builds the
 * context wrapper first, then inject() takes the component from the lazily built manager and
 * injects once. getContext() reuses that wrapper, the inflater is wrapped with this fragment, and
 * view models can come from its component.
 */
package gg.fendetro.app.ui.gamesfollow;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of GamesFollowFragment: it wraps the fragment's context so that the fragment component
 * is built from the host activity's component, and injects GamesFollowFragment in onAttach.
 */
@SuppressWarnings("deprecation")
public abstract class Hilt_GamesFollowFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Built once while attaching and kept after detach; later attaches check that its activity
   * matches.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile so the unlocked read in componentManager() sees null or a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject(), which both onAttach overloads call, so injection happens once.
   */
  private boolean injected = false;

  Hilt_GamesFollowFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    // Super first, so the host context exists when the wrapper is built from it.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException when the wrapper already holds another activity, as when the
    // fragment outlived its first activity.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // The inflater of this context comes from the base context, not from a clone of the
      // fragment's own inflater, so the two may differ.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public Context getContext() {
    // Before any attach both are null; a detached fragment still returns its old wrapper.
    if (super.getContext() == null && componentContext == null) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater get a context wrapped with this fragment.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: only one thread builds the manager, and later calls skip the lock.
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
      // Set before injecting, so inject() called again during injection does nothing.
      injected = true;
      ((GamesFollowFragment_GeneratedInjector) this.generatedComponent()).injectGamesFollowFragment(UnsafeCasts.<GamesFollowFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
