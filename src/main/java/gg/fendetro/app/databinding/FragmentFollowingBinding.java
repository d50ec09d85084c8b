/*
 * Binds the fragment_following layout, a LinearLayout root holding an AppBarLayout, a TabLayout, a
 * NavBar and a ViewPager2, to typed fields. inflate inflates the layout detached, optionally adds
 * it to parent, and calls bind. bind looks up the four ids in order, returns a new instance when
 * all exist, and otherwise throws a NullPointerException with the first missing id's resource
 * name.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import gg.fendetro.app.R;
import gg.fendetro.app.views.NavBar;

/**
 * Its fields are final and set only by the private constructor, so a binding never changes which
 * views it refers to.
 */
public final class FragmentFollowingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final NavBar toolbar;

  @NonNull
  public final ViewPager2 viewpager;

  private FragmentFollowingBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull TabLayout tabLayout, @NonNull NavBar toolbar, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFollowingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFollowingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_following, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // If tab_layout were missing, id would equal R.id.tab_layout at the break and the message
    // would carry its resource name; toolbar and viewpager would never be looked up.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      NavBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      return new FragmentFollowingBinding((LinearLayout) rootView, appbar, tabLayout, toolbar,
          viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
