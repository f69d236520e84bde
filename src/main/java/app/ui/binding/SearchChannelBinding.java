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
 * Binds the views of search_channel, a live channel shown among the search results.
 */
public final class SearchChannelBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView txtChannelName;

  /**
   * Private, so instances come only from inflate or bind, which check both views first.
   */
  private SearchChannelBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgIcon,
      @NonNull TextView txtChannelName) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.txtChannelName = txtChannelName;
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
  public static SearchChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added only when asked to. parent must then be non-null.
    View root = inflater.inflate(R.layout.search_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchChannelBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // img_icon is checked first, so it is the one reported if both views are missing.
    missingId: {
      id = R.id.img_icon;
      // The cast throws if the view with this ID is not an ImageView, rather than reaching the
      // missing-view report.
      ImageView imgIcon = (ImageView) rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.txt_channel_name;
      TextView txtChannelName = (TextView) rootView.findViewById(id);
      if (txtChannelName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new SearchChannelBinding((LinearLayout) rootView, imgIcon, txtChannelName);
    }
    // id still holds the lookup that failed, img_icon or txt_channel_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
