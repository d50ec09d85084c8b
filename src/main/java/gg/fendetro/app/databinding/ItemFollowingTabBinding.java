/*
 * Binds a tab item of a LinearLayout root with an indicator view, a tab icon and a tab title.
 * inflate builds the tab and passes it to bind. bind finds the three children by id and stores
 * them in final public fields. If any of the three is absent, bind throws with the missing id's
 * resource name.
 */
package gg.fendetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import gg.fendetro.app.R;

public final class ItemFollowingTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so the indicator accepts any view class in the layout; only its presence
   * is checked.
   */
  @NonNull
  public final View indicator;

  @NonNull
  public final ImageView tabIcon;

  @NonNull
  public final TextView tabTitle;

  private ItemFollowingTabBinding(@NonNull LinearLayout rootView, @NonNull View indicator,
      @NonNull ImageView tabIcon, @NonNull TextView tabTitle) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.tabIcon = tabIcon;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowingTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the tab's root layout attributes are not applied and it is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowingTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the tab root for bind. A true attachToParent
    // then relies on a non-null parent for the addView.
    View root = inflater.inflate(R.layout.item_following_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowingTabBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    // Order is indicator, tab_icon, tab_title. A tab lacking only its title passes the first two
    // checks and reports R.id.tab_title.
    missingId: {
      id = R.id.indicator;
      View indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.tab_icon;
      ImageView tabIcon = rootView.findViewById(id);
      if (tabIcon == null) {
        break missingId;
      }

      id = R.id.tab_title;
      TextView tabTitle = rootView.findViewById(id);
      if (tabTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type throws ClassCastException here.
      return new ItemFollowingTabBinding((LinearLayout) rootView, indicator, tabIcon, tabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
