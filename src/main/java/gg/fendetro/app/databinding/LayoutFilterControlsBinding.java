/*
 * Binds the layout_filter_controls layout, a FrameLayout root with cancel and done LinearLayouts,
 * into typed fields. inflate feeds the new view into bind, which looks up the two buttons by id in
 * order, cancel first, and throws a NullPointerException naming the first one absent. The control
 * field takes no lookup; it is the root FrameLayout itself.
 */
package gg.fendetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import gg.fendetro.app.R;

public final class LayoutFilterControlsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout cancelButton;

  /**
   * Same object as rootView, and the value that getRoot returns.
   */
  @NonNull
  public final FrameLayout control;

  @NonNull
  public final LinearLayout doneButton;

  private LayoutFilterControlsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout cancelButton, @NonNull FrameLayout control,
      @NonNull LinearLayout doneButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.control = control;
    this.doneButton = doneButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. The addView after it does the attaching and throws if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.layout_filter_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterControlsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cancel_button;
      LinearLayout cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      // The cast sits between the two lookups. A root that is not a FrameLayout therefore throws
      // ClassCastException after cancel_button is found but before done_button is looked for.
      FrameLayout control = (FrameLayout) rootView;

      id = R.id.done_button;
      LinearLayout doneButton = rootView.findViewById(id);
      if (doneButton == null) {
        break missingId;
      }

      return new LayoutFilterControlsBinding((FrameLayout) rootView, cancelButton, control,
          doneButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
