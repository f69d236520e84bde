/*
 * Binds the navigation layout, exposing its vertical menu list and the root. inflate loads the
 * layout and passes it to bind. bind requires both the menu list and a menu title text before
 * building the holder, but no field keeps the title.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.VerticalRecyclerView;

import com.easydeluxe.qd.R;

public final class FragmentNavigationBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VerticalRecyclerView rvMenu;

  private FragmentNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull VerticalRecyclerView rvMenu, @NonNull TextView txtMenuTitle) {
    this.rootView = rootView;
    this.rvMenu = rvMenu;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true needs a non-null parent, because the view is added with parent.addView
   * after inflation rather than by the inflater.
   */
  @NonNull
  public static FragmentNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavigationBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.rv_menu;
      // VerticalRecyclerView comes from the leanback library; an element with this ID of another
      // class fails the cast rather than the null check.
      VerticalRecyclerView rvMenu = (VerticalRecyclerView) rootView.findViewById(id);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.txt_menu_title;
      TextView txtMenuTitle = (TextView) rootView.findViewById(id);
      if (txtMenuTitle == null) {
        break missingId;
      }

      return new FragmentNavigationBinding((ConstraintLayout) rootView, rvMenu, txtMenuTitle);
    }
    // Reports rv_menu or txt_menu_title, whichever lookup failed first; if the list is absent, the
    // title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
