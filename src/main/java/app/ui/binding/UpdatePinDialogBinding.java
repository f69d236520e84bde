/*
 * Binds the PIN-change dialog, rooted in a FrameLayout, and exposes a save button and three text
 * fields for old, new and confirmation entries. inflate loads the layout and calls bind. bind
 * looks up the button, then etConfirmPassword, etNewPassword and etOldPassword in that order, and
 * stores all of them. Any absent child stops binding with its resource name.
 */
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

public final class UpdatePinDialogBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etOldPassword;

  /**
   * Every argument is kept, so the holder exposes each view that bind confirmed.
   */
  private UpdatePinDialogBinding(@NonNull FrameLayout rootView, @NonNull Button btnSave,
      @NonNull EditText etConfirmPassword, @NonNull EditText etNewPassword,
      @NonNull EditText etOldPassword) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etConfirmPassword = etConfirmPassword;
    this.etNewPassword = etNewPassword;
    this.etOldPassword = etOldPassword;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The parent only supplies layout params during inflation; attachToParent true adds the root
   * with addView and needs a non-null parent.
   */
  @NonNull
  public static UpdatePinDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_update_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdatePinDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnSave;
      Button btnSave = (Button) rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      // Checked before the new and old password fields, so the confirmation field's absence is
      // reported first when several are missing.
      id = R.id.etConfirmPassword;
      EditText etConfirmPassword = (EditText) rootView.findViewById(id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.etNewPassword;
      EditText etNewPassword = (EditText) rootView.findViewById(id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.etOldPassword;
      EditText etOldPassword = (EditText) rootView.findViewById(id);
      if (etOldPassword == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a dialog layout with a different root class throws
      // ClassCastException here.
      return new UpdatePinDialogBinding((FrameLayout) rootView, btnSave, etConfirmPassword,
          etNewPassword, etOldPassword);
    }
    // id holds the first failing lookup; for example, etNewPassword when the button and the
    // confirmation field were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
