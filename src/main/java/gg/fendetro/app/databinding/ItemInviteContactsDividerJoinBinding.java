/*
 * Wraps a divider row made of a LinearLayout root and one text view, found by ID in bind. Both
 * inflate overloads end in bind, which throws a NullPointerException naming the ID when that text
 * view is absent.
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

public final class ItemInviteContactsDividerJoinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textDivider;

  private ItemInviteContactsDividerJoinBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textDivider) {
    this.rootView = rootView;
    this.textDivider = textDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInviteContactsDividerJoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInviteContactsDividerJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent only for layout params; addView below is the one place the row is
    // attached, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_invite_contacts_divider_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviteContactsDividerJoinBinding bind(@NonNull View rootView) {
    // With a single child there is no labeled block to track which ID failed, so the error path
    // names R.id.text_divider directly.
    TextView textDivider = rootView.findViewById(R.id.text_divider);
    if (textDivider == null) {
      String missingId = rootView.getResources().getResourceName(R.id.text_divider);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException unless the root is a LinearLayout.
    return new ItemInviteContactsDividerJoinBinding((LinearLayout) rootView, textDivider);
  }
}
