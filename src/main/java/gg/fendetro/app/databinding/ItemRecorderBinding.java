/*
 * Binds the item_recorder layout: a LinearLayout root with an icon, a title and a FrameLayout with
 * id tab_colored. Inflation and binding are split, so a view tree built elsewhere can be bound
 * directly. bind looks up the three children in order and builds the binding, or throws with the
 * missing id's resource name.
 */
package gg.fendetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import gg.fendetro.app.R;

public final class ItemRecorderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Typed FrameLayout, so it can hold children; this class only keeps the reference.
   */
  @NonNull
  public final FrameLayout tabColored;

  @NonNull
  public final TextView title;

  private ItemRecorderBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull FrameLayout tabColored, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.tabColored = tabColored;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets it supply LayoutParams for the root's layout_
    // attributes without adding the view yet.
    View root = inflater.inflate(R.layout.item_recorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecorderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, so later views are never searched once one is missing.
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tab_colored;
      FrameLayout tabColored = rootView.findViewById(id);
      if (tabColored == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a different root class throws ClassCastException here.
      return new ItemRecorderBinding((LinearLayout) rootView, icon, tabColored, title);
    }
    // Reached only via a break; the message carries the resource name of the id held at that
    // moment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
