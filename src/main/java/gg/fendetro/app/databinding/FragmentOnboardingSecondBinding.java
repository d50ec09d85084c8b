/*
 * Wraps the fragment_onboarding_second layout with no child references. Both inflate overloads
 * feed the inflated root to bind, which rejects only a null root and casts the rest to
 * LinearLayout.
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

public final class FragmentOnboardingSecondBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentOnboardingSecondBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_onboarding_second, parent, false);
    // Attaching happens only here, through addView, so a null parent with attachToParent true
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingSecondBinding bind(@NonNull View rootView) {
    // No children are looked up, so the null check and the LinearLayout cast below are the only
    // ways bind can fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentOnboardingSecondBinding((LinearLayout) rootView);
  }
}
