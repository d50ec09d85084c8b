/*
 * Binds the profile games layout: inflate builds R.layout.fragment_profile_games and passes its
 * root to bind. bind looks up the games list, the loader and the manage-followed-games button by
 * ID. It returns a binding only when all three are found, and otherwise throws a
 * NullPointerException naming the first absent ID.
 */
package gg.fendetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import gg.fendetro.app.R;

public final class FragmentProfileGamesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView gamesList;

  @NonNull
  public final ContentLoadingProgressBar loader;

  @NonNull
  public final MaterialButton manageFollowedGames;

  private FragmentProfileGamesBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView gamesList, @NonNull ContentLoadingProgressBar loader,
      @NonNull MaterialButton manageFollowedGames) {
    this.rootView = rootView;
    this.gamesList = gamesList;
    this.loader = loader;
    this.manageFollowedGames = manageFollowedGames;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileGamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, so root is always the layout's own top view. A
    // true attachToParent with a null parent fails in addView below.
    View root = inflater.inflate(R.layout.fragment_profile_games, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileGamesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order games_list, loader, manage_followed_games. The first null jumps
    // past the constructor call with id still holding the ID that failed.
    missingId: {
      id = R.id.games_list;
      RecyclerView gamesList = (RecyclerView) rootView.findViewById(id);
      if (gamesList == null) {
        break missingId;
      }

      id = R.id.loader;
      ContentLoadingProgressBar loader = (ContentLoadingProgressBar) rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.manage_followed_games;
      MaterialButton manageFollowedGames = (MaterialButton) rootView.findViewById(id);
      if (manageFollowedGames == null) {
        break missingId;
      }

      // The FrameLayout cast is reached only after every child is found, so a wrong root type
      // surfaces as a ClassCastException, not as a missing view.
      return new FragmentProfileGamesBinding((FrameLayout) rootView, gamesList, loader,
          manageFollowedGames);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
