/*
 * Gives typed access to the views of the fragment_import_manual_recorder layout, a ScrollView root
 * holding countdown, timer, status, status info and warning texts, plus start and stop controls
 * that each sit with a FrameLayout container. Both inflate overloads build the tree and end in
 * bind. bind resolves every child by ID in a fixed order and returns a binding only when all of
 * them were found. Otherwise it throws a NullPointerException naming the first missing ID. The
 * fields are final and set once, so a binding cannot be pointed at another tree.
 */
package gg.fendetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import gg.fendetro.app.R;

public final class FragmentImportManualRecorderBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView countdown;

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
   * Private, so bind is the only way in, which guarantees each field is non-null.
   */
  private FragmentImportManualRecorderBinding(@NonNull ScrollView rootView,
      @NonNull TextView countdown, @NonNull TextView startRecording,
      @NonNull FrameLayout startRecordingContainer, @NonNull TextView status,
      @NonNull TextView statusInfo, @NonNull ImageView stopRecording,
      @NonNull FrameLayout stopRecordingContainer, @NonNull TextView timer,
      @NonNull TextView warning) {
    this.rootView = rootView;
    this.countdown = countdown;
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
  public static FragmentImportManualRecorderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a container and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImportManualRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation. A true flag with a null parent throws a
    // NullPointerException from addView, and the root is already added before bind checks its
    // children.
    View root = inflater.inflate(R.layout.fragment_import_manual_recorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImportManualRecorderBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // of the block so its resource name can be reported.
    int id;
    missingId: {
      // The lookup order decides which ID an error names. For example, with status and timer both
      // absent, status is reported because it comes first.
      id = R.id.countdown;
      TextView countdown = rootView.findViewById(id);
      if (countdown == null) {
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

      // The cast requires a ScrollView root, so a different root type throws ClassCastException
      // even after every lookup has succeeded.
      return new FragmentImportManualRecorderBinding((ScrollView) rootView, countdown, startRecording,
          startRecordingContainer, status, statusInfo, stopRecording, stopRecordingContainer, timer,
          warning);
    }
    // Only reached by a break, with id still holding the ID of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
