/*
 * Binds the layout_toolbar_image layout, whose whole content is a single ImageView root, so the
 * binding exposes only getRoot and has no child fields. bind checks the root for null and casts
 * it, with no id lookups.
 */
package gg.fendetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import gg.fendetro.app.R;

import java.util.Objects;

public final class LayoutToolbarImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private LayoutToolbarImageBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. addView needs a non-null parent when attaching.
    View root = inflater.inflate(R.layout.layout_toolbar_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarImageBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView. A root that is not an
    // ImageView throws ClassCastException on the cast.
    Objects.requireNonNull(rootView, "rootView");
    return new LayoutToolbarImageBinding((ImageView) rootView);
  }
}
