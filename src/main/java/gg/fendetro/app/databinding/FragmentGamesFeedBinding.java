/*
 * Binds the fragment_games_feed layout to four fields: two nested bindings for included layouts, a
 * Container list and a SwipeRefreshLayout. bind looks up each id in order. For the two includes it
 * fetches a plain View and wraps it in that layout's own binding via its bind method before moving
 * on. The inflate overloads only inflate the layout and feed its root to bind, which throws a
 * NullPointerException naming the first missing id.
 */
package gg.fendetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import gg.fendetro.app.R;

import im.ene.toro.widget.Container;

public final class FragmentGamesFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * emptyState and postPlaceholder hold bindings, not views; their inner views are reached through
   * them.
   */
  @NonNull
  public final EmptyStateBinding emptyState;

  @NonNull
  public final ItemPostPlaceholderBinding postPlaceholder;

  @NonNull
  public final Container postsList;

  @NonNull
  public final SwipeRefreshLayout refresh;

  private FragmentGamesFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStateBinding emptyState,
      @NonNull ItemPostPlaceholderBinding postPlaceholder, @NonNull Container postsList,
      @NonNull SwipeRefreshLayout refresh) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.postPlaceholder = postPlaceholder;
    this.postsList = postsList;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGamesFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGamesFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_games_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGamesFeedBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.empty_state;
      // Only the include's root is checked here; the views inside it are left to
      // EmptyStateBinding.bind.
      View emptyState = rootView.findViewById(id);
      if (emptyState == null) {
        break missingId;
      }
      EmptyStateBinding binding_emptyState = EmptyStateBinding.bind(emptyState);

      id = R.id.post_placeholder;
      View postPlaceholder = rootView.findViewById(id);
      if (postPlaceholder == null) {
        break missingId;
      }
      // Both nested bindings are created before posts_list and refresh are checked, so they are
      // built even if this method goes on to throw.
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

      // The root must be a ConstraintLayout, and this cast is the only place where that is
      // checked.
      return new FragmentGamesFeedBinding((ConstraintLayout) rootView, binding_emptyState,
          binding_postPlaceholder, postsList, refresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
