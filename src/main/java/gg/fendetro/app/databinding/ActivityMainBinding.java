/*
 * Holds the views of the main activity layout as fields, found once so callers need no lookups of
 * their own. Both inflate overloads end in bind, which looks up seven child views by id and builds
 * the binding only when all of them exist; otherwise it throws, naming the first missing id.
 * getRoot hands back the ConstraintLayout at the top of the layout.
 */
package gg.fendetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import gg.fendetro.app.R;
import gg.fendetro.app.views.InternetStatus;

/**
 * Binds activity_main: the bottom bar, the import overlay with its two choices and the two
 * internet status banners. The navigation host is found by the activity itself.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which ViewBinding requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout importContainer;

  @NonNull
  public final InternetStatus internetStatusFirst;

  @NonNull
  public final InternetStatus internetStatusSecond;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final LinearLayout other;

  @NonNull
  public final LinearLayout screenRecord;

  /**
   * Bound as a plain View, so only View members are reachable without a cast.
   */
  @NonNull
  public final View videoImportOverlay;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout importContainer, @NonNull InternetStatus internetStatusFirst,
      @NonNull InternetStatus internetStatusSecond, @NonNull BottomNavigationView navView,
      @NonNull LinearLayout other, @NonNull LinearLayout screenRecord,
      @NonNull View videoImportOverlay) {
    this.rootView = rootView;
    this.importContainer = importContainer;
    this.internetStatusFirst = internetStatusFirst;
    this.internetStatusSecond = internetStatusSecond;
    this.navView = navView;
    this.other = other;
    this.screenRecord = screenRecord;
    this.videoImportOverlay = videoImportOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout's own root, which bind
    // needs; parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are absent only the first one is
      // reported.
      id = R.id.import_container;
      FrameLayout importContainer = rootView.findViewById(id);
      if (importContainer == null) {
        break missingId;
      }

      id = R.id.internet_status_first;
      InternetStatus internetStatusFirst = rootView.findViewById(id);
      if (internetStatusFirst == null) {
        break missingId;
      }

      id = R.id.internet_status_second;
      InternetStatus internetStatusSecond = rootView.findViewById(id);
      if (internetStatusSecond == null) {
        break missingId;
      }

      id = R.id.nav_view;
      BottomNavigationView navView = rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.other;
      LinearLayout other = rootView.findViewById(id);
      if (other == null) {
        break missingId;
      }

      id = R.id.screen_record;
      LinearLayout screenRecord = rootView.findViewById(id);
      if (screenRecord == null) {
        break missingId;
      }

      id = R.id.video_import_overlay;
      View videoImportOverlay = rootView.findViewById(id);
      if (videoImportOverlay == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, importContainer,
          internetStatusFirst, internetStatusSecond, navView, other, screenRecord,
          videoImportOverlay);
    }
    // Reached only through a break; getResourceName turns the int id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
