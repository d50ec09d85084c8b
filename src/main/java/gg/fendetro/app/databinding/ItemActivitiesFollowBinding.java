/*
 * Binds an activity row that reports a follow, shown as a RelativeLayout with an avatar inside a
 * CardView, a FollowButton and three TextViews for nickname, text and time. inflate builds the row
 * and passes it to bind. bind resolves the six children by id and stores them in final public
 * fields, so whoever fills the row reads fields rather than searching again. A row lacking any of
 * the six ids makes bind throw instead of returning a partial binding.
 */
package gg.fendetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import gg.fendetro.app.R;
import gg.fendetro.app.views.FollowButton;

public final class ItemActivitiesFollowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final CardView avatarContainer;

  @NonNull
  public final FollowButton followButton;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView time;

  private ItemActivitiesFollowBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView avatar, @NonNull CardView avatarContainer,
      @NonNull FollowButton followButton, @NonNull TextView nickname, @NonNull TextView text,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.followButton = followButton;
    this.nickname = nickname;
    this.text = text;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivitiesFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container, so width and height set on
    // the row's root in XML have no effect until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivitiesFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the return value the row itself rather than the parent. Then the
    // row is added by hand, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_activities_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivitiesFollowBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    // Suppose avatar and avatar_container resolve but follow_button does not. The break leaves id
    // at R.id.follow_button, and the exception message becomes the fixed prefix followed by a name
    // of the form package:id/follow_button.
    missingId: {
      id = R.id.avatar;
      AppCompatImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_container;
      CardView avatarContainer = rootView.findViewById(id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.follow_button;
      // findViewById is generic, so a view with this id that is not a FollowButton fails here with
      // ClassCastException rather than returning null.
      FollowButton followButton = rootView.findViewById(id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if the row's top view is
      // another type, regardless of the child checks above.
      return new ItemActivitiesFollowBinding((RelativeLayout) rootView, avatar, avatarContainer,
          followButton, nickname, text, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
