/*
 * Binds the item_profile_cover_color layout, a FrameLayout root with one child whose id is
 * filled_circle. inflate creates the tree and optionally adds it to a parent. bind fetches that
 * single child or throws with its resource name.
 */
package gg.fendetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import gg.fendetro.app.R;

public final class ItemProfileCoverColorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so any view class with this id is accepted; callers need a cast for
   * anything type-specific.
   */
  @NonNull
  public final View filledCircle;

  private ItemProfileCoverColorBinding(@NonNull FrameLayout rootView, @NonNull View filledCircle) {
    this.rootView = rootView;
    this.filledCircle = filledCircle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileCoverColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileCoverColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; the root is attached below and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_profile_cover_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileCoverColorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.filled_circle;
      View filledCircle = rootView.findViewById(id);
      if (filledCircle == null) {
        break missingId;
      }

      // filled_circle is looked up before the cast, so a layout missing it reports the missing id
      // even if the root is also not a FrameLayout.
      return new ItemProfileCoverColorBinding((FrameLayout) rootView, filledCircle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
