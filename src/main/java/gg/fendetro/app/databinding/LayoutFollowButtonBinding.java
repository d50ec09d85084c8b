/*
 * Binds the layout_follow_button layout, a ConstraintLayout root, into one typed field per child,
 * covering constraint helpers and spacers as well as the visible icons, background and text. Both
 * inflate methods funnel the new view into bind, and bind can also wrap a root inflated elsewhere.
 * bind looks up all ten ids in field order and throws a NullPointerException naming the first one
 * missing, so it never returns a partly filled binding. Each field's type is fixed by its
 * assignment in bind, so a view with the right id but the wrong class fails there with
 * ClassCastException.
 */
package gg.fendetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import gg.fendetro.app.R;

public final class LayoutFollowButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines, the Barrier and the Space fields are bound the same way as visible views, and each
   * must exist in the layout for bind to succeed.
   */
  @NonNull
  public final Guideline bottomSpace;

  /**
   * Typed as plain View, so a view of any class with this id passes the lookup.
   */
  @NonNull
  public final View followingBackground;

  @NonNull
  public final ImageView iconFollow;

  @NonNull
  public final ImageView iconFollowing;

  @NonNull
  public final Barrier iconsStart;

  @NonNull
  public final Space iconsStartSpacer;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView text;

  @NonNull
  public final Space textSpaceHolder;

  @NonNull
  public final Guideline topSpace;

  private LayoutFollowButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomSpace, @NonNull View followingBackground,
      @NonNull ImageView iconFollow, @NonNull ImageView iconFollowing,
      @NonNull Barrier iconsStart, @NonNull Space iconsStartSpacer, @NonNull Space spacer,
      @NonNull TextView text, @NonNull Space textSpaceHolder, @NonNull Guideline topSpace) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.followingBackground = followingBackground;
    this.iconFollow = iconFollow;
    this.iconFollowing = iconFollowing;
    this.iconsStart = iconsStart;
    this.iconsStartSpacer = iconsStartSpacer;
    this.spacer = spacer;
    this.text = text;
    this.textSpaceHolder = textSpaceHolder;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFollowButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFollowButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching picks up its layout params. addView then runs
    // only when asked and needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_follow_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFollowButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks to the throw with id still set to the view just sought. For
    // example, if bottom_space through icons_start are found and icons_start_spacer is not, the
    // message names icons_start_spacer, the sixth of the ten ids.
    missingId: {
      id = R.id.bottom_space;
      Guideline bottomSpace = rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.following_background;
      View followingBackground = rootView.findViewById(id);
      if (followingBackground == null) {
        break missingId;
      }

      id = R.id.icon_follow;
      ImageView iconFollow = rootView.findViewById(id);
      if (iconFollow == null) {
        break missingId;
      }

      id = R.id.icon_following;
      ImageView iconFollowing = rootView.findViewById(id);
      if (iconFollowing == null) {
        break missingId;
      }

      id = R.id.icons_start;
      Barrier iconsStart = rootView.findViewById(id);
      if (iconsStart == null) {
        break missingId;
      }

      id = R.id.icons_start_spacer;
      Space iconsStartSpacer = rootView.findViewById(id);
      if (iconsStartSpacer == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = rootView.findViewById(id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text_space_holder;
      Space textSpaceHolder = rootView.findViewById(id);
      if (textSpaceHolder == null) {
        break missingId;
      }

      id = R.id.top_space;
      Guideline topSpace = rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all ten lookups, so a wrong root
      // type surfaces as ClassCastException rather than as a missing-view error.
      return new LayoutFollowButtonBinding((ConstraintLayout) rootView, bottomSpace,
          followingBackground, iconFollow, iconFollowing, iconsStart, iconsStartSpacer, spacer,
          text, textSpaceHolder, topSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
