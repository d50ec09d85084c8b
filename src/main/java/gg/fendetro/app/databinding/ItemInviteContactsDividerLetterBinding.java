/*
 * Wraps a divider row of a LinearLayout root and one text view, looked up by ID in bind. Inflating
 * always passes through bind, so a binding holds a non-null text view or is never created.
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

public final class ItemInviteContactsDividerLetterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textDivider;

  private ItemInviteContactsDividerLetterBinding(@NonNull LinearLayout rootView,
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
  public static ItemInviteContactsDividerLetterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInviteContactsDividerLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView below attaches only when asked, and requires parent to
    // be non-null in that case.
    View root = inflater.inflate(R.layout.item_invite_contacts_divider_letter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviteContactsDividerLetterBinding bind(@NonNull View rootView) {
    // Only one child is needed, so a single null check replaces the labeled block and the message
    // names R.id.text_divider itself.
    TextView textDivider = rootView.findViewById(R.id.text_divider);
    if (textDivider == null) {
      String missingId = rootView.getResources().getResourceName(R.id.text_divider);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new ItemInviteContactsDividerLetterBinding((LinearLayout) rootView, textDivider);
  }
}
