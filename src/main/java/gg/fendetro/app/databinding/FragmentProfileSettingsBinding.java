/*
 * Holds typed references to the views of the fragment_profile_settings layout, so callers reach
 * them as final fields instead of repeated lookups. A caller either inflates the layout through
 * one of the two inflate methods, which both end in bind, or passes an already inflated root
 * straight to bind. bind looks up each id below the root in a fixed order, and the first id it
 * fails to find aborts the whole binding with a NullPointerException naming that id. The ids cover
 * and cover_settings are handed on to their own binding classes, so those two fields hold nested
 * bindings rather than plain views. Once built, the object only exposes these references and
 * nothing in it reassigns them.
 */
package gg.fendetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import gg.fendetro.app.R;

/**
 * Final, with a private constructor, so instances come only from bind, directly or through
 * inflate; each field is set once there and never replaced.
 */
public final class FragmentProfileSettingsBinding implements ViewBinding {
  /**
   * Root of the bound tree, private and reachable only through getRoot; bind casts the given root
   * to CoordinatorLayout, so the layout's top element has to be one.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView accountsList;

  @NonNull
  public final MaterialButton addCover;

  @NonNull
  public final MaterialButton addPhoto;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final CardView avatarContainer;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final Barrier bioBarrier;

  @NonNull
  public final View bioDivider;

  @NonNull
  public final TextView bioLabel;

  @NonNull
  public final EditText bioTextInput;

  @NonNull
  public final Barrier columnsBarrier;

  /**
   * Nested binding made by passing the view with id cover to ProfileCoverBinding.bind, rather than
   * the view itself; that layout's own children are reached through it.
   */
  @NonNull
  public final ProfileCoverBinding cover;

  /**
   * Nested binding built the same way from the view with id cover_settings.
   */
  @NonNull
  public final ProfileSettingsCoverLayoutBinding coverSettings;

  @NonNull
  public final MaterialButton editPhoto;

  @NonNull
  public final FrameLayout editPhotoContainer;

  @NonNull
  public final Barrier nameBarrier;

  @NonNull
  public final View nameDivider;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final EditText nameTextInput;

  @NonNull
  public final LinearLayout navBar;

  @NonNull
  public final View overlay;

  @NonNull
  public final ImageView profileCircleInner;

  @NonNull
  public final ImageView profileCircleOuter;

  @NonNull
  public final ConstraintLayout profileSettings;

  @NonNull
  public final MaterialButton saveChanges;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView shareLink;

  @NonNull
  public final LinearLayout shareLinkCopyContainer;

  @NonNull
  public final LinearLayout shareSectionCard;

  @NonNull
  public final TextView shareSectionTitle;

  @NonNull
  public final TextView socialAccountsSectionTitle;

  @NonNull
  public final Barrier topPartBarrier;

  @NonNull
  public final Space topPartSpacer;

  @NonNull
  public final Guideline topSpaceGuideline;

  @NonNull
  public final Barrier usernameBarrier;

  @NonNull
  public final View usernameDivider;

  @NonNull
  public final TextView usernameLabel;

  @NonNull
  public final EditText usernameTextInput;

  /**
   * Stores each argument unchanged; bind is the only caller and passes only references it has
   * already checked for null, which the NonNull annotations on the fields rely on.
   */
  private FragmentProfileSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView accountsList, @NonNull MaterialButton addCover,
      @NonNull MaterialButton addPhoto, @NonNull ImageView avatar,
      @NonNull CardView avatarContainer, @NonNull ImageView backButton,
      @NonNull Barrier bioBarrier, @NonNull View bioDivider, @NonNull TextView bioLabel,
      @NonNull EditText bioTextInput, @NonNull Barrier columnsBarrier,
      @NonNull ProfileCoverBinding cover, @NonNull ProfileSettingsCoverLayoutBinding coverSettings,
      @NonNull MaterialButton editPhoto, @NonNull FrameLayout editPhotoContainer,
      @NonNull Barrier nameBarrier, @NonNull View nameDivider, @NonNull TextView nameLabel,
      @NonNull EditText nameTextInput, @NonNull LinearLayout navBar, @NonNull View overlay,
      @NonNull ImageView profileCircleInner, @NonNull ImageView profileCircleOuter,
      @NonNull ConstraintLayout profileSettings, @NonNull MaterialButton saveChanges,
      @NonNull ScrollView scroll, @NonNull TextView shareLink,
      @NonNull LinearLayout shareLinkCopyContainer, @NonNull LinearLayout shareSectionCard,
      @NonNull TextView shareSectionTitle, @NonNull TextView socialAccountsSectionTitle,
      @NonNull Barrier topPartBarrier, @NonNull Space topPartSpacer,
      @NonNull Guideline topSpaceGuideline, @NonNull Barrier usernameBarrier,
      @NonNull View usernameDivider, @NonNull TextView usernameLabel,
      @NonNull EditText usernameTextInput) {
    this.rootView = rootView;
    this.accountsList = accountsList;
    this.addCover = addCover;
    this.addPhoto = addPhoto;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.backButton = backButton;
    this.bioBarrier = bioBarrier;
    this.bioDivider = bioDivider;
    this.bioLabel = bioLabel;
    this.bioTextInput = bioTextInput;
    this.columnsBarrier = columnsBarrier;
    this.cover = cover;
    this.coverSettings = coverSettings;
    this.editPhoto = editPhoto;
    this.editPhotoContainer = editPhotoContainer;
    this.nameBarrier = nameBarrier;
    this.nameDivider = nameDivider;
    this.nameLabel = nameLabel;
    this.nameTextInput = nameTextInput;
    this.navBar = navBar;
    this.overlay = overlay;
    this.profileCircleInner = profileCircleInner;
    this.profileCircleOuter = profileCircleOuter;
    this.profileSettings = profileSettings;
    this.saveChanges = saveChanges;
    this.scroll = scroll;
    this.shareLink = shareLink;
    this.shareLinkCopyContainer = shareLinkCopyContainer;
    this.shareSectionCard = shareSectionCard;
    this.shareSectionTitle = shareSectionTitle;
    this.socialAccountsSectionTitle = socialAccountsSectionTitle;
    this.topPartBarrier = topPartBarrier;
    this.topPartSpacer = topPartSpacer;
    this.topSpaceGuideline = topSpaceGuideline;
    this.usernameBarrier = usernameBarrier;
    this.usernameDivider = usernameDivider;
    this.usernameLabel = usernameLabel;
    this.usernameTextInput = usernameTextInput;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout_ attributes get no parent
   * to resolve against and the caller must add the root to a hierarchy itself.
   */
  @NonNull
  public static FragmentProfileSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from the root's layout_ attributes,
    // while false keeps the inflater from attaching, so it returns the layout's own root and not
    // the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_profile_settings, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it directly;
    // with false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing id throws with the root already added to parent.
    return bind(root);
  }

  /**
   * Works on any root, inflated here or elsewhere; findViewById searches the root and its
   * descendants and returns the first match it finds if an id occurs more than once.
   */
  @NonNull
  public static FragmentProfileSettingsBinding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out with its id.
    int id;
    // A break leaves this labeled block on the first absent view, skipping the return and reaching
    // the throw after it; when every lookup succeeds, the return inside the block means the code
    // after it never runs.
    missingId: {
      // id is updated before each lookup, so at any break it holds the id that just failed and
      // never an earlier one; every step below keeps this order.
      id = R.id.accounts_list;
      // Lookups run in the order the fields are declared, so if both accounts_list and avatar are
      // absent, only accounts_list is reported.
      RecyclerView accountsList = rootView.findViewById(id);
      if (accountsList == null) {
        break missingId;
      }

      id = R.id.add_cover;
      MaterialButton addCover = rootView.findViewById(id);
      if (addCover == null) {
        break missingId;
      }

      id = R.id.add_photo;
      MaterialButton addPhoto = rootView.findViewById(id);
      if (addPhoto == null) {
        break missingId;
      }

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

      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bio_barrier;
      Barrier bioBarrier = rootView.findViewById(id);
      if (bioBarrier == null) {
        break missingId;
      }

      id = R.id.bio_divider;
      View bioDivider = rootView.findViewById(id);
      if (bioDivider == null) {
        break missingId;
      }

      id = R.id.bio_label;
      TextView bioLabel = rootView.findViewById(id);
      if (bioLabel == null) {
        break missingId;
      }

      id = R.id.bio_text_input;
      EditText bioTextInput = rootView.findViewById(id);
      if (bioTextInput == null) {
        break missingId;
      }

      id = R.id.columns_barrier;
      Barrier columnsBarrier = rootView.findViewById(id);
      if (columnsBarrier == null) {
        break missingId;
      }

      id = R.id.cover;
      // The included view is fetched as a plain View because only its presence is checked here;
      // its contents are bound on the next line.
      View coverView = rootView.findViewById(id);
      if (coverView == null) {
        break missingId;
      }
      // Any exception thrown by ProfileCoverBinding.bind passes straight out of this method rather
      // than through the missingId exit.
      ProfileCoverBinding cover = ProfileCoverBinding.bind(coverView);

      id = R.id.cover_settings;
      View coverSettingsView = rootView.findViewById(id);
      if (coverSettingsView == null) {
        break missingId;
      }
      // Same pattern as cover: found, null-checked, then bound; if cover_settings is absent, the
      // cover binding built above is simply dropped.
      ProfileSettingsCoverLayoutBinding coverSettings = ProfileSettingsCoverLayoutBinding.bind(coverSettingsView);

      id = R.id.edit_photo;
      MaterialButton editPhoto = rootView.findViewById(id);
      if (editPhoto == null) {
        break missingId;
      }

      id = R.id.edit_photo_container;
      FrameLayout editPhotoContainer = rootView.findViewById(id);
      if (editPhotoContainer == null) {
        break missingId;
      }

      id = R.id.name_barrier;
      Barrier nameBarrier = rootView.findViewById(id);
      if (nameBarrier == null) {
        break missingId;
      }

      id = R.id.name_divider;
      View nameDivider = rootView.findViewById(id);
      if (nameDivider == null) {
        break missingId;
      }

      id = R.id.name_label;
      TextView nameLabel = rootView.findViewById(id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.name_text_input;
      EditText nameTextInput = rootView.findViewById(id);
      if (nameTextInput == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      LinearLayout navBar = rootView.findViewById(id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = rootView.findViewById(id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.profile_circle_inner;
      ImageView profileCircleInner = rootView.findViewById(id);
      if (profileCircleInner == null) {
        break missingId;
      }

      id = R.id.profile_circle_outer;
      ImageView profileCircleOuter = rootView.findViewById(id);
      if (profileCircleOuter == null) {
        break missingId;
      }

      id = R.id.profile_settings;
      ConstraintLayout profileSettings = rootView.findViewById(id);
      if (profileSettings == null) {
        break missingId;
      }

      id = R.id.save_changes;
      MaterialButton saveChanges = rootView.findViewById(id);
      if (saveChanges == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = rootView.findViewById(id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.share_link;
      TextView shareLink = rootView.findViewById(id);
      if (shareLink == null) {
        break missingId;
      }

      id = R.id.share_link_copy_container;
      LinearLayout shareLinkCopyContainer = rootView.findViewById(id);
      if (shareLinkCopyContainer == null) {
        break missingId;
      }

      id = R.id.share_section_card;
      LinearLayout shareSectionCard = rootView.findViewById(id);
      if (shareSectionCard == null) {
        break missingId;
      }

      id = R.id.share_section_title;
      TextView shareSectionTitle = rootView.findViewById(id);
      if (shareSectionTitle == null) {
        break missingId;
      }

      id = R.id.social_accounts_section_title;
      TextView socialAccountsSectionTitle = rootView.findViewById(id);
      if (socialAccountsSectionTitle == null) {
        break missingId;
      }

      id = R.id.top_part_barrier;
      Barrier topPartBarrier = rootView.findViewById(id);
      if (topPartBarrier == null) {
        break missingId;
      }

      id = R.id.top_part_spacer;
      Space topPartSpacer = rootView.findViewById(id);
      if (topPartSpacer == null) {
        break missingId;
      }

      id = R.id.top_space_guideline;
      Guideline topSpaceGuideline = rootView.findViewById(id);
      if (topSpaceGuideline == null) {
        break missingId;
      }

      id = R.id.username_barrier;
      Barrier usernameBarrier = rootView.findViewById(id);
      if (usernameBarrier == null) {
        break missingId;
      }

      id = R.id.username_divider;
      View usernameDivider = rootView.findViewById(id);
      if (usernameDivider == null) {
        break missingId;
      }

      id = R.id.username_label;
      TextView usernameLabel = rootView.findViewById(id);
      if (usernameLabel == null) {
        break missingId;
      }

      id = R.id.username_text_input;
      EditText usernameTextInput = rootView.findViewById(id);
      if (usernameTextInput == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CoordinatorLayout; a root of another type throws
      // ClassCastException here, after all lookups have passed.
      return new FragmentProfileSettingsBinding((CoordinatorLayout) rootView, accountsList,
          addCover, addPhoto, avatar, avatarContainer, backButton, bioBarrier, bioDivider,
          bioLabel, bioTextInput, columnsBarrier, cover, coverSettings, editPhoto,
          editPhotoContainer, nameBarrier, nameDivider, nameLabel, nameTextInput, navBar,
          overlay, profileCircleInner, profileCircleOuter, profileSettings, saveChanges,
          scroll, shareLink, shareLinkCopyContainer, shareSectionCard, shareSectionTitle,
          socialAccountsSectionTitle, topPartBarrier, topPartSpacer, topSpaceGuideline,
          usernameBarrier, usernameDivider, usernameLabel, usernameTextInput);
    }
    // The label missingId and this local do not clash, because Java keeps labels in a separate
    // namespace. getResourceName returns "package:type/entry". For example, a missing avatar gives
    // "Missing required view with ID: gg.fendetro.app:id/avatar".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
