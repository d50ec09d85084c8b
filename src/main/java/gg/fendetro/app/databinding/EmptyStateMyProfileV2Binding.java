/*
 * Holds the two required views of the empty_state_my_profile_v2 layout, a TextView and a Button
 * under a LinearLayout root. The inflate overloads inflate unattached, optionally add the root to
 * parent and pass it to bind, which builds the binding only when both views are found and
 * otherwise throws with the missing id's resource name.
 */
package gg.fendetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import gg.fendetro.app.R;

public final class EmptyStateMyProfileV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fendetroForWindowsHint;

  @NonNull
  public final Button uploadFirstVideo;

  private EmptyStateMyProfileV2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView fendetroForWindowsHint, @NonNull Button uploadFirstVideo) {
    this.rootView = rootView;
    this.fendetroForWindowsHint = fendetroForWindowsHint;
    this.uploadFirstVideo = uploadFirstVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateMyProfileV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyStateMyProfileV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached so inflate returns the layout root; parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.empty_state_my_profile_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyStateMyProfileV2Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The TextView is looked up first, so if both views are absent only its id is reported.
      id = R.id.fendetro_for_windows_hint;
      TextView fendetroForWindowsHint = rootView.findViewById(id);
      if (fendetroForWindowsHint == null) {
        break missingId;
      }

      id = R.id.upload_first_video;
      Button uploadFirstVideo = rootView.findViewById(id);
      if (uploadFirstVideo == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is a LinearLayout.
      return new EmptyStateMyProfileV2Binding((LinearLayout) rootView, fendetroForWindowsHint,
          uploadFirstVideo);
    }
    // getResourceName gives the full name of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
