/*
 * Holds the three required views of the empty_state_other_profile_v2 layout, a follow Button and
 * two TextViews under a LinearLayout root. The inflate overloads inflate unattached, optionally
 * add the root to parent and pass it to bind, which builds the binding only when all three views
 * are found and otherwise throws with the first missing id's resource name.
 */
package gg.fendetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import gg.fendetro.app.R;

public final class EmptyStateOtherProfileV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button follow;

  @NonNull
  public final TextView followHint;

  @NonNull
  public final TextView text;

  private EmptyStateOtherProfileV2Binding(@NonNull LinearLayout rootView, @NonNull Button follow,
      @NonNull TextView followHint, @NonNull TextView text) {
    this.rootView = rootView;
    this.follow = follow;
    this.followHint = followHint;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateOtherProfileV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyStateOtherProfileV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached so the layout root is returned; parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.empty_state_other_profile_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyStateOtherProfileV2Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run follow, followHint, text; with several views absent only the first is
      // reported.
      id = R.id.follow;
      Button follow = rootView.findViewById(id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.follow_hint;
      TextView followHint = rootView.findViewById(id);
      if (followHint == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is a LinearLayout.
      return new EmptyStateOtherProfileV2Binding((LinearLayout) rootView, follow, followHint, text);
    }
    // getResourceName gives the full name of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
