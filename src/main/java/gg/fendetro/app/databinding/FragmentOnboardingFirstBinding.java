/*
 * Wraps the fragment_onboarding_first layout, which exposes no child views. bind only checks that
 * a root was given and casts it to LinearLayout, and both inflate overloads end in that bind.
 */
package gg.fendetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import gg.fendetro.app.R;

public final class FragmentOnboardingFirstBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentOnboardingFirstBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_onboarding_first, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingFirstBinding bind(@NonNull View rootView) {
    // This is the only check; no children are looked up, so any LinearLayout root is accepted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentOnboardingFirstBinding((LinearLayout) rootView);
  }
}
