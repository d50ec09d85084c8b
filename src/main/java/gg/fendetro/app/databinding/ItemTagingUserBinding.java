/*
 * Binds the item_taging_user layout, a RelativeLayout root holding an avatar image, a CardView
 * avatar_container, name and nickname texts, and a LinearLayout with id llNickname. bind resolves
 * all five children by id. It returns a binding only when every one is present and otherwise
 * throws with the first missing id.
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

public final class ItemTagingUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final CardView avatarContainer;

  @NonNull
  public final LinearLayout llNickname;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nickname;

  /**
   * Private, so the only route in is bind, after all five arguments have been checked against
   * null.
   */
  private ItemTagingUserBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView avatar, @NonNull CardView avatarContainer,
      @NonNull LinearLayout llNickname, @NonNull TextView name, @NonNull TextView nickname) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.llNickname = llNickname;
    this.name = name;
    this.nickname = nickname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagingUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagingUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only sizes the root's LayoutParams here; nothing is attached until addView, and only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_taging_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagingUserBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id and then breaks on null. The checks run avatar, avatar_container,
    // llNickname, name, nickname, so if both name and avatar are missing, avatar is reported.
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

      id = R.id.llNickname;
      LinearLayout llNickname = rootView.findViewById(id);
      if (llNickname == null) {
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

      // The root must be a RelativeLayout; this cast is the last step, after all five lookups have
      // succeeded.
      return new ItemTagingUserBinding((RelativeLayout) rootView, avatar, avatarContainer,
          llNickname, name, nickname);
    }
    // Uses the resource name rather than the int, so a missing llNickname shows up in the message
    // by its id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
