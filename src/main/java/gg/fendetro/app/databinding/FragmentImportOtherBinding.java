/*
 * Gives typed access to the views of the fragment_import_other layout, a FrameLayout root whose
 * children include a back button, a nav bar, a selected-tab background image, a RecyclerView, a
 * ViewPager2 and a foreground elements container. The inflate overloads build the tree and pass it
 * to bind, which finds each child by ID in order. bind throws a NullPointerException naming the
 * first ID that is absent, so a returned binding never holds null fields.
 */
package gg.fendetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import gg.fendetro.app.R;

public final class FragmentImportOtherBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout foregroundElements;

  @NonNull
  public final RecyclerView listImports;

  @NonNull
  public final LinearLayout navBar;

  @NonNull
  public final ImageView selectedTabBackground;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Only bind calls this, and only after all six lookups have returned non-null views.
   */
  private FragmentImportOtherBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backButton, @NonNull LinearLayout foregroundElements,
      @NonNull RecyclerView listImports, @NonNull LinearLayout navBar,
      @NonNull ImageView selectedTabBackground, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.foregroundElements = foregroundElements;
    this.listImports = listImports;
    this.navBar = navBar;
    this.selectedTabBackground = selectedTabBackground;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImportOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is neither attached nor given layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImportOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attaching happens below, and requires a non-null
    // parent when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_import_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImportOtherBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // of the block so its resource name can be reported.
    int id;
    missingId: {
      // back_button is checked first, so if it and viewpager are both absent, the error names
      // back_button.
      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.foreground_elements;
      LinearLayout foregroundElements = rootView.findViewById(id);
      if (foregroundElements == null) {
        break missingId;
      }

      id = R.id.list_imports;
      RecyclerView listImports = rootView.findViewById(id);
      if (listImports == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      LinearLayout navBar = rootView.findViewById(id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.selected_tab_background;
      ImageView selectedTabBackground = rootView.findViewById(id);
      if (selectedTabBackground == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast requires the root view to be a FrameLayout, and throws ClassCastException
      // otherwise.
      return new FragmentImportOtherBinding((FrameLayout) rootView, backButton, foregroundElements,
          listImports, navBar, selectedTabBackground, viewpager);
    }
    // Runs only after a break, and converts the failed numeric ID into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
