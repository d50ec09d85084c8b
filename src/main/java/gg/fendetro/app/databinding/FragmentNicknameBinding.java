/*
 * Binds the fragment_nickname layout under a ScrollView root. It exposes the confirm button, the
 * text input pair, a phone text view and a nested LayoutLoginHeaderBinding for the included
 * header. inflate builds the tree and passes it to bind. bind looks up the five children in order,
 * wraps header in its own binding, and throws naming the first missing id. Instances exist only
 * through bind, so every public field is non-null.
 */
package gg.fendetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import gg.fendetro.app.R;

public final class FragmentNicknameBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final LayoutLoginHeaderBinding header;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextInputLayout textInputLayout;

  /**
   * Takes the already-bound header binding, not the raw header view.
   */
  private FragmentNicknameBinding(@NonNull ScrollView rootView, @NonNull Button confirmButton,
      @NonNull TextInputEditText editText, @NonNull LayoutLoginHeaderBinding header,
      @NonNull TextView phoneText, @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.editText = editText;
    this.header = header;
    this.phoneText = phoneText;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added to parent below only when
    // requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNicknameBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The order is confirm_button, edit_text, header, phone_text, text_input_layout. header's
    // nested binding is created as soon as header is found, before phone_text is checked.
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
      LayoutLoginHeaderBinding binding_header = LayoutLoginHeaderBinding.bind(header);

      id = R.id.phone_text;
      TextView phoneText = rootView.findViewById(R.id.phone_text);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = rootView.findViewById(R.id.text_input_layout);
      if (textInputLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a ScrollView.
      return new FragmentNicknameBinding((ScrollView) rootView, confirmButton, editText,
          binding_header, phoneText, textInputLayout);
    }
    // For a layout lacking phone_text, id was set to R.id.phone_text just before the break, so
    // that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
