package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.easydeluxe.qd.R;

/**
 * Binds the views of parental_category_item: the category name and its lock icon.
 */
public final class ParentalCategoryItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageLock;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so instances come only from inflate or bind, which check both views first.
   */
  private ParentalCategoryItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageLock,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imageLock = imageLock;
    this.txtTitle = txtTitle;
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
  public static ParentalCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added only when asked to. parent must then be non-null.
    View root = inflater.inflate(R.layout.parental_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParentalCategoryItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // image_lock is checked first, so it is the one reported if both views are missing.
    missingId: {
      id = R.id.image_lock;
      // The cast throws if the view with this ID is not an ImageView, rather than reaching the
      // missing-view report.
      ImageView imageLock = (ImageView) rootView.findViewById(id);
      if (imageLock == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = (TextView) rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ParentalCategoryItemBinding((LinearLayout) rootView, imageLock, txtTitle);
    }
    // id still holds the lookup that failed, image_lock or txt_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
