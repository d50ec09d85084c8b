/*
 * Holds direct references to every view of the profile screen layout so callers can reach them
 * without repeated lookups. The two inflate overloads build the view tree from
 * R.layout.fragment_profile and pass its root to bind. bind finds each required child by ID, wraps
 * the cover and bottom sheet subtrees in their own binding objects, and hands everything to the
 * private constructor. A binding is returned only after every lookup has succeeded, so each public
 * field is non-null. A missing view stops construction with a NullPointerException naming the
 * absent ID.
 */
package gg.fendetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import gg.fendetro.app.R;
import gg.fendetro.app.views.FollowButton;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * The outermost view of the layout. bind casts the supplied root to FrameLayout, so a layout
   * whose top element is another type fails with a ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final CardView avatarContainer;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView bio;

  /**
   * Not a plain view but a nested binding built from the view with ID bottom_sheet, giving access
   * to that subtree's own children through its fields.
   */
  @NonNull
  public final ProfileTabsLayoutBinding bottomSheet;

  @NonNull
  public final CoordinatorLayout bottomSheetContainer;

  @NonNull
  public final TextView changeableName;

  /**
   * Likewise a nested binding, created from the view with ID cover by ProfileCoverBinding.bind.
   */
  @NonNull
  public final ProfileCoverBinding cover;

  @NonNull
  public final MaterialButton editProfile;

  @NonNull
  public final LinearLayout emptySocialLinks;

  @NonNull
  public final FollowButton follow;

  @NonNull
  public final LinearLayout followersContainer;

  @NonNull
  public final TextView followersCounter;

  @NonNull
  public final LinearLayout followingContainer;

  @NonNull
  public final TextView followingCounter;

  @NonNull
  public final ContentLoadingProgressBar loader;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout navBar;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final ImageButton openSettings;

  /**
   * Declared as a plain View, so its lookup in bind needs no cast and any view type under this ID
   * is accepted.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final ImageView profileCircleInner;

  @NonNull
  public final ImageView profileCircleOuter;

  @NonNull
  public final LinearLayout shareProfile;

  @NonNull
  public final ImageButton showProfileDropdown;

  @NonNull
  public final FrameLayout socialLinksContainer;

  @NonNull
  public final RecyclerView socialLinksList;

  @NonNull
  public final ConstraintLayout topPartContainer;

  @NonNull
  public final LinearLayout userInfo;

  /**
   * Private so that instances come only from bind, which has already checked every argument; the
   * constructor itself only stores references and checks nothing.
   */
  private FragmentProfileBinding(@NonNull FrameLayout rootView, @NonNull ImageView avatar,
      @NonNull CardView avatarContainer, @NonNull ImageView backButton, @NonNull TextView bio,
      @NonNull ProfileTabsLayoutBinding bottomSheet, @NonNull CoordinatorLayout bottomSheetContainer,
      @NonNull TextView changeableName, @NonNull ProfileCoverBinding cover,
      @NonNull MaterialButton editProfile, @NonNull LinearLayout emptySocialLinks,
      @NonNull FollowButton follow, @NonNull LinearLayout followersContainer,
      @NonNull TextView followersCounter, @NonNull LinearLayout followingContainer,
      @NonNull TextView followingCounter, @NonNull ContentLoadingProgressBar loader,
      @NonNull TextView name, @NonNull LinearLayout navBar, @NonNull TextView nickname,
      @NonNull ImageButton openSettings, @NonNull View overlay, @NonNull ImageView profileCircleInner,
      @NonNull ImageView profileCircleOuter, @NonNull LinearLayout shareProfile,
      @NonNull ImageButton showProfileDropdown, @NonNull FrameLayout socialLinksContainer,
      @NonNull RecyclerView socialLinksList, @NonNull ConstraintLayout topPartContainer,
      @NonNull LinearLayout userInfo) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.backButton = backButton;
    this.bio = bio;
    this.bottomSheet = bottomSheet;
    this.bottomSheetContainer = bottomSheetContainer;
    this.changeableName = changeableName;
    this.cover = cover;
    this.editProfile = editProfile;
    this.emptySocialLinks = emptySocialLinks;
    this.follow = follow;
    this.followersContainer = followersContainer;
    this.followersCounter = followersCounter;
    this.followingContainer = followingContainer;
    this.followingCounter = followingCounter;
    this.loader = loader;
    this.name = name;
    this.navBar = navBar;
    this.nickname = nickname;
    this.openSettings = openSettings;
    this.overlay = overlay;
    this.profileCircleInner = profileCircleInner;
    this.profileCircleOuter = profileCircleOuter;
    this.shareProfile = shareProfile;
    this.showProfileDropdown = showProfileDropdown;
    this.socialLinksContainer = socialLinksContainer;
    this.socialLinksList = socialLinksList;
    this.topPartContainer = topPartContainer;
    this.userInfo = userInfo;
  }

  /**
   * Returns the FrameLayout that bind received, the top of the tree in which every field was
   * found.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container until
   * something later adds it to one.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachment even when the caller asks to attach, so the value returned is
    // the layout's own root rather than the parent. Passing the parent still lets the inflater
    // build fitting layout parameters for the root.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // Attachment is done here by hand instead. If attachToParent is true while parent is null,
    // this call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view is reported even though the root may
    // already sit inside the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. After a break it still names the view that was not
    // found, which is how the error below knows what to report.
    int id;
    // Each lookup breaks out of this labelled block on the first null, skipping every later lookup
    // and the construction at the end, and control falls through to the throw. The checks run in
    // alphabetical order of the IDs, so if both nickname and user_info are absent, only nickname
    // is reported.
    missingId: {
      id = R.id.avatar;
      // findViewById searches rootView and its descendants. The cast assumes the view has the
      // declared type, so a view of another type under this ID throws ClassCastException rather
      // than counting as missing.
      ImageView avatar = (ImageView) rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_container;
      CardView avatarContainer = (CardView) rootView.findViewById(id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = (ImageView) rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bio;
      TextView bio = (TextView) rootView.findViewById(id);
      if (bio == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      // Looked up as a plain View because it only serves as the root handed to the nested binding.
      View bottomSheet = rootView.findViewById(id);
      if (bottomSheet == null) {
        break missingId;
      }
      // Wrapped immediately, before the remaining IDs are checked; the constructor receives this
      // binding, not the raw view.
      ProfileTabsLayoutBinding bottomSheetBinding = ProfileTabsLayoutBinding.bind(bottomSheet);

      id = R.id.bottom_sheet_container;
      CoordinatorLayout bottomSheetContainer = (CoordinatorLayout) rootView.findViewById(id);
      if (bottomSheetContainer == null) {
        break missingId;
      }

      id = R.id.changeable_name;
      TextView changeableName = (TextView) rootView.findViewById(id);
      if (changeableName == null) {
        break missingId;
      }

      id = R.id.cover;
      View cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }
      // Same pattern as the bottom sheet: the cover view is wrapped at once and only its binding
      // is kept.
      ProfileCoverBinding coverBinding = ProfileCoverBinding.bind(cover);

      id = R.id.edit_profile;
      MaterialButton editProfile = (MaterialButton) rootView.findViewById(id);
      if (editProfile == null) {
        break missingId;
      }

      id = R.id.empty_social_links;
      LinearLayout emptySocialLinks = (LinearLayout) rootView.findViewById(id);
      if (emptySocialLinks == null) {
        break missingId;
      }

      id = R.id.follow;
      FollowButton follow = (FollowButton) rootView.findViewById(id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.followers_container;
      LinearLayout followersContainer = (LinearLayout) rootView.findViewById(id);
      if (followersContainer == null) {
        break missingId;
      }

      id = R.id.followers_counter;
      TextView followersCounter = (TextView) rootView.findViewById(id);
      if (followersCounter == null) {
        break missingId;
      }

      id = R.id.following_container;
      LinearLayout followingContainer = (LinearLayout) rootView.findViewById(id);
      if (followingContainer == null) {
        break missingId;
      }

      id = R.id.following_counter;
      TextView followingCounter = (TextView) rootView.findViewById(id);
      if (followingCounter == null) {
        break missingId;
      }

      id = R.id.loader;
      ContentLoadingProgressBar loader = (ContentLoadingProgressBar) rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      LinearLayout navBar = (LinearLayout) rootView.findViewById(id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = (TextView) rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.open_settings;
      ImageButton openSettings = (ImageButton) rootView.findViewById(id);
      if (openSettings == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = rootView.findViewById(id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.profile_circle_inner;
      ImageView profileCircleInner = (ImageView) rootView.findViewById(id);
      if (profileCircleInner == null) {
        break missingId;
      }

      id = R.id.profile_circle_outer;
      ImageView profileCircleOuter = (ImageView) rootView.findViewById(id);
      if (profileCircleOuter == null) {
        break missingId;
      }

      id = R.id.share_profile;
      LinearLayout shareProfile = (LinearLayout) rootView.findViewById(id);
      if (shareProfile == null) {
        break missingId;
      }

      id = R.id.show_profile_dropdown;
      ImageButton showProfileDropdown = (ImageButton) rootView.findViewById(id);
      if (showProfileDropdown == null) {
        break missingId;
      }

      id = R.id.social_links_container;
      FrameLayout socialLinksContainer = (FrameLayout) rootView.findViewById(id);
      if (socialLinksContainer == null) {
        break missingId;
      }

      id = R.id.social_links_list;
      RecyclerView socialLinksList = (RecyclerView) rootView.findViewById(id);
      if (socialLinksList == null) {
        break missingId;
      }

      id = R.id.top_part_container;
      ConstraintLayout topPartContainer = (ConstraintLayout) rootView.findViewById(id);
      if (topPartContainer == null) {
        break missingId;
      }

      id = R.id.user_info;
      LinearLayout userInfo = (LinearLayout) rootView.findViewById(id);
      if (userInfo == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast of rootView to FrameLayout happens here,
      // after every child check.
      return new FragmentProfileBinding((FrameLayout) rootView, avatar, avatarContainer, backButton,
          bio, bottomSheetBinding, bottomSheetContainer, changeableName, coverBinding, editProfile,
          emptySocialLinks, follow, followersContainer, followersCounter, followingContainer,
          followingCounter, loader, name, navBar, nickname, openSettings, overlay,
          profileCircleInner, profileCircleOuter, shareProfile, showProfileDropdown,
          socialLinksContainer, socialLinksList, topPartContainer, userInfo);
    }
    // The qualified resource name makes the error readable, in the form package:id/entry, e.g.
    // gg.fendetro.app:id/nickname.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so bind never yields a partly filled binding; the message
    // ends with the qualified name resolved above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
