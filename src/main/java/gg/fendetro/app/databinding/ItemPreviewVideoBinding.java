/*
 * Binds the item_preview_video layout: a ConstraintLayout root holding a description text and two
 * image views, preview and empty_preview. bind finds three children by id and reuses the root
 * itself as the emptyClipContainer field. It then either builds the binding or throws, naming the
 * missing id.
 */
package gg.fendetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import gg.fendetro.app.R;

public final class ItemPreviewVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  /**
   * Same object as getRoot(). It is never looked up by id, so it cannot be missing, and changing
   * its visibility or background changes the whole item.
   */
  @NonNull
  public final ConstraintLayout emptyClipContainer;

  @NonNull
  public final ImageView emptyPreview;

  @NonNull
  public final ImageView preview;

  private ItemPreviewVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull ConstraintLayout emptyClipContainer,
      @NonNull ImageView emptyPreview, @NonNull ImageView preview) {
    this.rootView = rootView;
    this.description = description;
    this.emptyClipContainer = emptyClipContainer;
    this.emptyPreview = emptyPreview;
    this.preview = preview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Built unattached and added afterwards only when requested; parent must be non-null in that
    // case.
    View root = inflater.inflate(R.layout.item_preview_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewVideoBinding bind(@NonNull View rootView) {
    int id;
    // id is never set for emptyClipContainer, so the error can only name description,
    // empty_preview or preview.
    missingId: {
      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      // The root layout itself serves as the empty clip container.
      ConstraintLayout emptyClipContainer = (ConstraintLayout) rootView;

      id = R.id.empty_preview;
      ImageView emptyPreview = rootView.findViewById(id);
      if (emptyPreview == null) {
        break missingId;
      }

      id = R.id.preview;
      ImageView preview = rootView.findViewById(id);
      if (preview == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails at the earlier cast, after description is
      // found but before either image lookup. Both casts refer to one object, so rootView and
      // emptyClipContainer end up identical.
      return new ItemPreviewVideoBinding((ConstraintLayout) rootView, description,
          emptyClipContainer, emptyPreview, preview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
