/*
 * Binds fragment_credential, a ScrollView root with a login header layout, a TabLayout and a
 * ViewPager2. inflate creates the tree and hands it to bind, which resolves the three children in
 * order and wraps the header in a LayoutLoginHeaderBinding. The binding exists only once all are
 * found; otherwise bind throws naming the first missing id.
 */
package gg.fendetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import gg.fendetro.app.R;

public final class FragmentCredentialBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Exposed through the header layout's nested binding, created during bind from the header view.
   */
  @NonNull
  public final LayoutLoginHeaderBinding header;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewpager;

  private FragmentCredentialBinding(@NonNull ScrollView rootView,
      @NonNull LayoutLoginHeaderBinding header, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.header = header;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCredentialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCredentialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_credential, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCredentialBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.header;
      // Checked first, so an absent header is reported even when tab_layout and viewpager are also
      // missing.
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates before tab_layout and viewpager are looked
      // up.
      LayoutLoginHeaderBinding binding_header = LayoutLoginHeaderBinding.bind(header);

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // Found by id like the other children; a missing pager stops bind after header and
      // tab_layout have passed.
      ViewPager2 viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root of fragment_credential is a ScrollView.
      return new FragmentCredentialBinding((ScrollView) rootView, binding_header, tabLayout,
          viewpager);
    }
    // Reached only through a break, so the message names the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
