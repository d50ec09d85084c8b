/*
 * Inflates or wraps a row layout whose LinearLayout root holds a follow button, a follower count
 * text, an icon and a title, and exposes those four views as final fields. Both inflate overloads
 * end in bind, which resolves each child by ID once, so callers read fields instead of repeating
 * findViewById. A binding exists only when all four children are found; otherwise bind throws
 * before any object is built.
 */
package gg.fendetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import gg.fendetro.app.R;
import gg.fendetro.app.views.FollowButton;

public final class ItemGamesFollowBinding implements ViewBinding {
  /**
   * Private and returned through getRoot, typed as the layout's concrete root class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FollowButton followButton;

  @NonNull
  public final TextView followers;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private ItemGamesFollowBinding(@NonNull LinearLayout rootView,
      @NonNull FollowButton followButton, @NonNull TextView followers, @NonNull ImageView icon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.followButton = followButton;
    this.followers = followers;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGamesFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGamesFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params apply, but attach is false here so the addView
    // below is the only attach; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_games_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGamesFollowBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up, so a break leaves it naming the first missing view;
    // if followers is absent, the message names R.id.followers and the icon and title lookups
    // never run.
    missingId: {
      id = R.id.follow_button;
      FollowButton followButton = rootView.findViewById(id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.followers;
      TextView followers = rootView.findViewById(id);
      if (followers == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a LinearLayout.
      return new ItemGamesFollowBinding((LinearLayout) rootView, followButton, followers, icon,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
