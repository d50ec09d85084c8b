/*
 * Binds the layout_internet_status layout, whose views are inflated straight into a caller's
 * ViewGroup rather than under a root of their own. inflate adds them to the parent and then binds
 * the parent, so getRoot returns that parent. The binding finds its two containers by id anywhere
 * below the parent.
 */
package gg.fendetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import gg.fendetro.app.R;

import java.util.Objects;

public final class LayoutInternetStatusBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout connectionRestoredContainer;

  @NonNull
  public final LinearLayout disconnectedContainer;

  private LayoutInternetStatusBinding(@NonNull View rootView,
      @NonNull LinearLayout connectionRestoredContainer,
      @NonNull LinearLayout disconnectedContainer) {
    this.rootView = rootView;
    this.connectionRestoredContainer = connectionRestoredContainer;
    this.disconnectedContainer = disconnectedContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInternetStatusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException whose message is parent, before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, which is why parent, and not
    // the inflated result, is bound next.
    inflater.inflate(R.layout.layout_internet_status, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutInternetStatusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // rootView is kept as a plain View with no cast, so any view that holds both containers below
    // it can be bound. A missing container throws with its resource name.
    missingId: {
      id = R.id.connection_restored_container;
      LinearLayout connectionRestoredContainer = rootView.findViewById(id);
      if (connectionRestoredContainer == null) {
        break missingId;
      }

      id = R.id.disconnected_container;
      LinearLayout disconnectedContainer = rootView.findViewById(id);
      if (disconnectedContainer == null) {
        break missingId;
      }

      return new LayoutInternetStatusBinding(rootView, connectionRestoredContainer,
          disconnectedContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
