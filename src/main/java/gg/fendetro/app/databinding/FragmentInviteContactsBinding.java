/*
 * Holds direct references to the views of the fragment_invite_contacts layout, so callers avoid
 * repeated lookups. Both inflate overloads end in bind. bind finds each required child under the
 * root in a fixed order and builds the holder only when all six are present; otherwise it throws,
 * naming the first missing id. The root must be a LinearLayout for the cast in bind to succeed.
 */
package gg.fendetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import gg.fendetro.app.R;
import gg.fendetro.app.views.NavBar;

public final class FragmentInviteContactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AppCompatImageView cancel;

  @NonNull
  public final RecyclerView listContacts;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final NavBar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked every child argument for
   * null.
   */
  private FragmentInviteContactsBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull AppCompatImageView cancel, @NonNull RecyclerView listContacts,
      @NonNull ProgressBar loader, @NonNull TextView textInfo, @NonNull NavBar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.cancel = cancel;
    this.listContacts = listContacts;
    this.loader = loader;
    this.textInfo = textInfo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root. Attaching is
    // always left to the explicit addView below, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_invite_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteContactsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A missing view breaks out of this block with id still holding that view's id. For example,
    // if appbar exists but cancel does not, the lookups stop at cancel and the message below names
    // its id.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(R.id.appbar);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.cancel;
      AppCompatImageView cancel = rootView.findViewById(R.id.cancel);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.list_contacts;
      RecyclerView listContacts = rootView.findViewById(R.id.list_contacts);
      if (listContacts == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = rootView.findViewById(R.id.loader);
      if (loader == null) {
        break missingId;
      }

      id = R.id.text_info;
      TextView textInfo = rootView.findViewById(R.id.text_info);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      NavBar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new FragmentInviteContactsBinding((LinearLayout) rootView, appbar, cancel,
          listContacts, loader, textInfo, toolbar);
    }
    // getResourceName turns the numeric id into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
