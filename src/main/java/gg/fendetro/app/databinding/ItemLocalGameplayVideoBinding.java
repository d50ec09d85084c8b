/*
 * Inflates or wraps a video tile whose FrameLayout root holds a preview image and a FrameLayout
 * selection overlay. bind finds both children and builds the binding only when both are present,
 * otherwise throwing a NullPointerException naming the first missing ID. Both inflate overloads
 * end in bind, so preview and selectedOverlay are never null on a returned binding.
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

import gg.fendetro.app.R;

public final class ItemLocalGameplayVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView preview;

  @NonNull
  public final FrameLayout selectedOverlay;

  private ItemLocalGameplayVideoBinding(@NonNull FrameLayout rootView, @NonNull ImageView preview,
      @NonNull FrameLayout selectedOverlay) {
    this.rootView = rootView;
    this.preview = preview;
    this.selectedOverlay = selectedOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalGameplayVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalGameplayVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so only the addView below attaches the tile; with attachToParent
    // true the parent must be non-null.
    View root = inflater.inflate(R.layout.item_local_gameplay_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalGameplayVideoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run preview then selected_overlay with id updated first; a missing preview ends the
    // block at once, leaving id as R.id.preview for the message.
    missingId: {
      id = R.id.preview;
      ImageView preview = rootView.findViewById(id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.selected_overlay;
      FrameLayout selectedOverlay = rootView.findViewById(id);
      if (selectedOverlay == null) {
        break missingId;
      }

      // Both the root and selectedOverlay are FrameLayouts; the root cast throws
      // ClassCastException for any other root type.
      return new ItemLocalGameplayVideoBinding((FrameLayout) rootView, preview, selectedOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
