/*
 * Holds typed references to the program guide screen: the guide viewer, the channel logo and name,
 * and text views for program title, description, start time and total time. inflate loads the
 * layout and passes the root to bind. bind requires nine children in a fixed order, including a
 * details container and a divider that no field keeps. The first absent child stops the lookups
 * and is reported by resource name, so only a complete layout yields a holder.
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
import com.welbera.epg.EPGViewer;

public final class FragmentGuideBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgChannelLogo;

  @NonNull
  public final EPGViewer programGuide;

  @NonNull
  public final TextView txtChannelName;

  @NonNull
  public final TextView txtProgramDesc;

  @NonNull
  public final TextView txtProgramTitle;

  @NonNull
  public final TextView txtStartTime;

  @NonNull
  public final TextView txtTotalTime;

  /**
   * Of the ten arguments, details and divider are not stored; only the root and the seven public
   * children are kept.
   */
  private FragmentGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout details, @NonNull View divider,
      @NonNull ImageView imgChannelLogo, @NonNull EPGViewer programGuide,
      @NonNull TextView txtChannelName, @NonNull TextView txtProgramDesc,
      @NonNull TextView txtProgramTitle, @NonNull TextView txtStartTime,
      @NonNull TextView txtTotalTime) {
    this.rootView = rootView;
    this.imgChannelLogo = imgChannelLogo;
    this.programGuide = programGuide;
    this.txtChannelName = txtChannelName;
    this.txtProgramDesc = txtProgramDesc;
    this.txtProgramTitle = txtProgramTitle;
    this.txtStartTime = txtStartTime;
    this.txtTotalTime = txtTotalTime;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates against parent only for layout-param resolution; when attachToParent is true, the
   * root is added with addView, which needs a non-null parent.
   */
  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.details;
      ConstraintLayout details = (ConstraintLayout) rootView.findViewById(id);
      if (details == null) {
        break missingId;
      }

      id = R.id.divider;
      // Taken as a plain View with no cast, so an element of any view type with this ID satisfies
      // the check.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.img_channel_logo;
      ImageView imgChannelLogo = (ImageView) rootView.findViewById(id);
      if (imgChannelLogo == null) {
        break missingId;
      }

      id = R.id.program_guide;
      // EPGViewer is a custom class; an element with this ID of another class makes the cast throw
      // ClassCastException rather than the missing-view exception.
      EPGViewer programGuide = (EPGViewer) rootView.findViewById(id);
      if (programGuide == null) {
        break missingId;
      }

      id = R.id.txt_channel_name;
      TextView txtChannelName = (TextView) rootView.findViewById(id);
      if (txtChannelName == null) {
        break missingId;
      }

      id = R.id.txt_program_desc;
      TextView txtProgramDesc = (TextView) rootView.findViewById(id);
      if (txtProgramDesc == null) {
        break missingId;
      }

      id = R.id.txt_program_title;
      TextView txtProgramTitle = (TextView) rootView.findViewById(id);
      if (txtProgramTitle == null) {
        break missingId;
      }

      id = R.id.txt_start_time;
      TextView txtStartTime = (TextView) rootView.findViewById(id);
      if (txtStartTime == null) {
        break missingId;
      }

      id = R.id.txt_total_time;
      TextView txtTotalTime = (TextView) rootView.findViewById(id);
      if (txtTotalTime == null) {
        break missingId;
      }

      return new FragmentGuideBinding((ConstraintLayout) rootView, details, divider, imgChannelLogo,
          programGuide, txtChannelName, txtProgramDesc, txtProgramTitle, txtStartTime, txtTotalTime);
    }
    // id is left at the failing lookup. For example, it holds txt_start_time when the eight
    // earlier children exist; the message names that one resource, and txt_total_time is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
