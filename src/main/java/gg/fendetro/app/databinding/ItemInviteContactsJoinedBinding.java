/*
 * Inflates or wraps a contact row whose RelativeLayout root holds an avatar image in a card, an
 * initials container and text, name and nickname texts, and a follow button. bind resolves the
 * seven children in a fixed order and returns a binding only when all are found. The first missing
 * child ends the lookups and produces a NullPointerException with that resource's name. Both
 * inflate overloads feed their root into bind, so the public fields are non-null whenever a
 * binding exists.
 */
package gg.fendetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import gg.fendetro.app.R;
import gg.fendetro.app.views.FollowButton;

public final class ItemInviteContactsJoinedBinding implements ViewBinding {
  /**
   * Root of the row, exposed through getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final CardView avatarContainer;

  @NonNull
  public final LinearLayout containerInitials;

  @NonNull
  public final FollowButton followButton;

  @NonNull
  public final TextView initials;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nickname;

  private ItemInviteContactsJoinedBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView avatar, @NonNull CardView avatarContainer,
      @NonNull LinearLayout containerInitials, @NonNull FollowButton followButton,
      @NonNull TextView initials, @NonNull TextView name, @NonNull TextView nickname) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.containerInitials = containerInitials;
    this.followButton = followButton;
    this.initials = initials;
    this.name = name;
    this.nickname = nickname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInviteContactsJoinedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInviteContactsJoinedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens once through addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_invite_contacts_joined, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviteContactsJoinedBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is avatar, avatar_container, containerInitials, follow_button, initials, name,
    // nickname; id is set before each, so if follow_button is missing the message names it and
    // initials, name and nickname are skipped.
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

      id = R.id.containerInitials;
      LinearLayout containerInitials = rootView.findViewById(id);
      if (containerInitials == null) {
        break missingId;
      }

      id = R.id.follow_button;
      FollowButton followButton = rootView.findViewById(id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.initials;
      TextView initials = rootView.findViewById(id);
      if (initials == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a RelativeLayout.
      return new ItemInviteContactsJoinedBinding((RelativeLayout) rootView, avatar, avatarContainer,
          containerInitials, followButton, initials, name, nickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
