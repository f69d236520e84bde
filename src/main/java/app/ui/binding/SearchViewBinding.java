/*
 * Binds the search layout, exposing an on-screen keyboard view, the frame that holds it and a
 * search text. inflate loads the layout and passes the root to bind. bind checks all three
 * children before building the holder. The holder keeps no root reference and has no getRoot, so a
 * caller that needs the root must hold the view it passed in.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.easydeluxe.qd.R;
import com.welbera.androidiptv.views.KeyboardView;

public final class SearchViewBinding {
  @NonNull
  public final KeyboardView keyboard;

  @NonNull
  public final FrameLayout keyboardLayout;

  @NonNull
  public final TextView txtSearch;

  /**
   * The rootView argument is accepted but not stored.
   */
  private SearchViewBinding(@NonNull ConstraintLayout rootView, @NonNull KeyboardView keyboard,
      @NonNull FrameLayout keyboardLayout, @NonNull TextView txtSearch) {
    this.keyboard = keyboard;
    this.keyboardLayout = keyboardLayout;
    this.txtSearch = txtSearch;
  }

  /**
   * With attachToParent true, the root is added to parent; otherwise the returned holder gives no
   * direct handle on the root.
   */
  @NonNull
  public static SearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.keyboard;
      KeyboardView keyboard = (KeyboardView) rootView.findViewById(id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.keyboard_layout;
      FrameLayout keyboardLayout = (FrameLayout) rootView.findViewById(id);
      if (keyboardLayout == null) {
        break missingId;
      }

      id = R.id.txt_search;
      TextView txtSearch = (TextView) rootView.findViewById(id);
      if (txtSearch == null) {
        break missingId;
      }

      // The cast still runs, so a root that is not a ConstraintLayout throws ClassCastException
      // even though the constructor discards it.
      return new SearchViewBinding((ConstraintLayout) rootView, keyboard, keyboardLayout,
          txtSearch);
    }
    // id names the failing lookup; for example, keyboard_layout when keyboard was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
