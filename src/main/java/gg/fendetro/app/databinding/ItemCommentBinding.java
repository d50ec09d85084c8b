/*
 * Binds a comment row with a RelativeLayout root holding an avatar in a CardView, a nickname
 * RelativeLayout, message and time text, a like CheckBox with a counter, and a reply icon. inflate
 * builds the row and passes it to bind. bind finds nine children by id and keeps each in a public
 * final field. It also exposes the root a second time as comment, so callers can reach it under
 * either name. The first absent id stops bind with a NullPointerException naming that id.
 */
package gg.fendetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import gg.fendetro.app.R;

public final class ItemCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final CardView avatarContainer;

  @NonNull
  public final RelativeLayout comment;

  @NonNull
  public final TextView likeCounter;

  @NonNull
  public final CheckBox likeIcon;

  @NonNull
  public final RelativeLayout llNickname;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final AppCompatImageView reply;

  @NonNull
  public final TextView time;

  private ItemCommentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatar,
      @NonNull CardView avatarContainer, @NonNull RelativeLayout comment,
      @NonNull TextView likeCounter, @NonNull CheckBox likeIcon, @NonNull RelativeLayout llNickname,
      @NonNull TextView message, @NonNull TextView nickname, @NonNull AppCompatImageView reply,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.comment = comment;
    this.likeCounter = likeCounter;
    this.likeIcon = likeIcon;
    this.llNickname = llNickname;
    this.message = message;
    this.nickname = nickname;
    this.reply = reply;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's own layout attributes from XML are not applied and the
    // row stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes the inflater return the row rather than the parent, which
    // is what bind must receive. A true attachToParent then requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    // Lookups follow a fixed order, and id always holds the one being checked when the break
    // happens. For instance, if llNickname is absent while avatar, avatar_container, like_counter
    // and like_icon exist, the message names R.id.llNickname and message, nickname, reply and time
    // go unchecked.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_container;
      CardView avatarContainer = rootView.findViewById(id);
      if (avatarContainer == null) {
        break missingId;
      }

      // comment is the row's root rather than a looked-up child, so getRoot() and the comment
      // field return the same object. The cast fails with ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout comment = (RelativeLayout) rootView;

      id = R.id.like_counter;
      TextView likeCounter = rootView.findViewById(id);
      if (likeCounter == null) {
        break missingId;
      }

      id = R.id.like_icon;
      // Typed as CheckBox, so the view with this id must be a CheckBox or a subclass; otherwise
      // the assignment throws ClassCastException.
      CheckBox likeIcon = rootView.findViewById(id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.llNickname;
      // This id is bound as a RelativeLayout, not a text view; a view of another type under
      // llNickname fails this assignment with ClassCastException.
      RelativeLayout llNickname = rootView.findViewById(id);
      if (llNickname == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.reply;
      AppCompatImageView reply = rootView.findViewById(id);
      if (reply == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // The root is cast a second time here; both casts yield the same object, stored in rootView
      // and comment.
      return new ItemCommentBinding((RelativeLayout) rootView, avatar, avatarContainer, comment,
          likeCounter, likeIcon, llNickname, message, nickname, reply, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
