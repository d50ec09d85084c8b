/*
 * Binds the fragment_import_auth_social_network layout, rooted in a ConstraintLayout, to a button,
 * an image view and a text view. inflate inflates the layout and passes its root to bind. bind
 * finds button_auth, logo and text in that order and builds the binding, or throws a
 * NullPointerException naming the first of them that is absent.
 */
package gg.fendetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import gg.fendetro.app.R;

public final class FragmentImportAuthSocialNetworkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonAuth;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final TextView text;

  /**
   * Private so that an instance always comes from bind with all three views present.
   */
  private FragmentImportAuthSocialNetworkBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonAuth, @NonNull AppCompatImageView logo, @NonNull TextView text) {
    this.rootView = rootView;
    this.buttonAuth = buttonAuth;
    this.logo = logo;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImportAuthSocialNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImportAuthSocialNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Getting back the layout root rather than parent depends on attachToRoot being false here.
    View root = inflater.inflate(R.layout.fragment_import_auth_social_network, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImportAuthSocialNetworkBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A missing logo, for example, leaves id at R.id.logo when the break fires, and text is never
    // looked up.
    missingId: {
      id = R.id.button_auth;
      Button buttonAuth = rootView.findViewById(id);
      if (buttonAuth == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new FragmentImportAuthSocialNetworkBinding((ConstraintLayout) rootView, buttonAuth,
          logo, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
