/*
 * Inflates or wraps a title row whose LinearLayout root holds a full date text and a shortened
 * date text. bind looks up both and returns a binding only when both exist, throwing a
 * NullPointerException naming the missing ID otherwise. Both inflate overloads hand their root to
 * bind.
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

public final class ItemLocalGameplayTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView dateShortened;

  private ItemLocalGameplayTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull TextView dateShortened) {
    this.rootView = rootView;
    this.date = date;
    this.dateShortened = dateShortened;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalGameplayTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalGameplayTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; addView below attaches when asked and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_local_gameplay_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalGameplayTitleBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a missing date_shortened leaves id as R.id.date_shortened
    // and the error message names it, while a missing date stops before date_shortened is
    // searched.
    missingId: {
      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.date_shortened;
      TextView dateShortened = rootView.findViewById(id);
      if (dateShortened == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemLocalGameplayTitleBinding((LinearLayout) rootView, date, dateShortened);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
