package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.VerticalGridView;

import com.easydeluxe.qd.R;

/**
 * Binds the views of dialog_lock_categories. The heading has no ID and is not looked up.
 */
public final class DialogLockCategoriesBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is a leanback VerticalGridView, so the cast in bind fails if the view under this ID is a
   * plain RecyclerView.
   */
  @NonNull
  public final VerticalGridView recyclerView;

  private DialogLockCategoriesBinding(@NonNull FrameLayout rootView,
      @NonNull VerticalGridView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument inflate here, so callers must always pass parent and attachToParent.
   */
  @NonNull
  public static DialogLockCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added only when asked to. parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_lock_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLockCategoriesBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // recycler_view is the only lookup, so a failure always names it.
    missingId: {
      id = R.id.recycler_view;
      VerticalGridView recyclerView = (VerticalGridView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws.
      return new DialogLockCategoriesBinding((FrameLayout) rootView, recyclerView);
    }
    // getResourceName gives the full package:type/entry name of the ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
