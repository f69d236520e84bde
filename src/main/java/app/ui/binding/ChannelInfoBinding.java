/*
 * Looks up the views of a channel-info layout by ID and keeps them as typed fields. bind checks
 * ten required IDs in a fixed order and stops at the first one missing, throwing an error that
 * names its resource. The guideline and both arrow images must exist but are not stored, and the
 * root must be a ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.easydeluxe.qd.R;

public final class ChannelInfoBinding {
  /**
   * Only these seven views are kept. After bind succeeds, every one of them is non-null.
   */
  public final ImageView imgChannelLogo;

  public final ProgressBar programProgress;

  public final TextView txtChannelName;

  public final TextView txtChannelNum;

  public final TextView txtProgramDesc;

  public final TextView txtProgramStartTime;

  public final TextView txtProgramTitle;

  /**
   * Private, so instances come only from bind. rootView, the guideline and both arrows are
   * accepted but discarded, so adding a field means changing this signature and the call in bind
   * together.
   */
  private ChannelInfoBinding(ConstraintLayout rootView, Guideline guideline,
      ImageView imgArrowDown, ImageView imgArrowUp,
      ImageView imgChannelLogo, ProgressBar programProgress,
      TextView txtChannelName, TextView txtChannelNum,
      TextView txtProgramDesc, TextView txtProgramStartTime,
      TextView txtProgramTitle) {
    this.imgChannelLogo = imgChannelLogo;
    this.programProgress = programProgress;
    this.txtChannelName = txtChannelName;
    this.txtChannelNum = txtChannelNum;
    this.txtProgramDesc = txtProgramDesc;
    this.txtProgramStartTime = txtProgramStartTime;
    this.txtProgramTitle = txtProgramTitle;
  }

  public static ChannelInfoBinding bind(View rootView) {
    // Before each lookup, id is set to the ID being tried. After a break it therefore names
    // exactly the view that was not found.
    int id;
    // Any break skips the return and falls through to the throw below, so a binding is built only
    // when all ten lookups succeed.
    missingId: {
      id = R.id.guideline1;
      Guideline guideline = rootView.findViewById(R.id.guideline1);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.img_arrow_down;
      ImageView imgArrowDown = rootView.findViewById(R.id.img_arrow_down);
      if (imgArrowDown == null) {
        break missingId;
      }

      id = R.id.img_arrow_up;
      ImageView imgArrowUp = rootView.findViewById(R.id.img_arrow_up);
      if (imgArrowUp == null) {
        break missingId;
      }

      id = R.id.img_channel_logo;
      ImageView imgChannelLogo = rootView.findViewById(R.id.img_channel_logo);
      if (imgChannelLogo == null) {
        break missingId;
      }

      id = R.id.program_progress;
      ProgressBar programProgress = rootView.findViewById(R.id.program_progress);
      if (programProgress == null) {
        break missingId;
      }

      id = R.id.txt_channel_name;
      TextView txtChannelName = rootView.findViewById(R.id.txt_channel_name);
      if (txtChannelName == null) {
        break missingId;
      }

      id = R.id.txt_channel_num;
      TextView txtChannelNum = rootView.findViewById(R.id.txt_channel_num);
      if (txtChannelNum == null) {
        break missingId;
      }

      id = R.id.txt_program_desc;
      TextView txtProgramDesc = rootView.findViewById(R.id.txt_program_desc);
      if (txtProgramDesc == null) {
        break missingId;
      }

      id = R.id.txt_program_start_time;
      TextView txtProgramStartTime = rootView.findViewById(R.id.txt_program_start_time);
      if (txtProgramStartTime == null) {
        break missingId;
      }

      id = R.id.txt_program_title;
      TextView txtProgramTitle = rootView.findViewById(R.id.txt_program_title);
      if (txtProgramTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child was found.
      return new ChannelInfoBinding((ConstraintLayout) rootView, guideline, imgArrowDown, imgArrowUp, imgChannelLogo, programProgress, txtChannelName, txtChannelNum, txtProgramDesc, txtProgramStartTime, txtProgramTitle);
    }
    // getResourceName turns the numeric ID back into its resource name. For example, a missing
    // txt_channel_num gives a message ending in id/txt_channel_num.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
