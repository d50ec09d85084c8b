/*
 * Holds typed references to the views of the item_post layout: a ConstraintLayout root with text
 * fields, an avatar and its card, like, comment, share and menu controls, a Lottie animation, a
 * video player area with mute and fullscreen icons, and a failure panel with a retry button. Both
 * inflate overloads build the view tree and pass it to bind. bind looks up each child by id and
 * fails fast on the first one that is absent. Otherwise it hands every reference to the private
 * constructor, so callers reach views through final fields instead of repeated lookups.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;

import gg.fendetro.app.R;

/**
 * Every field is final and set only by the private constructor, so an instance exists only after
 * bind has found every view and no field is ever null.
 */
public final class ItemPostBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its static type is ConstraintLayout because bind
   * casts the given root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView about;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final CardView avatarContainer;

  @NonNull
  public final TextView commentsCounter;

  @NonNull
  public final ImageView commentsIcon;

  @NonNull
  public final ImageView enterFullscreen;

  @NonNull
  public final TextView info;

  @NonNull
  public final LottieAnimationView likeAnimationView;

  @NonNull
  public final TextView likeCounter;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llSound;

  @NonNull
  public final ImageButton moreMenu;

  @NonNull
  public final ImageView mute;

  /**
   * Only the view is held here; nothing in this class attaches a player to it or releases one.
   */
  @NonNull
  public final PlayerView player;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView songName;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton tryLoadVideo;

  @NonNull
  public final LinearLayout videoFailed;

  @NonNull
  public final FrameLayout videoFailedContainer;

  /**
   * Private, so bind is the only way in, and it has already checked every argument against null
   * before calling.
   */
  private ItemPostBinding(@NonNull ConstraintLayout rootView, @NonNull TextView about,
      @NonNull AppCompatImageView avatar, @NonNull CardView avatarContainer,
      @NonNull TextView commentsCounter, @NonNull ImageView commentsIcon,
      @NonNull ImageView enterFullscreen, @NonNull TextView info,
      @NonNull LottieAnimationView likeAnimationView, @NonNull TextView likeCounter,
      @NonNull ImageView likeIcon, @NonNull LinearLayout llInfo, @NonNull LinearLayout llSound,
      @NonNull ImageButton moreMenu, @NonNull ImageView mute, @NonNull PlayerView player,
      @NonNull FrameLayout playerContainer, @NonNull ImageView shareIcon,
      @NonNull TextView songName, @NonNull TextView title, @NonNull MaterialButton tryLoadVideo,
      @NonNull LinearLayout videoFailed, @NonNull FrameLayout videoFailedContainer) {
    this.rootView = rootView;
    this.about = about;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.commentsCounter = commentsCounter;
    this.commentsIcon = commentsIcon;
    this.enterFullscreen = enterFullscreen;
    this.info = info;
    this.likeAnimationView = likeAnimationView;
    this.likeCounter = likeCounter;
    this.likeIcon = likeIcon;
    this.llInfo = llInfo;
    this.llSound = llSound;
    this.moreMenu = moreMenu;
    this.mute = mute;
    this.player = player;
    this.playerContainer = playerContainer;
    this.shareIcon = shareIcon;
    this.songName = songName;
    this.title = title;
    this.tryLoadVideo = tryLoadVideo;
    this.videoFailed = videoFailed;
    this.videoFailedContainer = videoFailedContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to produce
   * LayoutParams from, and the view stays detached until the caller adds it.
   */
  @NonNull
  public static ItemPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than the parent; the parent is used only to build LayoutParams, and attaching is done by
    // hand below. If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a layout missing a view throws while its root is already
    // added to the parent.
    return bind(root);
  }

  /**
   * Searches from rootView downward with findViewById and requires all 22 children. The root
   * itself must be a ConstraintLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static ItemPostBinding bind(@NonNull View rootView) {
    // Set before each search, so when a break leaves the block it still holds the id of the view
    // that was not found.
    int id;
    // Labeled block used as a single exit for every missing view: any break skips the constructor
    // and falls through to the throw below. Lookups run in a fixed order, so if both about and
    // title are missing, only about is reported.
    missingId: {
      id = R.id.about;
      // The result is assigned straight to the declared type, so a view with this id but a
      // different class throws ClassCastException here rather than being reported as missing.
      TextView about = rootView.findViewById(id);
      if (about == null) {
        break missingId;
      }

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

      id = R.id.comments_counter;
      TextView commentsCounter = rootView.findViewById(id);
      if (commentsCounter == null) {
        break missingId;
      }

      id = R.id.comments_icon;
      ImageView commentsIcon = rootView.findViewById(id);
      if (commentsIcon == null) {
        break missingId;
      }

      id = R.id.enter_fullscreen;
      ImageView enterFullscreen = rootView.findViewById(id);
      if (enterFullscreen == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.like_animation_view;
      LottieAnimationView likeAnimationView = rootView.findViewById(id);
      if (likeAnimationView == null) {
        break missingId;
      }

      id = R.id.like_counter;
      TextView likeCounter = rootView.findViewById(id);
      if (likeCounter == null) {
        break missingId;
      }

      id = R.id.like_icon;
      ImageView likeIcon = rootView.findViewById(id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.llInfo;
      LinearLayout llInfo = rootView.findViewById(id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.llSound;
      LinearLayout llSound = rootView.findViewById(id);
      if (llSound == null) {
        break missingId;
      }

      id = R.id.more_menu;
      ImageButton moreMenu = rootView.findViewById(id);
      if (moreMenu == null) {
        break missingId;
      }

      id = R.id.mute;
      ImageView mute = rootView.findViewById(id);
      if (mute == null) {
        break missingId;
      }

      id = R.id.player;
      PlayerView player = rootView.findViewById(id);
      if (player == null) {
        break missingId;
      }

      id = R.id.player_container;
      FrameLayout playerContainer = rootView.findViewById(id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.share_icon;
      ImageView shareIcon = rootView.findViewById(id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.song_name;
      TextView songName = rootView.findViewById(id);
      if (songName == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.try_load_video;
      MaterialButton tryLoadVideo = rootView.findViewById(id);
      if (tryLoadVideo == null) {
        break missingId;
      }

      id = R.id.video_failed;
      LinearLayout videoFailed = rootView.findViewById(id);
      if (videoFailed == null) {
        break missingId;
      }

      id = R.id.video_failed_container;
      FrameLayout videoFailedContainer = rootView.findViewById(id);
      if (videoFailedContainer == null) {
        break missingId;
      }

      // Reached only when all 22 lookups returned non-null.
      return new ItemPostBinding((ConstraintLayout) rootView, about, avatar, avatarContainer,
          commentsCounter, commentsIcon, enterFullscreen, info, likeAnimationView, likeCounter,
          likeIcon, llInfo, llSound, moreMenu, mute, player, playerContainer, shareIcon, songName,
          title, tryLoadVideo, videoFailed, videoFailedContainer);
    }
    // getResourceName maps the int id back to its package:type/name form, so the message names the
    // view from the layout rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly filled binding is ever returned; a layout lacking any required view fails here
    // instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
