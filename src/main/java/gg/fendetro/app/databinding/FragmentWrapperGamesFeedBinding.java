/*
 * Gives typed access to the games-feed wrapper layout: an app bar, a games RecyclerView, a NavBar
 * toolbar and a ViewPager2 under a ConstraintLayout root. Both inflate methods create the view
 * tree and then hand it to bind. Callers that already hold an inflated tree can call bind
 * directly. bind looks up each child once and keeps it in a public final field, so later code
 * reads fields instead of searching the tree again. If any child is absent, bind throws and no
 * binding is returned.
 */
package gg.fendetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import gg.fendetro.app.R;
import gg.fendetro.app.views.NavBar;

public final class FragmentWrapperGamesFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RecyclerView listGames;

  @NonNull
  public final NavBar toolbar;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Private, so every instance comes from bind, which has already null-checked each child before
   * passing it in.
   */
  private FragmentWrapperGamesFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull RecyclerView listGames, @NonNull NavBar toolbar,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.listGames = listGames;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWrapperGamesFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // XML layout attributes are dropped; use the three-argument form when they must apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWrapperGamesFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the layout root itself rather than the
    // parent, which bind needs. Attaching happens only in the explicit addView, so attachToParent
    // true with a null parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_wrapper_games_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWrapperGamesFeedBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    // The checks run in a fixed order and the first null one breaks out with id still set to it.
    // For example, if appbar and list_games are found but toolbar is not, the exception carries
    // the resource name of R.id.toolbar and viewpager is never checked.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.list_games;
      RecyclerView listGames = rootView.findViewById(id);
      if (listGames == null) {
        break missingId;
      }

      id = R.id.toolbar;
      NavBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Even with all four children found, this cast throws ClassCastException if the given view
      // is not a ConstraintLayout.
      return new FragmentWrapperGamesFeedBinding((ConstraintLayout) rootView, appbar, listGames,
          toolbar, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
