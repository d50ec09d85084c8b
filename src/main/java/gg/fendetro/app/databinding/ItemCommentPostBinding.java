/*
 * Binds a post item with media and text. The ConstraintLayout root holds title, about, info and
 * song name text, an avatar in a CardView, and like, share and mute controls. It also holds a
 * PlayerView inside a FrameLayout with a preview image and a Lottie animation, plus a video-failed
 * panel with a retry MaterialButton. inflate creates the tree and hands it to bind. bind checks
 * nineteen ids one after another and wraps the found views in one instance of final public fields.
 * Any missing id makes bind throw, so a caller either gets every field non-null or no binding at
 * all.
 */
package gg.fendetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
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
 * All nineteen child fields plus the root are final and set once by the private constructor, so a
 * binding never changes which views it points to.
 */
public final class ItemCommentPostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView about;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final CardView avatarContainer;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView likeCounter;

  @NonNull
  public final CheckBox likeIcon;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llSound;

  @NonNull
  public final ImageView mute;

  /**
   * bind only locates this view; nothing in this class assigns a player to it or controls
   * playback.
   */
  @NonNull
  public final PlayerView player;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final ImageView preview;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView songName;

  @NonNull
  public final TextView title;

  /**
   * Looked up as a MaterialButton; a plain Button under the same id would throw ClassCastException
   * in bind.
   */
  @NonNull
  public final MaterialButton tryLoadVideo;

  @NonNull
  public final LinearLayout videoFailed;

  @NonNull
  public final FrameLayout videoFailedContainer;

  /**
   * The parameters follow the same order in which bind finds the children. Several share a type,
   * such as the two FrameLayouts, the four LinearLayout-typed or TextView-typed groups and the
   * ImageViews, so swapping two of them would still compile but cross the fields.
   */
  private ItemCommentPostBinding(@NonNull ConstraintLayout rootView, @NonNull TextView about,
      @NonNull LottieAnimationView animationView, @NonNull AppCompatImageView avatar,
      @NonNull CardView avatarContainer, @NonNull TextView info, @NonNull TextView likeCounter,
      @NonNull CheckBox likeIcon, @NonNull LinearLayout llInfo, @NonNull LinearLayout llSound,
      @NonNull ImageView mute, @NonNull PlayerView player, @NonNull FrameLayout playerContainer,
      @NonNull ImageView preview, @NonNull ImageView shareIcon, @NonNull TextView songName,
      @NonNull TextView title, @NonNull MaterialButton tryLoadVideo,
      @NonNull LinearLayout videoFailed, @NonNull FrameLayout videoFailedContainer) {
    this.rootView = rootView;
    this.about = about;
    this.animationView = animationView;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.info = info;
    this.likeCounter = likeCounter;
    this.likeIcon = likeIcon;
    this.llInfo = llInfo;
    this.llSound = llSound;
    this.mute = mute;
    this.player = player;
    this.playerContainer = playerContainer;
    this.preview = preview;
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

  @NonNull
  public static ItemCommentPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent drops the root's XML layout attributes and leaves the item unattached,
    // which suits callers that add it to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the item root, which bind casts to
    // ConstraintLayout. addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_comment_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentPostBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    // The first failed check ends the whole block, so only one missing id is ever reported. If
    // both preview and title were absent, the message would name R.id.preview only, and title
    // would surface only after preview was restored.
    missingId: {
      id = R.id.about;
      TextView about = rootView.findViewById(id);
      if (about == null) {
        break missingId;
      }

      id = R.id.animation_view;
      LottieAnimationView animationView = rootView.findViewById(id);
      if (animationView == null) {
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

      id = R.id.info;
      TextView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.like_counter;
      TextView likeCounter = rootView.findViewById(id);
      if (likeCounter == null) {
        break missingId;
      }

      id = R.id.like_icon;
      CheckBox likeIcon = rootView.findViewById(id);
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

      id = R.id.mute;
      ImageView mute = rootView.findViewById(id);
      if (mute == null) {
        break missingId;
      }

      id = R.id.player;
      // The generic lookup casts to PlayerView, so a view with this id of another class throws
      // ClassCastException here rather than reaching the null check.
      PlayerView player = rootView.findViewById(id);
      if (player == null) {
        break missingId;
      }

      id = R.id.player_container;
      FrameLayout playerContainer = rootView.findViewById(id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.preview;
      ImageView preview = rootView.findViewById(id);
      if (preview == null) {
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
      // Same typed lookup: the view with this id must be a MaterialButton or subclass.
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

      // This cast runs only after all nineteen children are found and throws ClassCastException if
      // the item root is not a ConstraintLayout.
      return new ItemCommentPostBinding((ConstraintLayout) rootView, about, animationView, avatar,
          avatarContainer, info, likeCounter, likeIcon, llInfo, llSound, mute, player,
          playerContainer, preview, shareIcon, songName, title, tryLoadVideo, videoFailed,
          videoFailedContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
