/*
 * Gives typed, non-null access to the child views of the fragment_import_auto_recorder layout,
 * whose root is a ScrollView, so callers need not call findViewById themselves. Both inflate
 * overloads build the view tree and then hand it to bind, and bind can also be called directly on
 * a tree that is already inflated. bind resolves each child by ID in a fixed order. It wraps the
 * three game entries in nested ItemRecorderAutoGameBinding objects. It returns a binding only when
 * every lookup succeeded, and otherwise throws a NullPointerException that names the first ID it
 * could not find.
 */
package gg.fendetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import gg.fendetro.app.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and every field is
 * final, so a binding always points at the tree it was built from.
 */
public final class FragmentImportAutoRecorderBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView countdown;

  /**
   * gameFortnite and gamePubg below share this nested binding type, so all three game entries
   * expose the same members and can be handled by the same code.
   */
  @NonNull
  public final ItemRecorderAutoGameBinding gameCod;

  @NonNull
  public final ItemRecorderAutoGameBinding gameFortnite;

  @NonNull
  public final ItemRecorderAutoGameBinding gamePubg;

  @NonNull
  public final LinearLayout gamesContainer;

  @NonNull
  public final TextView startRecording;

  @NonNull
  public final FrameLayout startRecordingContainer;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView statusInfo;

  @NonNull
  public final ImageView stopRecording;

  @NonNull
  public final FrameLayout stopRecordingContainer;

  @NonNull
  public final TextView timer;

  @NonNull
  public final TextView warning;

  /**
   * Called only from bind after every lookup has succeeded, so none of the fields it fills can be
   * null.
   */
  private FragmentImportAutoRecorderBinding(@NonNull ScrollView rootView,
      @NonNull TextView countdown, @NonNull ItemRecorderAutoGameBinding gameCod,
      @NonNull ItemRecorderAutoGameBinding gameFortnite,
      @NonNull ItemRecorderAutoGameBinding gamePubg, @NonNull LinearLayout gamesContainer,
      @NonNull TextView startRecording, @NonNull FrameLayout startRecordingContainer,
      @NonNull TextView status, @NonNull TextView statusInfo, @NonNull ImageView stopRecording,
      @NonNull FrameLayout stopRecordingContainer, @NonNull TextView timer,
      @NonNull TextView warning) {
    this.rootView = rootView;
    this.countdown = countdown;
    this.gameCod = gameCod;
    this.gameFortnite = gameFortnite;
    this.gamePubg = gamePubg;
    this.gamesContainer = gamesContainer;
    this.startRecording = startRecording;
    this.startRecordingContainer = startRecordingContainer;
    this.status = status;
    this.statusInfo = statusInfo;
    this.stopRecording = stopRecording;
    this.stopRecordingContainer = stopRecordingContainer;
    this.timer = timer;
    this.warning = warning;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImportAutoRecorderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's own layout_ attributes have no container to resolve
    // against, and the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImportAutoRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses false for attaching, and the root is added by hand below, so the
    // parent here only supplies layout params. When attachToParent is true the parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_import_auto_recorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so if a required child is missing the exception is
    // thrown while the root is already inside the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentImportAutoRecorderBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // of the block so its resource name can be reported.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it still holds the ID that failed.
      // For example, if timer and warning are both absent, timer is reported because it is checked
      // first.
      id = R.id.countdown;
      TextView countdown = rootView.findViewById(id);
      if (countdown == null) {
        break missingId;
      }

      id = R.id.game_cod;
      View gameCod = rootView.findViewById(id);
      if (gameCod == null) {
        break missingId;
      }
      // The view that was found is passed to the nested binding's bind, and any exception thrown
      // there propagates out of this method unchanged, before the later IDs are checked.
      ItemRecorderAutoGameBinding binding_gameCod = ItemRecorderAutoGameBinding.bind(gameCod);

      id = R.id.game_fortnite;
      View gameFortnite = rootView.findViewById(id);
      if (gameFortnite == null) {
        break missingId;
      }
      ItemRecorderAutoGameBinding binding_gameFortnite = ItemRecorderAutoGameBinding.bind(gameFortnite);

      id = R.id.game_pubg;
      View gamePubg = rootView.findViewById(id);
      if (gamePubg == null) {
        break missingId;
      }
      ItemRecorderAutoGameBinding binding_gamePubg = ItemRecorderAutoGameBinding.bind(gamePubg);

      id = R.id.games_container;
      LinearLayout gamesContainer = rootView.findViewById(id);
      if (gamesContainer == null) {
        break missingId;
      }

      id = R.id.start_recording;
      TextView startRecording = rootView.findViewById(id);
      if (startRecording == null) {
        break missingId;
      }

      id = R.id.start_recording_container;
      FrameLayout startRecordingContainer = rootView.findViewById(id);
      if (startRecordingContainer == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.status_info;
      TextView statusInfo = rootView.findViewById(id);
      if (statusInfo == null) {
        break missingId;
      }

      id = R.id.stop_recording;
      ImageView stopRecording = rootView.findViewById(id);
      if (stopRecording == null) {
        break missingId;
      }

      id = R.id.stop_recording_container;
      FrameLayout stopRecordingContainer = rootView.findViewById(id);
      if (stopRecordingContainer == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = rootView.findViewById(id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.warning;
      TextView warning = rootView.findViewById(id);
      if (warning == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView. Any other root type throws
      // ClassCastException even when every child was found.
      return new FragmentImportAutoRecorderBinding((ScrollView) rootView, countdown,
          binding_gameCod, binding_gameFortnite, binding_gamePubg, gamesContainer, startRecording,
          startRecordingContainer, status, statusInfo, stopRecording, stopRecordingContainer, timer,
          warning);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
