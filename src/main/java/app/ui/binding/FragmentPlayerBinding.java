/*
 * Binds the player layout, exposing a video view and an information text alongside the root.
 * inflate loads the layout and hands it to bind. bind finds the text before the video view, stores
 * both and fails on the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.easydeluxe.qd.R;
import com.welbera.androidiptv.views.VideoView;

public final class FragmentPlayerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtInfo;

  @NonNull
  public final VideoView videoView;

  private FragmentPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView txtInfo,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.txtInfo = txtInfo;
    this.videoView = videoView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates against parent only for layout params; attaching is a separate addView, so a caller
   * passing true must supply a parent.
   */
  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.txt_info;
      TextView txtInfo = (TextView) rootView.findViewById(id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.videoView;
      // VideoView here is the imported custom class, not android.widget.VideoView, so the cast
      // expects that type.
      VideoView videoView = (VideoView) rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      return new FragmentPlayerBinding((ConstraintLayout) rootView, txtInfo, videoView);
    }
    // If txt_info is missing, the videoView lookup never runs, so the message can only name the
    // first absent of the two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
