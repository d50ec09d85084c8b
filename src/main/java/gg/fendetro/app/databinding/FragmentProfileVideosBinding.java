/*
 * Binds the two views of the fragment_profile_videos layout, a progress loader and the posts list,
 * under a FrameLayout root. Both inflate methods end in bind, which looks up loader first and then
 * posts_list, and throws a NullPointerException naming the first id it cannot find.
 */
package gg.fendetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import gg.fendetro.app.R;

import im.ene.toro.widget.Container;

public final class FragmentProfileVideosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar loader;

  /**
   * If the view with id posts_list is not a Container, the assignment in bind throws
   * ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final Container postsList;

  private FragmentProfileVideosBinding(@NonNull FrameLayout rootView,
      @NonNull ContentLoadingProgressBar loader, @NonNull Container postsList) {
    this.rootView = rootView;
    this.loader = loader;
    this.postsList = postsList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the profile settings binding, parent only supplies layout params here; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileVideosBinding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out with its id.
    int id;
    missingId: {
      id = R.id.loader;
      ContentLoadingProgressBar loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.posts_list;
      Container postsList = rootView.findViewById(id);
      if (postsList == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to pass.
      return new FragmentProfileVideosBinding((FrameLayout) rootView, loader, postsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
