/*
 * Binds the fragment_login_select layout, whose root is a ConstraintLayout. Alongside three plain
 * views it holds a nested LayoutLoginHeaderBinding for the included header view, so callers reach
 * the header's children through header rather than through this class. bind checks the views in a
 * fixed order and stops at the first missing id.
 */
package gg.fendetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import gg.fendetro.app.R;

public final class FragmentLoginSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agreesText;

  @NonNull
  public final Button buttonSignin;

  /**
   * Wraps the view found at R.id.header rather than exposing that view itself.
   */
  @NonNull
  public final LayoutLoginHeaderBinding header;

  @NonNull
  public final TextView noRegText;

  private FragmentLoginSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView agreesText, @NonNull Button buttonSignin,
      @NonNull LayoutLoginHeaderBinding header, @NonNull TextView noRegText) {
    this.rootView = rootView;
    this.agreesText = agreesText;
    this.buttonSignin = buttonSignin;
    this.header = header;
    this.noRegText = noRegText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other overload, attaching is left to addView, so a null parent with attachToParent
    // true fails there.
    View root = inflater.inflate(R.layout.fragment_login_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.agrees_text;
      TextView agreesText = rootView.findViewById(R.id.agrees_text);
      if (agreesText == null) {
        break missingId;
      }

      id = R.id.button_signin;
      Button buttonSignin = rootView.findViewById(R.id.button_signin);
      if (buttonSignin == null) {
        break missingId;
      }

      id = R.id.header;
      View header = rootView.findViewById(R.id.header);
      if (header == null) {
        break missingId;
      }
      // The nested bind runs before no_reg_text is looked up, so any exception it raises surfaces
      // before a missing no_reg_text could be reported.
      LayoutLoginHeaderBinding binding_header = LayoutLoginHeaderBinding.bind(header);

      id = R.id.no_reg_text;
      TextView noRegText = rootView.findViewById(R.id.no_reg_text);
      if (noRegText == null) {
        break missingId;
      }

      return new FragmentLoginSelectBinding((ConstraintLayout) rootView, agreesText, buttonSignin,
          binding_header, noRegText);
    }
    // id holds the last lookup attempted, which on this path is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
