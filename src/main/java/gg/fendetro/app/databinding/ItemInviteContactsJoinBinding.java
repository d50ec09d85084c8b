/*
 * Inflates or wraps a contact row whose RelativeLayout root holds an avatar image inside a card,
 * an initials container with its text, name and nickname texts, and an SMS send button. bind finds
 * all seven children in a fixed order and builds the binding only when every one is present. On
 * the first missing child it stops and throws a NullPointerException naming that resource, so no
 * partly filled binding is ever returned. Both inflate overloads hand their inflated root to bind,
 * and getRoot returns that same root.
 */
package gg.fendetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import gg.fendetro.app.R;

public final class ItemInviteContactsJoinBinding implements ViewBinding {
  /**
   * Holds the inflated or supplied root; getRoot returns it typed as RelativeLayout.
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
  public final TextView initials;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final Button sendSms;

  private ItemInviteContactsJoinBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView avatar, @NonNull CardView avatarContainer,
      @NonNull LinearLayout containerInitials, @NonNull TextView initials, @NonNull TextView name,
      @NonNull TextView nickname, @NonNull Button sendSms) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.containerInitials = containerInitials;
    this.initials = initials;
    this.name = name;
    this.nickname = nickname;
    this.sendSms = sendSms;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInviteContactsJoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInviteContactsJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false during inflation so the explicit addView decides attachment; parent
    // must be non-null when attachToParent is true or addView fails.
    View root = inflater.inflate(R.layout.item_invite_contacts_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviteContactsJoinBinding bind(@NonNull View rootView) {
    int id;
    // Children are resolved in the order avatar, avatar_container, containerInitials, initials,
    // name, nickname, sendSms, and id is updated before each lookup; if name is missing, id equals
    // R.id.name on exit and nickname and sendSms are never looked up.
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

      id = R.id.sendSms;
      Button sendSms = rootView.findViewById(id);
      if (sendSms == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ItemInviteContactsJoinBinding((RelativeLayout) rootView, avatar, avatarContainer,
          containerInitials, initials, name, nickname, sendSms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
