/*
 * Binds the fragment_phone layout under a ScrollView root: a confirm button, a text input layout
 * with its edit text, and a nested LayoutLoginHeaderBinding for the included header. inflate
 * builds the view tree and forwards it to bind. bind looks the views up in a fixed order and
 * builds the holder only when all are found. A missing view ends in a NullPointerException naming
 * its resource id.
 */
package gg.fendetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import gg.fendetro.app.R;

public final class FragmentPhoneBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextInputEditText editText;

  /**
   * Holds the header's own binding, so its child views are reached through it.
   */
  @NonNull
  public final LayoutLoginHeaderBinding header;

  @NonNull
  public final TextInputLayout textInputLayout;

  private FragmentPhoneBinding(@NonNull ScrollView rootView, @NonNull Button confirmButton,
      @NonNull TextInputEditText editText, @NonNull LayoutLoginHeaderBinding header,
      @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.editText = editText;
    this.header = header;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, not by the inflater, and only when attachToParent is
    // true; parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.confirm_button;
      Button confirmButton = rootView.findViewById(R.id.confirm_button);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.edit_text;
      TextInputEditText editText = rootView.findViewById(R.id.edit_text);
      if (editText == null) {
        break missingId;
      }

      id = R.id.header;
      View header = rootView.findViewById(R.id.header);
      if (header == null) {
        break missingId;
      }
      // Created right after header is found and before text_input_layout is checked, so anything
      // this call throws comes first.
      LayoutLoginHeaderBinding binding_header = LayoutLoginHeaderBinding.bind(header);

      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = rootView.findViewById(R.id.text_input_layout);
      if (textInputLayout == null) {
        break missingId;
      }

      // Reached only if every lookup succeeded; fails with ClassCastException if the root is not a
      // ScrollView.
      return new FragmentPhoneBinding((ScrollView) rootView, confirmButton, editText, binding_header,
          textInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
