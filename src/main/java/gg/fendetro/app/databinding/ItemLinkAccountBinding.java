/*
 * Inflates or wraps a row whose LinearLayout root holds an icon, a title text and two Material
 * buttons for link and unlink. bind looks up the four children and builds the binding only if all
 * are present, otherwise throwing a NullPointerException naming the first absent one. Both inflate
 * overloads route through bind, so link and unlink are always both available to callers.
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

import com.google.android.material.button.MaterialButton;

import gg.fendetro.app.R;

public final class ItemLinkAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both link and unlink are always bound together, so callers can switch between them without
   * null checks.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final MaterialButton link;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton unlink;

  private ItemLinkAccountBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull MaterialButton link, @NonNull TextView title, @NonNull MaterialButton unlink) {
    this.rootView = rootView;
    this.icon = icon;
    this.link = link;
    this.title = title;
    this.unlink = unlink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLinkAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLinkAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that addView below is the single attach; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_link_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLinkAccountBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go icon, link, title, unlink; id holds the ID in progress, so a missing title ends
    // the block with id equal to R.id.title and unlink unchecked.
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.link;
      MaterialButton link = rootView.findViewById(id);
      if (link == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unlink;
      MaterialButton unlink = rootView.findViewById(id);
      if (unlink == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemLinkAccountBinding((LinearLayout) rootView, icon, link, title, unlink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
