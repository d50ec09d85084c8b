/*
 * Binds fragment_code, a ScrollView root with a text input field inside a TextInputLayout, a
 * confirm button, a resend text, a timer, a phone text and a login header layout. inflate builds
 * the tree and bind resolves the seven children one by one, turning the header into a
 * LayoutLoginHeaderBinding. Only when all are found does bind call the private constructor;
 * otherwise it throws naming the first missing id.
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

public final class FragmentCodeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView codeResendText;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextInputEditText editText;

  /**
   * The header is exposed through its nested binding, created in bind from the header view.
   */
  @NonNull
  public final LayoutLoginHeaderBinding header;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextView timer;

  private FragmentCodeBinding(@NonNull ScrollView rootView, @NonNull TextView codeResendText,
      @NonNull Button confirmButton, @NonNull TextInputEditText editText,
      @NonNull LayoutLoginHeaderBinding header, @NonNull TextView phoneText,
      @NonNull TextInputLayout textInputLayout, @NonNull TextView timer) {
    this.rootView = rootView;
    this.codeResendText = codeResendText;
    this.confirmButton = confirmButton;
    this.editText = editText;
    this.header = header;
    this.phoneText = phoneText;
    this.textInputLayout = textInputLayout;
    this.timer = timer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run in constructor-argument order, so if both code_resend_text and timer are
    // missing, code_resend_text is the one named.
    missingId: {
      id = R.id.code_resend_text;
      TextView codeResendText = rootView.findViewById(id);
      if (codeResendText == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.edit_text;
      // The TextInputEditText and the TextInputLayout around it are found separately by their own
      // ids; both must be present.
      TextInputEditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.header;
      // Kept as a plain View only long enough to build the nested binding below.
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // A failure inside the nested bind propagates before phone_text, text_input_layout and timer
      // are checked.
      LayoutLoginHeaderBinding binding_header = LayoutLoginHeaderBinding.bind(header);

      id = R.id.phone_text;
      TextView phoneText = rootView.findViewById(id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = rootView.findViewById(id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = rootView.findViewById(id);
      if (timer == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root of fragment_code is a ScrollView.
      return new FragmentCodeBinding((ScrollView) rootView, codeResendText, confirmButton, editText,
          binding_header, phoneText, textInputLayout, timer);
    }
    // Only a break reaches here, so the message names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
