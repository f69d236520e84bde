package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.easydeluxe.qd.R;

/**
 * Binds the views of search_item, a poster card shown among the search results.
 */
public final class SearchItemBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgPoster;

  /**
   * Private, so instances come only from inflate or bind, which check imgPoster first.
   */
  private SearchItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgPoster) {
    this.rootView = rootView;
    this.imgPoster = imgPoster;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * parent, even when not attached, supplies the layout params, so the root keeps its layout size
   * and margins.
   */
  @NonNull
  public static SearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added only when asked to. parent must then be non-null.
    View root = inflater.inflate(R.layout.search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // img_poster is the only lookup, so a failure always names it.
    missingId: {
      id = R.id.img_poster;
      // The cast throws if this view is not an ImageView, rather than reaching the missing-view
      // report.
      ImageView imgPoster = (ImageView) rootView.findViewById(id);
      if (imgPoster == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws.
      return new SearchItemBinding((FrameLayout) rootView, imgPoster);
    }
    // id still holds R.id.img_poster here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
