package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.easydeluxe.qd.R;

/**
 * Binds the views of carousel_item. The root is the focusable card itself.
 */
public final class CarouselItemBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Both child views are required, and bind throws if either one is absent.
   */
  @NonNull
  public final ImageView imgPoster;

  @NonNull
  public final TextView txtMovieTitle;

  private CarouselItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgPoster,
      @NonNull TextView txtMovieTitle) {
    this.rootView = rootView;
    this.imgPoster = imgPoster;
    this.txtMovieTitle = txtMovieTitle;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent false the caller adds the root itself, but the LayoutParams are still
   * built from parent.
   */
  @NonNull
  public static CarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added only when asked to. parent must then be non-null.
    View root = inflater.inflate(R.layout.carousel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // img_poster is checked first, so it is the one reported if both views are missing.
    missingId: {
      id = R.id.img_poster;
      // The cast expects an ImageView, so another view type under this ID throws
      // ClassCastException.
      ImageView imgPoster = (ImageView) rootView.findViewById(id);
      if (imgPoster == null) {
        break missingId;
      }

      id = R.id.txt_movie_title;
      TextView txtMovieTitle = (TextView) rootView.findViewById(id);
      if (txtMovieTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws.
      return new CarouselItemBinding((FrameLayout) rootView, imgPoster, txtMovieTitle);
    }
    // id still holds the ID whose lookup failed, because each failed check breaks out before id is
    // reassigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
