/*
 * Binds the empty_state_select_video layout: a ScrollView root holding a logo image and three text
 * views named link, share and text2. inflate builds the view tree and passes it to bind, which
 * looks up each child by id in a fixed order. The binding is built only when all four are found;
 * otherwise the first missing one is reported by its resource name.
 */
package gg.fendetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import gg.fendetro.app.R;

public final class EmptyStateSelectVideoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatImageView icLogo;

  @NonNull
  public final TextView link;

  @NonNull
  public final TextView share;

  @NonNull
  public final TextView text2;

  private EmptyStateSelectVideoBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageView icLogo, @NonNull TextView link, @NonNull TextView share,
      @NonNull TextView text2) {
    this.rootView = rootView;
    this.icLogo = icLogo;
    this.link = link;
    this.share = share;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateSelectVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyStateSelectVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_state_select_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyStateSelectVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Each failed lookup jumps past the return to the error code below, and id still holds the id
    // that failed, so the message names exactly that view.
    missingId: {
      id = R.id.icLogo;
      AppCompatImageView icLogo = rootView.findViewById(id);
      if (icLogo == null) {
        break missingId;
      }

      id = R.id.link;
      TextView link = rootView.findViewById(id);
      if (link == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ScrollView.
      return new EmptyStateSelectVideoBinding((ScrollView) rootView, icLogo, link, share, text2);
    }
    // getResourceName turns the numeric id into its resource name; with only share absent, icLogo
    // and link pass and the message ends with the share entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
