/*
 * Inflates or wraps a layout whose ConstraintLayout root holds a follow button, an image and a
 * text view, and exposes those views as final fields. Both inflate overloads finish in bind, which
 * finds each child once and builds the binding only when all three are present. A missing child
 * stops bind with a NullPointerException naming its resource.
 */
package gg.fendetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import gg.fendetro.app.R;
import gg.fendetro.app.views.FollowButton;

public final class ItemGamesFollowV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FollowButton followButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView text;

  private ItemGamesFollowV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull FollowButton followButton, @NonNull ImageView imageView, @NonNull TextView text) {
    this.rootView = rootView;
    this.followButton = followButton;
    this.imageView = imageView;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGamesFollowV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGamesFollowV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for its layout params but not attached, so the explicit addView
    // is the single attach; a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.item_games_follow_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGamesFollowV2Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null; if imageView is missing, id still
    // equals R.id.imageView when the block exits and the text lookup is skipped.
    missingId: {
      id = R.id.follow_button;
      FollowButton followButton = rootView.findViewById(id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ConstraintLayout.
      return new ItemGamesFollowV2Binding((ConstraintLayout) rootView, followButton, imageView,
          text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
