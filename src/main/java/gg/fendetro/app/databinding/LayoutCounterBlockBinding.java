/*
 * Binds the layout_counter_block layout, a LinearLayout root holding two text views, into typed
 * fields. inflate always passes the new view through bind, which finds counter and description by
 * id and throws a NullPointerException naming the first one it cannot find. The toolbarTitle field
 * is not looked up; it is the root view itself.
 */
package gg.fendetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import gg.fendetro.app.R;

public final class LayoutCounterBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView counter;

  @NonNull
  public final TextView description;

  /**
   * Holds the same object as rootView, so changes made through it act on the whole block.
   */
  @NonNull
  public final LinearLayout toolbarTitle;

  private LayoutCounterBlockBinding(@NonNull LinearLayout rootView, @NonNull TextView counter,
      @NonNull TextView description, @NonNull LinearLayout toolbarTitle) {
    this.rootView = rootView;
    this.counter = counter;
    this.description = description;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCounterBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCounterBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. The addView below attaches the view and throws if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.layout_counter_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCounterBlockBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.counter;
      TextView counter = rootView.findViewById(id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      // The root is cast twice, once for rootView and once for toolbarTitle. A root that is not a
      // LinearLayout fails here with ClassCastException, after both lookups have succeeded.
      return new LayoutCounterBlockBinding((LinearLayout) rootView, counter, description,
          (LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
