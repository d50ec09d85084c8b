/*
 * Binds fragment_comments, a RelativeLayout root holding an app bar, a NavBar toolbar, a Container
 * comments list, a RecyclerView named searchUsers, a ProgressBar loader, an embedded comment
 * empty-state layout, and a text entry row with an avatar, an EditText and a send text. inflate
 * produces the tree and bind resolves the eleven children in a fixed order, wrapping the empty
 * state in an EmptyStateCommentBinding. Any missing child stops bind, which throws naming that
 * child's id; otherwise the private constructor stores every reference.
 */
package gg.fendetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import gg.fendetro.app.R;
import gg.fendetro.app.views.NavBar;

import im.ene.toro.widget.Container;

public final class FragmentCommentsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final CardView avatarContainer;

  @NonNull
  public final Container commentsList;

  /**
   * Stored as the included layout's binding, not a View; bind builds it from the empty_state view.
   */
  @NonNull
  public final EmptyStateCommentBinding emptyState;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final LinearLayout llEnterText;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final RecyclerView searchUsers;

  @NonNull
  public final NavBar toolbar;

  @NonNull
  public final TextView tvSend;

  /**
   * Called only from bind, after every lookup has succeeded, so each argument is non-null.
   */
  private FragmentCommentsBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ImageView avatar, @NonNull CardView avatarContainer,
      @NonNull Container commentsList, @NonNull EmptyStateCommentBinding emptyState,
      @NonNull EditText etComment, @NonNull LinearLayout llEnterText, @NonNull ProgressBar loader,
      @NonNull RecyclerView searchUsers, @NonNull NavBar toolbar, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.commentsList = commentsList;
    this.emptyState = emptyState;
    this.etComment = etComment;
    this.llEnterText = llEnterText;
    this.loader = loader;
    this.searchUsers = searchUsers;
    this.toolbar = toolbar;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Eleven lookups in sequence; with several views absent, only the earliest in this order is
    // reported, e.g. avatar before loader.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_container;
      CardView avatarContainer = rootView.findViewById(id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.comments_list;
      Container commentsList = rootView.findViewById(id);
      if (commentsList == null) {
        break missingId;
      }

      id = R.id.empty_state;
      // Fetched as a plain View because only the nested binding built next keeps it.
      View emptyState = rootView.findViewById(id);
      if (emptyState == null) {
        break missingId;
      }
      // An exception from EmptyStateCommentBinding.bind leaves before etComment through tvSend are
      // looked up.
      EmptyStateCommentBinding binding_emptyState = EmptyStateCommentBinding.bind(emptyState);

      id = R.id.etComment;
      EditText etComment = rootView.findViewById(id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.llEnterText;
      LinearLayout llEnterText = rootView.findViewById(id);
      if (llEnterText == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.search_users;
      RecyclerView searchUsers = rootView.findViewById(id);
      if (searchUsers == null) {
        break missingId;
      }

      id = R.id.toolbar;
      NavBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Last lookup; if tvSend is the only missing view, all ten earlier lookups and the nested
      // bind have already run before the error.
      id = R.id.tvSend;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another root type throws ClassCastException
      // instead of the missing-view error.
      return new FragmentCommentsBinding((RelativeLayout) rootView, appbar, avatar, avatarContainer,
          commentsList, binding_emptyState, etComment, llEnterText, loader, searchUsers, toolbar,
          tvSend);
    }
    // id still holds the failing lookup's id, so the message names that view's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
