/*
 * Binds the fragment_search layout under a RelativeLayout root: an app bar, a search view, a list,
 * a progress loader, the app's NavBar and two included empty-state layouts. Both inflate methods
 * end in bind, which looks up each id in turn and throws a NullPointerException naming the first
 * one missing. The two empty-state views are not kept as views; each found view is passed to its
 * own binding's bind, and the fields hold those bindings.
 */
package gg.fendetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import gg.fendetro.app.R;
import gg.fendetro.app.views.NavBar;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final EmptyStateSearchNotFoundBinding emptyStateNotFound;

  @NonNull
  public final EmptyStateSearchStartBinding emptyStateStart;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final NavBar toolbar;

  private FragmentSearchBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull EmptyStateSearchNotFoundBinding emptyStateNotFound,
      @NonNull EmptyStateSearchStartBinding emptyStateStart, @NonNull RecyclerView list,
      @NonNull ProgressBar loader, @NonNull SearchView searchView, @NonNull NavBar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.emptyStateNotFound = emptyStateNotFound;
    this.emptyStateStart = emptyStateStart;
    this.list = list;
    this.loader = loader;
    this.searchView = searchView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params to the inflater; attaching happens below, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out with its id.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.empty_state_not_found;
      // The local emptyStateNotFound holds the raw view, while binding_emptyStateNotFound holds
      // the nested binding passed to the constructor, which the field of the same name receives.
      View emptyStateNotFound = rootView.findViewById(id);
      if (emptyStateNotFound == null) {
        break missingId;
      }
      // If EmptyStateSearchNotFoundBinding.bind throws, the exception leaves this method directly,
      // and empty_state_start, list, loader, search_view and toolbar are never looked up.
      EmptyStateSearchNotFoundBinding binding_emptyStateNotFound = EmptyStateSearchNotFoundBinding.bind(emptyStateNotFound);

      id = R.id.empty_state_start;
      View emptyStateStart = rootView.findViewById(id);
      if (emptyStateStart == null) {
        break missingId;
      }
      EmptyStateSearchStartBinding binding_emptyStateStart = EmptyStateSearchStartBinding.bind(emptyStateStart);

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      NavBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws ClassCastException here after
      // every lookup has passed.
      return new FragmentSearchBinding((RelativeLayout) rootView, appbar, binding_emptyStateNotFound,
          binding_emptyStateStart, list, loader, searchView, toolbar);
    }
    // The message carries the full resource name. For example, a missing search_view gives
    // "Missing required view with ID: gg.fendetro.app:id/search_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
