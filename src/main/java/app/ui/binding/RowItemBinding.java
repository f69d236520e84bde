package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.HorizontalRecyclerView;

import com.easydeluxe.qd.R;

/**
 * Binds the views of row_item: a row title above a horizontal list of items.
 */
public final class RowItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalRecyclerView rowContent;

  @NonNull
  public final TextView txtRowTitle;

  /**
   * Private, so instances come only from inflate or bind, which check both views first.
   */
  private RowItemBinding(@NonNull LinearLayout rootView, @NonNull HorizontalRecyclerView rowContent,
      @NonNull TextView txtRowTitle) {
    this.rootView = rootView;
    this.rowContent = rowContent;
    this.txtRowTitle = txtRowTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent, even when not attached, supplies the layout params, so the root keeps its layout size
   * and margins.
   */
  @NonNull
  public static RowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added only when asked to. parent must then be non-null.
    View root = inflater.inflate(R.layout.row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // row_content is checked first, so it is the one reported if both views are missing.
    missingId: {
      id = R.id.row_content;
      // The cast throws if the view with this ID is not a HorizontalRecyclerView, rather than
      // reaching the missing-view report.
      HorizontalRecyclerView rowContent = (HorizontalRecyclerView) rootView.findViewById(id);
      if (rowContent == null) {
        break missingId;
      }

      id = R.id.txt_row_title;
      TextView txtRowTitle = (TextView) rootView.findViewById(id);
      if (txtRowTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new RowItemBinding((LinearLayout) rootView, rowContent, txtRowTitle);
    }
    // id still holds the lookup that failed, row_content or txt_row_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
