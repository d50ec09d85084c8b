/*
 * Gives typed access to the views of the fragment_import_recorder layout, a FrameLayout root
 * holding a title, back and delete image buttons, a background image, a nav bar, a ViewPager2 and
 * three tabs. The tabs are automatic, manual and recordings, and each one is wrapped in a nested
 * ItemRecorderBinding. The inflate overloads build the tree and end in bind. bind looks up each ID
 * in alphabetical field order and binds each tab view as soon as it is found. It returns an
 * instance only when every lookup succeeds, and otherwise throws a NullPointerException naming the
 * first missing ID.
 */
package gg.fendetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import gg.fendetro.app.R;

public final class FragmentImportRecorderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * automaticTab, manualTab and recordingsTab share the nested ItemRecorderBinding type, so code
   * can treat the three tabs alike.
   */
  @NonNull
  public final ItemRecorderBinding automaticTab;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView deleteVideo;

  @NonNull
  public final LinearLayout foregroundElements;

  @NonNull
  public final ItemRecorderBinding manualTab;

  @NonNull
  public final LinearLayout navBar;

  @NonNull
  public final ItemRecorderBinding recordingsTab;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private and reached only from bind after every view and nested binding exists, so no field is
   * null.
   */
  private FragmentImportRecorderBinding(@NonNull FrameLayout rootView,
      @NonNull ItemRecorderBinding automaticTab, @NonNull ImageView backButton,
      @NonNull ImageView backgroundImage, @NonNull ImageView deleteVideo,
      @NonNull LinearLayout foregroundElements, @NonNull ItemRecorderBinding manualTab,
      @NonNull LinearLayout navBar, @NonNull ItemRecorderBinding recordingsTab,
      @NonNull TextView title, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.automaticTab = automaticTab;
    this.backButton = backButton;
    this.backgroundImage = backgroundImage;
    this.deleteVideo = deleteVideo;
    this.foregroundElements = foregroundElements;
    this.manualTab = manualTab;
    this.navBar = navBar;
    this.recordingsTab = recordingsTab;
    this.title = title;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImportRecorderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root is returned detached, with its layout_ attributes
    // unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImportRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The root is added to the parent by hand, which needs a non-null
    // parent when attachToParent is true, and this happens before bind can throw for a missing
    // child.
    View root = inflater.inflate(R.layout.fragment_import_recorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImportRecorderBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.automatic_tab;
      View automaticTab = rootView.findViewById(id);
      if (automaticTab == null) {
        break missingId;
      }
      // The nested bind runs right after automatic_tab is found and before back_button is checked,
      // so an exception from the nested binding surfaces ahead of any later missing ID.
      ItemRecorderBinding binding_automaticTab = ItemRecorderBinding.bind(automaticTab);

      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.background_image;
      ImageView backgroundImage = rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.delete_video;
      ImageView deleteVideo = rootView.findViewById(id);
      if (deleteVideo == null) {
        break missingId;
      }

      id = R.id.foreground_elements;
      LinearLayout foregroundElements = rootView.findViewById(id);
      if (foregroundElements == null) {
        break missingId;
      }

      id = R.id.manual_tab;
      View manualTab = rootView.findViewById(id);
      if (manualTab == null) {
        break missingId;
      }
      ItemRecorderBinding binding_manualTab = ItemRecorderBinding.bind(manualTab);

      id = R.id.nav_bar;
      LinearLayout navBar = rootView.findViewById(id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.recordings_tab;
      View recordingsTab = rootView.findViewById(id);
      if (recordingsTab == null) {
        break missingId;
      }
      // The recordings tab is bound last of the three, after nav_bar, so a nav_bar lookup failure
      // stops the method before this tab's nested binding is created.
      ItemRecorderBinding binding_recordingsTab = ItemRecorderBinding.bind(recordingsTab);

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root, and throws ClassCastException even when all lookups
      // succeeded.
      return new FragmentImportRecorderBinding((FrameLayout) rootView, binding_automaticTab,
          backButton, backgroundImage, deleteVideo, foregroundElements, binding_manualTab, navBar,
          binding_recordingsTab, title, viewPager);
    }
    // Reached only by a break, with id holding the last ID tried, which is the one that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
