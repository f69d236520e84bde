/*
 * Binds the program progress layout, keeping a seek bar and the end-time, start-time and title
 * texts. bind checks six IDs in a fixed order and throws, naming the first missing one. It
 * constructs the binding only when all are found, and the two guidelines are required but not
 * stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.easydeluxe.qd.R;

public final class ProgramProgressBinding {
  public final AppCompatSeekBar programProgress;

  public final TextView txtProgramEndTime;

  public final TextView txtProgramStartTime;

  public final TextView txtProgramTitle;

  /**
   * Private, so bind is the only way to obtain an instance. The root and both guidelines are
   * accepted for validation only and are not kept.
   */
  private ProgramProgressBinding(ConstraintLayout rootView,
      Guideline guidelinePausedEnd, Guideline guidelinePausedStart,
      AppCompatSeekBar programProgress, TextView txtProgramEndTime,
      TextView txtProgramStartTime, TextView txtProgramTitle) {
    this.programProgress = programProgress;
    this.txtProgramEndTime = txtProgramEndTime;
    this.txtProgramStartTime = txtProgramStartTime;
    this.txtProgramTitle = txtProgramTitle;
  }

  public static ProgramProgressBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out with id set to that view, skipping construction and reaching
    // the throw.
    missingId: {
      id = R.id.guideline_paused_end;
      Guideline guidelinePausedEnd = rootView.findViewById(R.id.guideline_paused_end);
      if (guidelinePausedEnd == null) {
        break missingId;
      }

      id = R.id.guideline_paused_start;
      Guideline guidelinePausedStart = rootView.findViewById(R.id.guideline_paused_start);
      if (guidelinePausedStart == null) {
        break missingId;
      }

      id = R.id.program_progress;
      // Here program_progress must be an AppCompatSeekBar, whereas ChannelInfoBinding reads the
      // same ID as a ProgressBar. A layout with a plain ProgressBar under this ID fails with
      // ClassCastException at this assignment.
      AppCompatSeekBar programProgress = rootView.findViewById(R.id.program_progress);
      if (programProgress == null) {
        break missingId;
      }

      id = R.id.txt_program_end_time;
      TextView txtProgramEndTime = rootView.findViewById(R.id.txt_program_end_time);
      if (txtProgramEndTime == null) {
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

      // All six lookups succeeded. The root is cast to ConstraintLayout, and the cast throws if
      // the layout uses another root type.
      return new ProgramProgressBinding((ConstraintLayout) rootView, guidelinePausedEnd,
          guidelinePausedStart, programProgress, txtProgramEndTime, txtProgramStartTime,
          txtProgramTitle);
    }
    // The numeric ID left in id is turned back into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
