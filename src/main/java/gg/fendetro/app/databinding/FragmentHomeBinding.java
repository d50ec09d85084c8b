/*
 * Binds the fragment_home layout, rooted in a FrameLayout, to an app bar, a nested binding for the
 * post placeholder include, a Container posts list and a SwipeRefreshLayout. inflate and bind work
 * as a pair: inflate produces the detached root and, if asked, adds it to parent, then bind
 * resolves the four ids in order and constructs the instance. A missing id stops bind at once with
 * a NullPointerException carrying that id's resource name.
 */
package gg.fendetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import gg.fendetro.app.R;

import im.ene.toro.widget.Container;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Holds the include's binding, built by ItemPostPlaceholderBinding.bind from the view found
   * under post_placeholder.
   */
  @NonNull
  public final ItemPostPlaceholderBinding postPlaceholder;

  @NonNull
  public final Container postsList;

  @NonNull
  public final SwipeRefreshLayout refresh;

  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ItemPostPlaceholderBinding postPlaceholder, @NonNull Container postsList,
      @NonNull SwipeRefreshLayout refresh) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.postPlaceholder = postPlaceholder;
    this.postsList = postsList;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.post_placeholder;
      // Kept as a plain View; only whether it exists is checked before it is handed to the nested
      // binding.
      View postPlaceholder = rootView.findViewById(id);
      if (postPlaceholder == null) {
        break missingId;
      }
      ItemPostPlaceholderBinding binding_postPlaceholder = ItemPostPlaceholderBinding.bind(postPlaceholder);

      id = R.id.posts_list;
      Container postsList = rootView.findViewById(id);
      if (postsList == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, and rootView is cast to FrameLayout
      // here.
      return new FragmentHomeBinding((FrameLayout) rootView, appbar, binding_postPlaceholder,
          postsList, refresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
