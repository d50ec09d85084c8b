/*
 * Binds the fragment_login_field layout. inflate creates the view tree from that layout and hands
 * it to bind. bind requires a confirm button, a text input layout and its edit text under a
 * LinearLayout root. The three children are checked in a fixed order, and the first one absent is
 * reported by resource name in a NullPointerException.
 */
package gg.fendetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import gg.fendetro.app.R;

public final class FragmentLoginFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final TextInputLayout textInputLayout;

  private FragmentLoginFieldBinding(@NonNull LinearLayout rootView,
      @NonNull Button confirmButton, @NonNull TextInputEditText editText,
      @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.editText = editText;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; the explicit addView below does it, and that call
    // throws if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.fragment_login_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginFieldBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run confirm_button, edit_text, text_input_layout, so a layout missing both edit_text
    // and text_input_layout reports edit_text, the first failure.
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

      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = rootView.findViewById(R.id.text_input_layout);
      if (textInputLayout == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast fails if the layout's root is not
      // a LinearLayout.
      return new FragmentLoginFieldBinding((LinearLayout) rootView, confirmButton, editText,
          textInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
