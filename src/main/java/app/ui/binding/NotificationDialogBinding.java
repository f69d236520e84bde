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
 * Binds the views of notification_dialog: a title and a scrollable message.
 */
public final class NotificationDialogBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from inflate or bind, which check both views first.
   */
  private NotificationDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView message,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.message = message;
    this.title = title;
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
  public static NotificationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added only when asked to. parent must then be non-null.
    View root = inflater.inflate(R.layout.notification_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // message is checked first, so it is the one reported if both views are missing.
    missingId: {
      id = R.id.message;
      // The cast throws if the view with this ID is not a TextView, rather than reaching the
      // missing-view report.
      TextView message = (TextView) rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws.
      return new NotificationDialogBinding((FrameLayout) rootView, message, title);
    }
    // id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
