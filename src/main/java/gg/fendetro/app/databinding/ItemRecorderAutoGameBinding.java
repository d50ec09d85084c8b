/*
 * Binds the item_recorder_auto_game layout, a LinearLayout root with a check mark image, an icon
 * image and a title text. Callers get an instance through inflate or bind. bind resolves the three
 * children and rejects the layout with a NullPointerException naming the first missing id.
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

public final class ItemRecorderAutoGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only held here; nothing in this class sets its image or visibility.
   */
  @NonNull
  public final ImageView checkedMark;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private ItemRecorderAutoGameBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkedMark, @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.checkedMark = checkedMark;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecorderAutoGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecorderAutoGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, otherwise addView throws after inflation
    // has already happened.
    View root = inflater.inflate(R.layout.item_recorder_auto_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecorderAutoGameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // checked_mark is searched first, so when several ids are absent the error names
      // checked_mark before icon or title.
      id = R.id.checked_mark;
      ImageView checkedMark = rootView.findViewById(id);
      if (checkedMark == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Cast last, so a root of the wrong class is noticed only once all three children are found,
      // and it surfaces as ClassCastException.
      return new ItemRecorderAutoGameBinding((LinearLayout) rootView, checkedMark, icon, title);
    }
    // getResourceName turns the numeric id into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
