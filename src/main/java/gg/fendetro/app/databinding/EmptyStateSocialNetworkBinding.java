/*
 * Binds the empty_state_social_network layout, a ConstraintLayout root with a logo image and top
 * and bottom text views. inflate produces the tree and bind resolves the three children in order,
 * creating the binding only when each is present. If one is absent, bind throws
 * NullPointerException naming the first absent id.
 */
package gg.fendetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import gg.fendetro.app.R;

public final class EmptyStateSocialNetworkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final TextView textBottom;

  @NonNull
  public final TextView textTop;

  private EmptyStateSocialNetworkBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView logo, @NonNull TextView textBottom, @NonNull TextView textTop) {
    this.rootView = rootView;
    this.logo = logo;
    this.textBottom = textBottom;
    this.textTop = textTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateSocialNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyStateSocialNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_state_social_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyStateSocialNetworkBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The order here decides which id is reported when several views are absent: with both text
    // views absent, text_bottom is named because it is checked first.
    missingId: {
      id = R.id.logo;
      AppCompatImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.text_bottom;
      TextView textBottom = rootView.findViewById(id);
      if (textBottom == null) {
        break missingId;
      }

      id = R.id.text_top;
      TextView textTop = rootView.findViewById(id);
      if (textTop == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a ConstraintLayout, otherwise
      // ClassCastException is thrown instead of the missing-view error.
      return new EmptyStateSocialNetworkBinding((ConstraintLayout) rootView, logo, textBottom,
          textTop);
    }
    // Only reachable through a break, so id is always the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
