/*
 * Binds the item_post_placeholder layout, whose root is a ShimmerFrameLayout holding two text
 * views, an avatar card and a preview image. inflate builds the tree and hands it to bind, which
 * finds the five children by id. It either returns a binding holding them or throws, naming the
 * first one that is absent.
 */
package gg.fendetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import gg.fendetro.app.R;

/**
 * Here avatar is bound as the CardView itself; no image view inside it is bound.
 */
public final class ItemPostPlaceholderBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final TextView about;

  @NonNull
  public final CardView avatar;

  @NonNull
  public final ImageView preview;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title2;

  private ItemPostPlaceholderBinding(@NonNull ShimmerFrameLayout rootView, @NonNull TextView about,
      @NonNull CardView avatar, @NonNull ImageView preview, @NonNull TextView title,
      @NonNull TextView title2) {
    this.rootView = rootView;
    this.about = about;
    this.avatar = avatar;
    this.preview = preview;
    this.title = title;
    this.title2 = title2;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand only if attachToParent is true; a null parent
    // with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.item_post_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostPlaceholderBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id searched for, so a break reports exactly the view that returned
    // null, checked in the order about, avatar, preview, title, title_2.
    missingId: {
      id = R.id.about;
      TextView about = rootView.findViewById(id);
      if (about == null) {
        break missingId;
      }

      id = R.id.avatar;
      CardView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.preview;
      ImageView preview = rootView.findViewById(id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_2;
      TextView title2 = rootView.findViewById(id);
      if (title2 == null) {
        break missingId;
      }

      // The root must be a ShimmerFrameLayout; a root of another class fails this cast with
      // ClassCastException, not with the missing-view error.
      return new ItemPostPlaceholderBinding((ShimmerFrameLayout) rootView, about, avatar, preview,
          title, title2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
