/*
 * Wraps one inflated episode row so callers reach its poster image and first two text lines
 * through typed fields instead of repeated lookups. inflate loads the layout and hands the new
 * root to bind, which finds each child by ID, casts it and builds a holder whose fields are all
 * final. bind can also be called on a view that was inflated elsewhere, and each call produces a
 * fresh holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.easydeluxe.qd.R;

public final class EpisodeItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgPoster;

  @NonNull
  public final TextView txtLine1;

  @NonNull
  public final TextView txtLine2;

  private EpisodeItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgPoster,
      @NonNull TextView txtLine1, @NonNull TextView txtLine2, @NonNull TextView txtLine3) {
    this.rootView = rootView;
    this.imgPoster = imgPoster;
    this.txtLine1 = txtLine1;
    this.txtLine2 = txtLine2;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing parent with attachToParent false lets the inflater derive layout params from the
   * parent without adding the view; the separate addView does the attaching, so a true flag needs
   * a non-null parent.
   */
  @NonNull
  public static EpisodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.episode_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants; rootView must itself be a ConstraintLayout
   * or the cast in the return throws ClassCastException.
   */
  @NonNull
  public static EpisodeItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.img_poster;
      ImageView imgPoster = (ImageView) rootView.findViewById(id);
      if (imgPoster == null) {
        break missingId;
      }

      id = R.id.txt_line1;
      TextView txtLine1 = (TextView) rootView.findViewById(id);
      if (txtLine1 == null) {
        break missingId;
      }

      id = R.id.txt_line2;
      TextView txtLine2 = (TextView) rootView.findViewById(id);
      if (txtLine2 == null) {
        break missingId;
      }

      id = R.id.txt_line3;
      TextView txtLine3 = (TextView) rootView.findViewById(id);
      if (txtLine3 == null) {
        break missingId;
      }

      return new EpisodeItemBinding((ConstraintLayout) rootView, imgPoster, txtLine1, txtLine2,
          txtLine3);
    }
    // Reached only through a break, with id still holding the lookup that failed; for example, if
    // txt_line2 is absent, the message ends with that resource's name in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
