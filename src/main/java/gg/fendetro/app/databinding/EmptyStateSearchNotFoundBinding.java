/*
 * Holds the LinearLayout root of the empty_state_search_not_found layout, the only view this
 * binding keeps. Both inflate overloads end in bind, which checks for null and casts, and getRoot
 * returns that same root.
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

public final class EmptyStateSearchNotFoundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private EmptyStateSearchNotFoundBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateSearchNotFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyStateSearchNotFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so the parent only supplies layout params; attaching is done by
    // addView next, so a true flag with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.empty_state_search_not_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyStateSearchNotFoundBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given root is not a LinearLayout.
    return new EmptyStateSearchNotFoundBinding((LinearLayout) rootView);
  }
}
