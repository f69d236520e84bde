/*
 * Gives typed access to the movie controller layout: a seek bar and four time or title texts.
 * inflate builds movie_controller without attaching it, attaches it only if asked, then calls
 * bind. bind checks seven IDs in order and throws, naming the first one missing. The two
 * guidelines must exist but are not kept, and there is no getRoot, so the root is reachable only
 * through what the caller holds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.easydeluxe.qd.R;

public final class MovieControllerBinding {
  /**
   * Bound from the movie_progress ID, so renaming either the field or the layout ID needs the
   * other side checked.
   */
  public final AppCompatSeekBar progress;

  public final TextView txtCurrentTime;

  public final TextView txtPlayingTime;

  public final TextView txtTitle;

  public final TextView txtTotalTime;

  private MovieControllerBinding(ConstraintLayout rootView,
      Guideline guideline1, Guideline guideline2,
      AppCompatSeekBar progress, TextView txtCurrentTime,
      TextView txtPlayingTime, TextView txtTitle, TextView txtTotalTime) {
    this.progress = progress;
    this.txtCurrentTime = txtCurrentTime;
    this.txtPlayingTime = txtPlayingTime;
    this.txtTitle = txtTitle;
    this.txtTotalTime = txtTotalTime;
  }

  public static MovieControllerBinding bind(View rootView) {
    int id;
    // The order of checks decides which ID is reported. For example, with guideline2 and txt_title
    // both absent, only guideline2 is named, because its check comes first.
    missingId: {
      id = R.id.guideline1;
      Guideline guideline1 = rootView.findViewById(R.id.guideline1);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(R.id.guideline2);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.movie_progress;
      AppCompatSeekBar progress = rootView.findViewById(R.id.movie_progress);
      if (progress == null) {
        break missingId;
      }

      id = R.id.txt_current_time;
      TextView txtCurrentTime = rootView.findViewById(R.id.txt_current_time);
      if (txtCurrentTime == null) {
        break missingId;
      }

      id = R.id.txt_playing_time;
      TextView txtPlayingTime = rootView.findViewById(R.id.txt_playing_time);
      if (txtPlayingTime == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = rootView.findViewById(R.id.txt_title);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_total_time;
      TextView txtTotalTime = rootView.findViewById(R.id.txt_total_time);
      if (txtTotalTime == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, otherwise ClassCastException is
      // thrown after all lookups pass.
      return new MovieControllerBinding((ConstraintLayout) rootView, guideline1, guideline2,
          progress, txtCurrentTime, txtPlayingTime, txtTitle, txtTotalTime);
    }
    // id still holds the ID whose lookup broke out of the block, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static MovieControllerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root itself. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.movie_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
