/*
 * Binds the item_user_clip layout, a ConstraintLayout root with an image and a FrameLayout
 * overlay, into typed fields, either by inflating it or by wrapping a root that already exists.
 * Both inflate methods end in bind, which finds the two views by id and throws a
 * NullPointerException naming the first one absent.
 */
package gg.fendetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import gg.fendetro.app.R;

public final class ItemUserClipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FrameLayout selectedOverlay;

  private ItemUserClipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull FrameLayout selectedOverlay) {
    this.rootView = rootView;
    this.image = image;
    this.selectedOverlay = selectedOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserClipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserClipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here, with attach set to false. The add, if asked for,
    // follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_user_clip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserClipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in order, image first and then selected_overlay, and the break skips the
    // constructor. The message from getResourceName therefore names whichever of the two was
    // missing first.
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.selected_overlay;
      FrameLayout selectedOverlay = rootView.findViewById(id);
      if (selectedOverlay == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root that is not a ConstraintLayout
      // throws ClassCastException here rather than a missing-view error.
      return new ItemUserClipBinding((ConstraintLayout) rootView, image, selectedOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
