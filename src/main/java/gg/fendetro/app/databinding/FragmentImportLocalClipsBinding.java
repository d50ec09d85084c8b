/*
 * Binds the fragment_import_local_clips layout, a LinearLayout root that holds a single
 * FragmentContainerView, so callers can reach the container that hosts a child fragment directly.
 * The inflate overloads build the tree and delegate to bind, which looks up the container and
 * throws a NullPointerException naming its ID if it is absent.
 */
package gg.fendetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import gg.fendetro.app.R;

public final class FragmentImportLocalClipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView innerFragment;

  private FragmentImportLocalClipsBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView innerFragment) {
    this.rootView = rootView;
    this.innerFragment = innerFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImportLocalClipsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root's layout_ attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImportLocalClipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Passing true for attachToParent
    // together with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_import_local_clips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImportLocalClipsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.inner_fragment;
      FragmentContainerView innerFragment = rootView.findViewById(id);
      if (innerFragment == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, and throws ClassCastException
      // otherwise.
      return new FragmentImportLocalClipsBinding((LinearLayout) rootView, innerFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
