/*
 * Turns the fragment_editor layout into a holder of typed references to its views. Either inflate
 * overload inflates the layout and passes the resulting root to bind, which looks up each of the
 * 26 required child ids in a fixed order with findViewById. If every lookup succeeds, bind hands
 * the views to the private constructor, which stores them in final fields. The first failed lookup
 * instead ends in a NullPointerException naming that id. One field, applyControls, is not a view
 * but a nested binding built from the included layout found under R.id.apply_controls.
 */
package gg.fendetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daasuu.epf.EPlayerView;
import com.google.android.material.appbar.AppBarLayout;

import gg.fendetro.app.R;
import gg.fendetro.app.views.NavBar;
import gg.fendetro.app.views.editor.TimeDots;
import gg.fendetro.app.views.editor.TimeLineView;
import gg.fendetro.app.views.editor.TrimSeekBarView;

/**
 * Instances are only made by bind, so every public field already holds a non-null view and none
 * can be reassigned afterwards; callers read the fields directly instead of repeating
 * findViewById.
 */
public final class FragmentEditorBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the exact view that was handed to
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Holds the binding of an included layout rather than a view; its own fields reach the views
   * inside it.
   */
  @NonNull
  public final LayoutFilterControlsBinding applyControls;

  @NonNull
  public final FrameLayout control;

  @NonNull
  public final LinearLayout effectControls;

  @NonNull
  public final SeekBar effectSeekbar;

  @NonNull
  public final TextView effectTitle;

  @NonNull
  public final TextView effectValue;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final CardView frameContainer;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final CheckBox mute;

  @NonNull
  public final LinearLayout playButton;

  @NonNull
  public final CheckBox playPauseButton;

  @NonNull
  public final TextView playPauseLabel;

  @NonNull
  public final EPlayerView player;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final LinearLayout publishButton;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final FrameLayout seekbarLayout;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TimeDots timeDots;

  @NonNull
  public final TimeLineView timeline;

  @NonNull
  public final NavBar toolbar;

  @NonNull
  public final TrimSeekBarView trimBar;

  @NonNull
  public final LinearLayout undoButton;

  @NonNull
  public final CheckBox undoCheckbox;

  /**
   * Takes one argument per field in the same order bind passes them; being private, it is reached
   * only after bind has checked each one for null.
   */
  private FragmentEditorBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull LayoutFilterControlsBinding applyControls, @NonNull FrameLayout control,
      @NonNull LinearLayout effectControls, @NonNull SeekBar effectSeekbar,
      @NonNull TextView effectTitle, @NonNull TextView effectValue, @NonNull TextView endTime,
      @NonNull CardView frameContainer, @NonNull RecyclerView list, @NonNull CheckBox mute,
      @NonNull LinearLayout playButton, @NonNull CheckBox playPauseButton,
      @NonNull TextView playPauseLabel, @NonNull EPlayerView player,
      @NonNull FrameLayout playerContainer, @NonNull LinearLayout publishButton,
      @NonNull SeekBar seekbar, @NonNull FrameLayout seekbarLayout, @NonNull TextView startTime,
      @NonNull TimeDots timeDots, @NonNull TimeLineView timeline, @NonNull NavBar toolbar,
      @NonNull TrimSeekBarView trimBar, @NonNull LinearLayout undoButton,
      @NonNull CheckBox undoCheckbox) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.applyControls = applyControls;
    this.control = control;
    this.effectControls = effectControls;
    this.effectSeekbar = effectSeekbar;
    this.effectTitle = effectTitle;
    this.effectValue = effectValue;
    this.endTime = endTime;
    this.frameContainer = frameContainer;
    this.list = list;
    this.mute = mute;
    this.playButton = playButton;
    this.playPauseButton = playPauseButton;
    this.playPauseLabel = playPauseLabel;
    this.player = player;
    this.playerContainer = playerContainer;
    this.publishButton = publishButton;
    this.seekbar = seekbar;
    this.seekbarLayout = seekbarLayout;
    this.startTime = startTime;
    this.timeDots = timeDots;
    this.timeline = timeline;
    this.toolbar = toolbar;
    this.trimBar = trimBar;
    this.undoButton = undoButton;
    this.undoCheckbox = undoCheckbox;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to ConstraintLayout, matching the cast bind
   * applied to the root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root element's layout_ attributes are not turned into LayoutParams, so
   * the returned root has none until it is added to a container.
   */
  @NonNull
  public static FragmentEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root instead of
    // parent, which is what bind needs; parent, when non-null, is still used to build the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.fragment_editor, parent, false);
    // When attachToParent is true, parent must be non-null, since the root is added to it by hand
    // here before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditorBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A failed lookup breaks out of this labeled block to the code after it, with id still holding
    // the id that failed; only the return inside the block avoids the throw.
    missingId: {
      id = R.id.appbar;
      // The generic findViewById casts to the local's type on assignment, so a view of another
      // class under this id throws ClassCastException rather than being reported as missing.
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.apply_controls;
      // Fetched as a plain View because it is only passed on to the nested binding.
      View applyControls = rootView.findViewById(id);
      if (applyControls == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the included layout gets bound even when a later id
      // turns out to be missing and this method then throws.
      LayoutFilterControlsBinding binding_applyControls = LayoutFilterControlsBinding.bind(applyControls);

      id = R.id.control;
      FrameLayout control = rootView.findViewById(id);
      if (control == null) {
        break missingId;
      }

      id = R.id.effect_controls;
      LinearLayout effectControls = rootView.findViewById(id);
      if (effectControls == null) {
        break missingId;
      }

      id = R.id.effect_seekbar;
      SeekBar effectSeekbar = rootView.findViewById(id);
      if (effectSeekbar == null) {
        break missingId;
      }

      id = R.id.effect_title;
      TextView effectTitle = rootView.findViewById(id);
      if (effectTitle == null) {
        break missingId;
      }

      id = R.id.effect_value;
      TextView effectValue = rootView.findViewById(id);
      if (effectValue == null) {
        break missingId;
      }

      id = R.id.endTime;
      TextView endTime = rootView.findViewById(id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.frame_container;
      CardView frameContainer = rootView.findViewById(id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      // Order decides which id is reported: if both mute and toolbar were absent, the exception
      // would name mute, because its check comes first.
      id = R.id.mute;
      CheckBox mute = rootView.findViewById(id);
      if (mute == null) {
        break missingId;
      }

      id = R.id.play_button;
      LinearLayout playButton = rootView.findViewById(id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.play_pause_button;
      CheckBox playPauseButton = rootView.findViewById(id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.play_pause_label;
      TextView playPauseLabel = rootView.findViewById(id);
      if (playPauseLabel == null) {
        break missingId;
      }

      id = R.id.player;
      EPlayerView player = rootView.findViewById(id);
      if (player == null) {
        break missingId;
      }

      id = R.id.player_container;
      FrameLayout playerContainer = rootView.findViewById(id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.publish_button;
      LinearLayout publishButton = rootView.findViewById(id);
      if (publishButton == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = rootView.findViewById(id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.seekbar_layout;
      FrameLayout seekbarLayout = rootView.findViewById(id);
      if (seekbarLayout == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = rootView.findViewById(id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.time_dots;
      TimeDots timeDots = rootView.findViewById(id);
      if (timeDots == null) {
        break missingId;
      }

      id = R.id.timeline;
      TimeLineView timeline = rootView.findViewById(id);
      if (timeline == null) {
        break missingId;
      }

      id = R.id.toolbar;
      NavBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.trimBar;
      TrimSeekBarView trimBar = rootView.findViewById(id);
      if (trimBar == null) {
        break missingId;
      }

      id = R.id.undo_button;
      LinearLayout undoButton = rootView.findViewById(id);
      if (undoButton == null) {
        break missingId;
      }

      id = R.id.undo_checkbox;
      CheckBox undoCheckbox = rootView.findViewById(id);
      if (undoCheckbox == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all 26 lookups succeed, so a root of
      // another type fails here with ClassCastException rather than earlier.
      return new FragmentEditorBinding((ConstraintLayout) rootView, appbar, binding_applyControls,
          control, effectControls, effectSeekbar, effectTitle, effectValue, endTime, frameContainer,
          list, mute, playButton, playPauseButton, playPauseLabel, player, playerContainer,
          publishButton, seekbar, seekbarLayout, startTime, timeDots, timeline, toolbar, trimBar,
          undoButton, undoCheckbox);
    }
    // Resolves the failing int id to its full resource name, in the form package:type/entry, so
    // the message is readable; getResourceName itself throws Resources.NotFoundException for an id
    // it does not know.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked exception, so inflate passes it straight on to its caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
