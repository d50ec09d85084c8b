/*
 * Wraps a layout that is a single ImageView with no children, so the binding only holds that root.
 * bind checks the root for null and casts it; both inflate overloads end there.
 */
package gg.fendetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import gg.fendetro.app.R;

public final class ItemLinkedAccountBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ItemLinkedAccountBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLinkedAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLinkedAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout params but attached only by addView below, which
    // fails if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.item_linked_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLinkedAccountBinding bind(@NonNull View rootView) {
    // With no children to find, this null check is the only validation bind does before building
    // the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view passed in is not an ImageView.
    return new ItemLinkedAccountBinding((ImageView) rootView);
  }
}
