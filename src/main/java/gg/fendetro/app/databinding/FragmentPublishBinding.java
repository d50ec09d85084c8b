/*
 * Binds the twelve views of the fragment_publish layout under a ConstraintLayout root, among them
 * caption and title inputs, a mute checkbox, a player view and its card, and the app's
 * SimpleButton and NavBar views. Callers get an instance from either inflate method, or from bind
 * with an existing root. bind checks the ids one by one in the order the fields are declared and
 * stops at the first absent one with a NullPointerException carrying its resource name. No
 * included layouts are bound here, so every field is a view found under the root.
 */
package gg.fendetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;

import gg.fendetro.app.R;
import gg.fendetro.app.views.NavBar;
import gg.fendetro.app.views.SimpleButton;

public final class FragmentPublishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final SimpleButton buttonBack;

  @NonNull
  public final EditText captionInput;

  @NonNull
  public final TextView labelGame;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout llBottomNavigation;

  @NonNull
  public final CheckBox mute;

  /**
   * player and playerContainer are looked up separately; bind checks only that both ids exist, not
   * how the two views are nested.
   */
  @NonNull
  public final PlayerView player;

  @NonNull
  public final CardView playerContainer;

  @NonNull
  public final SimpleButton saveButton;

  @NonNull
  public final EditText titleInput;

  /**
   * If the view with id toolbar is some other class than NavBar, the assignment in bind fails with
   * ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final NavBar toolbar;

  private FragmentPublishBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull SimpleButton buttonBack, @NonNull EditText captionInput, @NonNull TextView labelGame,
      @NonNull RecyclerView list, @NonNull LinearLayout llBottomNavigation,
      @NonNull CheckBox mute, @NonNull PlayerView player, @NonNull CardView playerContainer,
      @NonNull SimpleButton saveButton, @NonNull EditText titleInput, @NonNull NavBar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.buttonBack = buttonBack;
    this.captionInput = captionInput;
    this.labelGame = labelGame;
    this.list = list;
    this.llBottomNavigation = llBottomNavigation;
    this.mute = mute;
    this.player = player;
    this.playerContainer = playerContainer;
    this.saveButton = saveButton;
    this.titleInput = titleInput;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params to the inflater; attaching happens below, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublishBinding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out with its id.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.button_back;
      SimpleButton buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.caption_input;
      EditText captionInput = rootView.findViewById(id);
      if (captionInput == null) {
        break missingId;
      }

      id = R.id.label_game;
      TextView labelGame = rootView.findViewById(id);
      if (labelGame == null) {
        break missingId;
      }

      // With list absent, for example, the message ends in id/list, and appbar through label_game
      // have already been found.
      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.llBottomNavigation;
      LinearLayout llBottomNavigation = rootView.findViewById(id);
      if (llBottomNavigation == null) {
        break missingId;
      }

      id = R.id.mute;
      CheckBox mute = rootView.findViewById(id);
      if (mute == null) {
        break missingId;
      }

      id = R.id.player;
      PlayerView player = rootView.findViewById(id);
      if (player == null) {
        break missingId;
      }

      id = R.id.player_container;
      CardView playerContainer = rootView.findViewById(id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.save_button;
      SimpleButton saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.title_input;
      EditText titleInput = rootView.findViewById(id);
      if (titleInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      NavBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException here after
      // every lookup has passed.
      return new FragmentPublishBinding((ConstraintLayout) rootView, appbar, buttonBack,
          captionInput, labelGame, list, llBottomNavigation, mute, player, playerContainer,
          saveButton, titleInput, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
