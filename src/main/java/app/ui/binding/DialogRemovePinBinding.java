package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.easydeluxe.qd.R;

/**
 * Binds the views of dialog_remove_pin. The root must be a FrameLayout, or the cast in bind throws.
 */
public final class DialogRemovePinBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etPassword;

  /**
   * Private, so instances come only from inflate or bind, which check every view first; no field
   * is ever null.
   */
  private DialogRemovePinBinding(@NonNull FrameLayout rootView, @NonNull Button btnClose,
      @NonNull Button btnSave, @NonNull EditText etPassword) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSave = btnSave;
    this.etPassword = etPassword;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * parent, even when not attached, supplies the layout params, so the root keeps its
   * layout_width, layout_height and margins.
   */
  @NonNull
  public static DialogRemovePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added only when asked to. parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_remove_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemovePinBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in declaration order, so only the first missing view is reported.
    missingId: {
      id = R.id.btnClose;
      // If the view with this ID is not a Button, the cast throws instead of reaching the
      // missing-view report.
      Button btnClose = (Button) rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = (Button) rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = (EditText) rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws.
      return new DialogRemovePinBinding((FrameLayout) rootView, btnClose, btnSave, etPassword);
    }
    // id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without one of these views fails here, at bind time, not at first use of the view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
