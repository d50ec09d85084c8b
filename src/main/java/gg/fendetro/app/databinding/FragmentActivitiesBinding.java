/*
 * Binds fragment_activities, a FrameLayout root containing an app bar, a NavBar toolbar, a
 * SwipeRefreshLayout, a Container list and an embedded empty-state layout. bind looks the children
 * up in a fixed order and wraps the empty-state view in its own EmptyStateBinding. It builds this
 * binding only when every lookup succeeds; otherwise it throws naming the first absent id.
 */
package gg.fendetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import gg.fendetro.app.R;
import gg.fendetro.app.views.NavBar;

import im.ene.toro.widget.Container;

public final class FragmentActivitiesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Container activitiesList;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Typed as the included layout's binding rather than a View; it is created from the empty_state
   * view during bind.
   */
  @NonNull
  public final EmptyStateBinding emptyState;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final NavBar toolbar;

  private FragmentActivitiesBinding(@NonNull FrameLayout rootView,
      @NonNull Container activitiesList, @NonNull AppBarLayout appbar,
      @NonNull EmptyStateBinding emptyState, @NonNull SwipeRefreshLayout refresh,
      @NonNull NavBar toolbar) {
    this.rootView = rootView;
    this.activitiesList = activitiesList;
    this.appbar = appbar;
    this.emptyState = emptyState;
    this.refresh = refresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_activities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivitiesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.activities_list;
      Container activitiesList = rootView.findViewById(id);
      if (activitiesList == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.empty_state;
      // Fetched as a plain View because it is only handed to EmptyStateBinding.bind below, not
      // stored directly.
      View emptyState = rootView.findViewById(id);
      if (emptyState == null) {
        break missingId;
      }
      // Runs before refresh and toolbar are checked, so an exception from the nested bind
      // propagates as is and the later ids are never looked up.
      EmptyStateBinding binding_emptyState = EmptyStateBinding.bind(emptyState);

      id = R.id.refresh;
      SwipeRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      NavBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of fragment_activities is not a
      // FrameLayout.
      return new FragmentActivitiesBinding((FrameLayout) rootView, activitiesList, appbar,
          binding_emptyState, refresh, toolbar);
    }
    // Resolves the failing id to its resource name so the message is readable, e.g. an absent
    // refresh view yields a message ending in its refresh entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
