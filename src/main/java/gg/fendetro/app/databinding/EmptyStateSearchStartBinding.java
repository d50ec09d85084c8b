/*
 * Binds the empty_state_search_start layout, keeping only its LinearLayout root. The one-argument
 * inflate passes a null parent and no attaching, and every path ends in bind.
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

public final class EmptyStateSearchStartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private EmptyStateSearchStartBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateSearchStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyStateSearchStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView lets the parent's layout params apply;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.empty_state_search_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyStateSearchStartBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null root would be stored as the
    // binding's root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with ClassCastException.
    return new EmptyStateSearchStartBinding((LinearLayout) rootView);
  }
}
