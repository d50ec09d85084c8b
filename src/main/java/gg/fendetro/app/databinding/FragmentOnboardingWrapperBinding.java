/*
 * Binds the fragment_onboarding_wrapper layout: a ViewPager2 and two SimpleButton views, held as
 * next and skip, under a LinearLayout root. inflate creates the tree and calls bind. bind finds
 * the three views in the order next, skip, viewpager, and throws a NullPointerException naming the
 * first one missing.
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

import gg.fendetro.app.R;
import gg.fendetro.app.views.SimpleButton;

public final class FragmentOnboardingWrapperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleButton next;

  @NonNull
  public final SimpleButton skip;

  /**
   * The pager is only referenced here; this class sets no adapter or pages on it.
   */
  @NonNull
  public final ViewPager2 viewpager;

  private FragmentOnboardingWrapperBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleButton next, @NonNull SimpleButton skip, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.next = next;
    this.skip = skip;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets layout params come from it; the addView
    // below attaches only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingWrapperBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.next;
      SimpleButton next = rootView.findViewById(R.id.next);
      if (next == null) {
        break missingId;
      }

      id = R.id.skip;
      SimpleButton skip = rootView.findViewById(R.id.skip);
      if (skip == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = rootView.findViewById(R.id.viewpager);
      if (viewpager == null) {
        break missingId;
      }

      // Built only after all three lookups returned non-null; the cast requires a LinearLayout
      // root.
      return new FragmentOnboardingWrapperBinding((LinearLayout) rootView, next, skip, viewpager);
    }
    // If both skip and viewpager are absent, id still holds R.id.skip, so skip is the one
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
