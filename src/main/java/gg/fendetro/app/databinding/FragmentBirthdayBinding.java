/*
 * Binds fragment_birthday: a ScrollView root with a confirm Button, a login header layout, a date
 * LinearLayout and phone and date text views. inflate creates the tree and passes it to bind,
 * which checks the five children in a fixed order and wraps the header in a
 * LayoutLoginHeaderBinding. The binding is created only after all lookups pass; the first missing
 * id ends bind with a NullPointerException.
 */
package gg.fendetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import gg.fendetro.app.R;

public final class FragmentBirthdayBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button confirmButton;

  /**
   * Held as the header layout's own binding, built from the header view during bind.
   */
  @NonNull
  public final LayoutLoginHeaderBinding header;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView textDate;

  private FragmentBirthdayBinding(@NonNull ScrollView rootView, @NonNull Button confirmButton,
      @NonNull LayoutLoginHeaderBinding header, @NonNull LinearLayout llDate,
      @NonNull TextView phoneText, @NonNull TextView textDate) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.header = header;
    this.llDate = llDate;
    this.phoneText = phoneText;
    this.textDate = textDate;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_birthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBirthdayBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.confirm_button;
      Button confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.header;
      // Taken as a plain View since only the nested binding below keeps a reference to it.
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // An exception from LayoutLoginHeaderBinding.bind leaves this method before llDate,
      // phone_text and textDate are looked up.
      LayoutLoginHeaderBinding binding_header = LayoutLoginHeaderBinding.bind(header);

      id = R.id.llDate;
      LinearLayout llDate = rootView.findViewById(id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.phone_text;
      TextView phoneText = rootView.findViewById(id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.textDate;
      TextView textDate = rootView.findViewById(id);
      if (textDate == null) {
        break missingId;
      }

      // The cast requires a ScrollView root; any other root type throws ClassCastException here.
      return new FragmentBirthdayBinding((ScrollView) rootView, confirmButton, binding_header,
          llDate, phoneText, textDate);
    }
    // id is whatever lookup broke out, so an absent textDate alone yields a message naming
    // textDate after the four earlier checks passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
