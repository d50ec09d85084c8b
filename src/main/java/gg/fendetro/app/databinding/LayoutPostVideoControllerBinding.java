/*
 * Binds the layout_post_video_controller layout, a ConstraintLayout root with playback buttons,
 * position and duration texts, an ExoPlayer DefaultTimeBar and like, share and title views.
 * Callers either inflate the layout or hand an existing root to bind. bind casts the root, looks
 * up thirteen ids in order and returns a binding with every field set, or throws a
 * NullPointerException naming the first id not found. controllerRoot is the root itself, not a
 * child.
 */
package gg.fendetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

import gg.fendetro.app.R;

public final class LayoutPostVideoControllerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView. bind fills it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout controllerRoot;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageButton exoFullscreen;

  @NonNull
  public final ImageView exoNextVideo;

  @NonNull
  public final ImageView exoPause;

  @NonNull
  public final ImageView exoPlay;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final ImageView exoPreviousVideo;

  /**
   * The view with this id must be a DefaultTimeBar or a subclass of it, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final DefaultTimeBar exoProgress;

  /**
   * A ConstraintLayout Group applies its own visibility to every view it references, so setting
   * visibility on this field changes all of them together.
   */
  @NonNull
  public final Group fullscreenButtons;

  @NonNull
  public final LinearLayout videoControls;

  @NonNull
  public final ImageView videoLikeIcon;

  @NonNull
  public final ImageView videoShareIcon;

  @NonNull
  public final TextView videoTitle;

  private LayoutPostVideoControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout controllerRoot, @NonNull TextView exoDuration,
      @NonNull ImageButton exoFullscreen, @NonNull ImageView exoNextVideo,
      @NonNull ImageView exoPause, @NonNull ImageView exoPlay, @NonNull TextView exoPosition,
      @NonNull ImageView exoPreviousVideo, @NonNull DefaultTimeBar exoProgress,
      @NonNull Group fullscreenButtons, @NonNull LinearLayout videoControls,
      @NonNull ImageView videoLikeIcon, @NonNull ImageView videoShareIcon,
      @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.controllerRoot = controllerRoot;
    this.exoDuration = exoDuration;
    this.exoFullscreen = exoFullscreen;
    this.exoNextVideo = exoNextVideo;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoPreviousVideo = exoPreviousVideo;
    this.exoProgress = exoProgress;
    this.fullscreenButtons = fullscreenButtons;
    this.videoControls = videoControls;
    this.videoLikeIcon = videoLikeIcon;
    this.videoShareIcon = videoShareIcon;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostVideoControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostVideoControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. addView attaches the view when asked and throws if
    // parent is null.
    View root = inflater.inflate(R.layout.layout_post_video_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostVideoControllerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    ConstraintLayout controllerRoot = (ConstraintLayout) rootView;

    // The root cast above runs before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException even when every child is present.
    int id;
    // For example, if exo_duration through exo_progress are all found but fullscreen_buttons is
    // absent, the break leaves id at fullscreen_buttons, the ninth of thirteen lookups, and the
    // message ends with its resource name.
    missingId: {
      id = R.id.exo_duration;
      TextView exoDuration = rootView.findViewById(id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_fullscreen;
      ImageButton exoFullscreen = rootView.findViewById(id);
      if (exoFullscreen == null) {
        break missingId;
      }

      id = R.id.exo_next_video;
      ImageView exoNextVideo = rootView.findViewById(id);
      if (exoNextVideo == null) {
        break missingId;
      }

      id = R.id.exo_pause;
      ImageView exoPause = rootView.findViewById(id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageView exoPlay = rootView.findViewById(id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = rootView.findViewById(id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_previous_video;
      ImageView exoPreviousVideo = rootView.findViewById(id);
      if (exoPreviousVideo == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      DefaultTimeBar exoProgress = rootView.findViewById(id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.fullscreen_buttons;
      Group fullscreenButtons = rootView.findViewById(id);
      if (fullscreenButtons == null) {
        break missingId;
      }

      id = R.id.video_controls;
      LinearLayout videoControls = rootView.findViewById(id);
      if (videoControls == null) {
        break missingId;
      }

      id = R.id.video_like_icon;
      ImageView videoLikeIcon = rootView.findViewById(id);
      if (videoLikeIcon == null) {
        break missingId;
      }

      id = R.id.video_share_icon;
      ImageView videoShareIcon = rootView.findViewById(id);
      if (videoShareIcon == null) {
        break missingId;
      }

      id = R.id.video_title;
      TextView videoTitle = rootView.findViewById(id);
      if (videoTitle == null) {
        break missingId;
      }

      // rootView is cast again here although controllerRoot already holds the same cast, so both
      // fields refer to one object.
      return new LayoutPostVideoControllerBinding((ConstraintLayout) rootView, controllerRoot,
          exoDuration, exoFullscreen, exoNextVideo, exoPause, exoPlay, exoPosition,
          exoPreviousVideo, exoProgress, fullscreenButtons, videoControls, videoLikeIcon,
          videoShareIcon, videoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
