/*
 * Binds a like-or-comment activity row: a RelativeLayout root with an avatar in a CardView, an
 * image, and TextViews for nickname, text and time. inflate creates the row and defers to bind.
 * bind finds six children by id and also exposes the root a second time as item. Each found view
 * lands in a public final field. A missing child aborts with a NullPointerException naming that
 * child's id.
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

public final class ItemActivitiesLikeAndCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final CardView avatarContainer;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView time;

  private ItemActivitiesLikeAndCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView avatar, @NonNull CardView avatarContainer,
      @NonNull AppCompatImageView image, @NonNull RelativeLayout item, @NonNull TextView nickname,
      @NonNull TextView text, @NonNull TextView time) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.image = image;
    this.item = item;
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
  public static ItemActivitiesLikeAndCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the row's root layout attributes are not turned into layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivitiesLikeAndCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params; attaching stays with the addView
    // below so that bind receives the row and not the parent.
    View root = inflater.inflate(R.layout.item_activities_like_and_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivitiesLikeAndCommentBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    // Lookups go avatar, avatar_container, image, nickname, text, time, and the first miss ends
    // the block. For example, a row with everything except text reports R.id.text, and time is
    // never looked up.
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

      id = R.id.image;
      // Declared as AppCompatImageView, so a view with this id of an unrelated type throws
      // ClassCastException at this assignment.
      AppCompatImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // item is the root itself, so it needs no id and no null check. The item field and getRoot()
      // hold the same object. If the root is not a RelativeLayout, this cast throws
      // ClassCastException before the remaining lookups run.
      RelativeLayout item = (RelativeLayout) rootView;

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

      // rootView and item receive the same object, one through the cast here and one through the
      // cast above.
      return new ItemActivitiesLikeAndCommentBinding((RelativeLayout) rootView, avatar,
          avatarContainer, image, item, nickname, text, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
