/*
 * Binds the item_profile_tab layout: a LinearLayout root holding an icon image, a text label and a
 * view named indicator. bind checks icon, indicator and text in that order. It returns them with
 * the root, or throws naming the first id it cannot find.
 */
package gg.fendetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import gg.fendetro.app.R;

public final class ItemProfileTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * A plain View rather than a widget subclass, so any view carrying the indicator id satisfies
   * the lookup.
   */
  @NonNull
  public final View indicator;

  @NonNull
  public final TextView text;

  private ItemProfileTabBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull View indicator, @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.indicator = indicator;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so root is this tab's own LinearLayout and can go
    // straight to bind; a null parent with attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.item_profile_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileTabBinding bind(@NonNull View rootView) {
    int id;
    // Any break jumps past the constructor to the throw below, with id still holding the id that
    // returned null.
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The root must be a LinearLayout; this cast runs only after all three children are found.
      return new ItemProfileTabBinding((LinearLayout) rootView, icon, indicator, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
