/*
 * Wraps one setting row, exposing its icon, title and subtitle through typed fields. inflate loads
 * the row layout and hands it to bind. bind also requires a forward-arrow image before it builds
 * the holder, though no field keeps that image. Lookups run arrow, icon, subtitle, title, so a
 * missing subtitle is reported even if the title is also missing.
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

public final class SettingItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView txtSettingSubtitle;

  @NonNull
  public final TextView txtSettingTitle;

  /**
   * imgArrowForward is received but not stored; the root and the other three children become
   * fields.
   */
  private SettingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgArrowForward, @NonNull ImageView imgIcon,
      @NonNull TextView txtSettingSubtitle, @NonNull TextView txtSettingTitle) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.txtSettingSubtitle = txtSettingSubtitle;
    this.txtSettingTitle = txtSettingTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing parent with attachToParent false gives the row layout params from parent while leaving
   * insertion to the caller; true adds it at once and needs a non-null parent.
   */
  @NonNull
  public static SettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.img_arrow_forward;
      // A row layout without img_arrow_forward fails here, even though the holder never exposes
      // this view.
      ImageView imgArrowForward = (ImageView) rootView.findViewById(id);
      if (imgArrowForward == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = (ImageView) rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.txt_setting_subtitle;
      TextView txtSettingSubtitle = (TextView) rootView.findViewById(id);
      if (txtSettingSubtitle == null) {
        break missingId;
      }

      id = R.id.txt_setting_title;
      TextView txtSettingTitle = (TextView) rootView.findViewById(id);
      if (txtSettingTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a row root of another class throws
      // ClassCastException instead of the missing-view exception.
      return new SettingItemBinding((ConstraintLayout) rootView, imgArrowForward, imgIcon,
          txtSettingSubtitle, txtSettingTitle);
    }
    // For example, if img_icon is absent, id is R.id.img_icon and the message names it; the two
    // text views are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
