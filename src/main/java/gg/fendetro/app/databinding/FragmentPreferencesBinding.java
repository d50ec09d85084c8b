/*
 * Binds the fragment_preferences layout: a FrameLayout root holding an app bar, a NavBar toolbar,
 * and a frame found by the platform id android.R.id.list_container rather than an app id. bind
 * checks appbar, list_container and toolbar in that order and throws, naming the first one
 * missing.
 */
package gg.fendetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import gg.fendetro.app.R;
import gg.fendetro.app.views.NavBar;

public final class FragmentPreferencesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * The layout has to give this frame the framework id android:id/list_container for the lookup to
   * find it.
   */
  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final NavBar toolbar;

  private FragmentPreferencesBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull FrameLayout listContainer, @NonNull NavBar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.listContainer = listContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params against it; attaching
    // happens only through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreferencesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(R.id.appbar);
      if (appbar == null) {
        break missingId;
      }

      // Framework and app ids share the one int variable because both are plain resource ids. If
      // this lookup fails, getResourceName below yields an android-prefixed name.
      id = android.R.id.list_container;
      FrameLayout listContainer = rootView.findViewById(android.R.id.list_container);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      NavBar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all three views were found; the cast requires a FrameLayout root.
      return new FragmentPreferencesBinding((FrameLayout) rootView, appbar, listContainer, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
