package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.easydeluxe.qd.R;

/**
 * Binds the views of program_item, a focusable row holding one programme title.
 */
public final class ProgramItemBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so instances come only from inflate or bind, which check txtTitle first.
   */
  private ProgramItemBinding(@NonNull FrameLayout rootView, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.txtTitle = txtTitle;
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
  public static ProgramItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added only when asked to. parent must then be non-null.
    View root = inflater.inflate(R.layout.program_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // txt_title is the only lookup, so a failure always names it.
    missingId: {
      id = R.id.txt_title;
      // The cast throws if this view is not a TextView.
      TextView txtTitle = (TextView) rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws.
      return new ProgramItemBinding((FrameLayout) rootView, txtTitle);
    }
    // id still holds R.id.txt_title here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
