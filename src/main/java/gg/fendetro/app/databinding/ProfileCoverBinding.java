/*
 * Wraps the root of the profile_cover layout and its three child views: a plain color view, an
 * image view and an ExoPlayer PlayerView. Callers reach these views through final fields instead
 * of repeated lookups. Both inflate overloads end in bind, which resolves each child by id. The
 * private constructor is called only from bind, so an instance exists only once all three views
 * have been found.
 */
package gg.fendetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;

import gg.fendetro.app.R;

/**
 * A view binding for the `profile_cover` XML layout.
 */
public final class ProfileCoverBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View coverColor;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final PlayerView videoCover;

  private ProfileCoverBinding(@NonNull FrameLayout rootView, @NonNull View coverColor,
      @NonNull ImageView coverImage, @NonNull PlayerView videoCover) {
    this.rootView = rootView;
    this.coverColor = coverColor;
    this.coverImage = coverImage;
    this.videoCover = videoCover;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view. Attaching is done by hand below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.profile_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileCoverBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cover_color;
      View coverColor = rootView.findViewById(id);
      if (coverColor == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.video_cover;
      PlayerView videoCover = rootView.findViewById(id);
      if (videoCover == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a FrameLayout fails here
      // with a ClassCastException.
      return new ProfileCoverBinding((FrameLayout) rootView, coverColor, coverImage, videoCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
