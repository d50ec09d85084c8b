/*
 * Holds the views of profile_tabs_layout under a LinearLayout root: a ViewPager2, a TabLayout and
 * a TouchIgnorableFrameLayout container. inflate creates the hierarchy and forwards it to bind,
 * which looks up each child by id. bind builds the binding only when all three are present;
 * otherwise it throws with the missing id's resource name.
 */
package gg.fendetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import gg.fendetro.app.R;
import gg.fendetro.app.ui.profile.TouchIgnorableFrameLayout;

/**
 * A view binding for the `profile_tabs_layout` XML layout.
 */
public final class ProfileTabsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TouchIgnorableFrameLayout ignorableContainer;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  private ProfileTabsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TouchIgnorableFrameLayout ignorableContainer, @NonNull ViewPager2 pager,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.ignorableContainer = ignorableContainer;
    this.pager = pager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileTabsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must place the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileTabsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_tabs_layout, parent, false);
    // The manual addView runs only when attaching is requested. A null parent with attachToParent
    // true throws a NullPointerException here, before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileTabsLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The check order is ignorable_container, pager, tab_layout. If pager and tab_layout are
      // both absent, the error names pager.
      id = R.id.ignorable_container;
      TouchIgnorableFrameLayout ignorableContainer = rootView.findViewById(id);
      if (ignorableContainer == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      return new ProfileTabsLayoutBinding((LinearLayout) rootView, ignorableContainer, pager,
          tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
