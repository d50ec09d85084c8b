/*
 * Gives typed access to the views of the fragment_import_wrapper layout, a RelativeLayout root
 * holding edit and next SimpleButtons, two empty-state sections, a RecyclerView list, a bottom
 * navigation row, a done image, a preview image and a selected-video card. The inflate overloads
 * build the tree and delegate to bind. bind looks up each ID in order and wraps the two
 * empty-state views in nested bindings of different types. A returned binding has every field set.
 * A missing ID instead ends in a NullPointerException naming the first one not found.
 */
package gg.fendetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import gg.fendetro.app.R;
import gg.fendetro.app.views.SimpleButton;

/**
 * Fields are public and final, and the constructor is private, so callers read views directly but
 * only bind can create an instance.
 */
public final class FragmentImportWrapperBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleButton buttonEdit;

  @NonNull
  public final SimpleButton buttonNext;

  /**
   * The two empty states use different nested binding types, so their members are not
   * interchangeable even though both are empty-state sections.
   */
  @NonNull
  public final EmptyStateSelectVideoBinding emptyStateDesktop;

  @NonNull
  public final EmptyStateSocialNetworkBinding emptyStateSocialNetwork;

  @NonNull
  public final AppCompatImageView imageDone;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout llBottomNavigation;

  @NonNull
  public final AppCompatImageView preview;

  @NonNull
  public final CardView selectedVideo;

  /**
   * Called only from bind once every lookup and nested binding has succeeded.
   */
  private FragmentImportWrapperBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleButton buttonEdit, @NonNull SimpleButton buttonNext,
      @NonNull EmptyStateSelectVideoBinding emptyStateDesktop,
      @NonNull EmptyStateSocialNetworkBinding emptyStateSocialNetwork,
      @NonNull AppCompatImageView imageDone, @NonNull RecyclerView list,
      @NonNull LinearLayout llBottomNavigation, @NonNull AppCompatImageView preview,
      @NonNull CardView selectedVideo) {
    this.rootView = rootView;
    this.buttonEdit = buttonEdit;
    this.buttonNext = buttonNext;
    this.emptyStateDesktop = emptyStateDesktop;
    this.emptyStateSocialNetwork = emptyStateSocialNetwork;
    this.imageDone = imageDone;
    this.list = list;
    this.llBottomNavigation = llBottomNavigation;
    this.preview = preview;
    this.selectedVideo = selectedVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImportWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is returned detached, and its own layout_ attributes
    // have no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImportWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens below, so attachToParent true
    // with a null parent throws a NullPointerException from addView, and the root is added before
    // bind validates its children.
    View root = inflater.inflate(R.layout.fragment_import_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImportWrapperBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // of the block so its resource name can be reported.
    int id;
    missingId: {
      // button_edit is checked first, so if it and selectedVideo are both missing, the error names
      // button_edit.
      id = R.id.button_edit;
      SimpleButton buttonEdit = rootView.findViewById(id);
      if (buttonEdit == null) {
        break missingId;
      }

      id = R.id.button_next;
      SimpleButton buttonNext = rootView.findViewById(id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.empty_state_desktop;
      View emptyStateDesktop = rootView.findViewById(id);
      if (emptyStateDesktop == null) {
        break missingId;
      }
      // Each nested bind runs right after its view is found, so an exception from one of the
      // empty-state bindings surfaces before image_done or later IDs are checked.
      EmptyStateSelectVideoBinding binding_emptyStateDesktop = EmptyStateSelectVideoBinding.bind(emptyStateDesktop);

      id = R.id.empty_state_social_network;
      View emptyStateSocialNetwork = rootView.findViewById(id);
      if (emptyStateSocialNetwork == null) {
        break missingId;
      }
      EmptyStateSocialNetworkBinding binding_emptyStateSocialNetwork = EmptyStateSocialNetworkBinding.bind(emptyStateSocialNetwork);

      id = R.id.image_done;
      AppCompatImageView imageDone = rootView.findViewById(id);
      if (imageDone == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.llBottomNavigation;
      LinearLayout llBottomNavigation = rootView.findViewById(id);
      if (llBottomNavigation == null) {
        break missingId;
      }

      id = R.id.preview;
      AppCompatImageView preview = rootView.findViewById(id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.selectedVideo;
      CardView selectedVideo = rootView.findViewById(id);
      if (selectedVideo == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, and throws ClassCastException
      // otherwise.
      return new FragmentImportWrapperBinding((RelativeLayout) rootView, buttonEdit, buttonNext,
          binding_emptyStateDesktop, binding_emptyStateSocialNetwork, imageDone, list,
          llBottomNavigation, preview, selectedVideo);
    }
    // Only reached by a break, with id holding the ID whose lookup returned null. getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
