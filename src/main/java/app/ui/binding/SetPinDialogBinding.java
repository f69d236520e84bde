/*
 * Binds the set-PIN dialog layout, whose root is a FrameLayout. It gives typed access to the close
 * and save buttons and two text fields, etPassword and etConfirm. inflate loads the layout and
 * calls bind. bind finds all four children, keeps every one and fails on the first that is
 * missing.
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

public final class SetPinDialogBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etConfirm;

  @NonNull
  public final EditText etPassword;

  private SetPinDialogBinding(@NonNull FrameLayout rootView, @NonNull Button btnClose,
      @NonNull Button btnSave, @NonNull EditText etConfirm, @NonNull EditText etPassword) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSave = btnSave;
    this.etConfirm = etConfirm;
    this.etPassword = etPassword;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The parent only supplies layout params during inflation; attachToParent true adds the root
   * with addView and so needs a non-null parent.
   */
  @NonNull
  public static SetPinDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_set_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetPinDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnClose;
      Button btnClose = (Button) rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = (Button) rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      // Lookups run btnClose, btnSave, etConfirm, etPassword; if both fields are absent, the
      // message names etConfirm, the earlier one.
      id = R.id.etConfirm;
      EditText etConfirm = (EditText) rootView.findViewById(id);
      if (etConfirm == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = (EditText) rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, not ConstraintLayout, so the layout's root type, this
      // cast and the rootView field type must change together.
      return new SetPinDialogBinding((FrameLayout) rootView, btnClose, btnSave, etConfirm,
          etPassword);
    }
    // id still holds the child whose lookup returned null, and no later lookups were attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
