/*
 * Wraps the menu_item layout. inflate creates the view and then delegates to bind, which requires
 * the single txt_title TextView and keeps it together with the root so the item can be added to a
 * list or container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.easydeluxe.qd.R;

public final class MenuItemBinding {
  /**
   * Kept, unlike in the other bindings here, so getRoot can return the inflated item.
   */
  private final ConstraintLayout rootView;

  public final TextView title;

  private MenuItemBinding(ConstraintLayout rootView, TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MenuItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false returns the item root itself rather than the parent. The
    // root is added by hand only when requested, and in that case parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MenuItemBinding bind(View rootView) {
    int id;
    // If txt_title is missing, the break leaves id set to it, and the code below reports its
    // resource name in a NullPointerException.
    missingId: {
      id = R.id.txt_title;
      TextView title = rootView.findViewById(R.id.txt_title);
      if (title == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new MenuItemBinding((ConstraintLayout) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
