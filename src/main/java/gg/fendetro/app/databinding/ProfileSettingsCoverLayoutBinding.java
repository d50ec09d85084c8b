/*
 * Binds the profile_settings_cover_layout root, a LinearLayout, to the eight child views it must
 * contain: two RecyclerViews, two SimpleButtons, a FrameLayout, a ConstraintLayout with an
 * ImageView, and a hint TextView. Callers either inflate the layout through one of the inflate
 * overloads or hand an existing view to bind. Both paths share the same lookup, so the fields need
 * no null checks afterwards. A layout missing any of these ids cannot produce a binding.
 */
package gg.fendetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import gg.fendetro.app.R;
import gg.fendetro.app.views.SimpleButton;

/**
 * A view binding for the `profile_settings_cover_layout` XML layout.
 */
public final class ProfileSettingsCoverLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout clipsContainer;

  @NonNull
  public final RecyclerView clipsList;

  @NonNull
  public final RecyclerView colorsList;

  @NonNull
  public final SimpleButton coverCancel;

  @NonNull
  public final SimpleButton coverFromGallery;

  @NonNull
  public final ConstraintLayout emptyClipContainer;

  @NonNull
  public final ImageView emptyClipImage;

  @NonNull
  public final TextView fendetroForWindowsHint;

  private ProfileSettingsCoverLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout clipsContainer, @NonNull RecyclerView clipsList,
      @NonNull RecyclerView colorsList, @NonNull SimpleButton coverCancel,
      @NonNull SimpleButton coverFromGallery, @NonNull ConstraintLayout emptyClipContainer,
      @NonNull ImageView emptyClipImage, @NonNull TextView fendetroForWindowsHint) {
    this.rootView = rootView;
    this.clipsContainer = clipsContainer;
    this.clipsList = clipsList;
    this.colorsList = colorsList;
    this.coverCancel = coverCancel;
    this.coverFromGallery = coverFromGallery;
    this.emptyClipContainer = emptyClipContainer;
    this.emptyClipImage = emptyClipImage;
    this.fendetroForWindowsHint = fendetroForWindowsHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSettingsCoverLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes go unused until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileSettingsCoverLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because with attaching it would return the parent
    // instead of the layout root. Attaching happens in the next step, so bind always receives the
    // layout root itself.
    View root = inflater.inflate(R.layout.profile_settings_cover_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSettingsCoverLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, and only the first missing id is reported. For example, with
      // both clips_list and colors_list absent, the block exits at clips_list and the message
      // names it.
      id = R.id.clips_container;
      FrameLayout clipsContainer = rootView.findViewById(id);
      if (clipsContainer == null) {
        break missingId;
      }

      id = R.id.clips_list;
      RecyclerView clipsList = rootView.findViewById(id);
      if (clipsList == null) {
        break missingId;
      }

      id = R.id.colors_list;
      RecyclerView colorsList = rootView.findViewById(id);
      if (colorsList == null) {
        break missingId;
      }

      id = R.id.cover_cancel;
      SimpleButton coverCancel = rootView.findViewById(id);
      if (coverCancel == null) {
        break missingId;
      }

      id = R.id.cover_from_gallery;
      SimpleButton coverFromGallery = rootView.findViewById(id);
      if (coverFromGallery == null) {
        break missingId;
      }

      id = R.id.empty_clip_container;
      ConstraintLayout emptyClipContainer = rootView.findViewById(id);
      if (emptyClipContainer == null) {
        break missingId;
      }

      id = R.id.empty_clip_image;
      ImageView emptyClipImage = rootView.findViewById(id);
      if (emptyClipImage == null) {
        break missingId;
      }

      id = R.id.fendetro_for_windows_hint;
      TextView fendetroForWindowsHint = rootView.findViewById(id);
      if (fendetroForWindowsHint == null) {
        break missingId;
      }

      // The root must be a LinearLayout, matching getRoot's return type; any other root fails here
      // with a ClassCastException.
      return new ProfileSettingsCoverLayoutBinding((LinearLayout) rootView, clipsContainer,
          clipsList, colorsList, coverCancel, coverFromGallery, emptyClipContainer, emptyClipImage,
          fendetroForWindowsHint);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the exception
    // names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
