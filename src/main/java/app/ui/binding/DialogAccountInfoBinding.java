package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.easydeluxe.qd.R;

/**
 * Binds the views of dialog_account_info. The labels beside the three values have no ID and are
 * not looked up.
 */
public final class DialogAccountInfoBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * All five views are required, so a layout missing any of them fails in bind.
   */
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView txtAccountStatus;

  @NonNull
  public final TextView txtExpiryDate;

  @NonNull
  public final TextView txtUsername;

  /**
   * The parameter order must match the call in bind: the buttons first, then the three TextViews
   * in alphabetical order.
   */
  private DialogAccountInfoBinding(@NonNull FrameLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull TextView txtAccountStatus,
      @NonNull TextView txtExpiryDate, @NonNull TextView txtUsername) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.txtAccountStatus = txtAccountStatus;
    this.txtExpiryDate = txtExpiryDate;
    this.txtUsername = txtUsername;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument inflate here, so callers must always pass parent and attachToParent.
   */
  @NonNull
  public static DialogAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added only when asked to. parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_account_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccountInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in declaration order, so only the first missing view is reported.
    missingId: {
      // These IDs are camelCase, unlike the snake_case IDs of the other layouts, so the field
      // names match them without conversion.
      id = R.id.btnCancel;
      Button btnCancel = (Button) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = (Button) rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.txtAccountStatus;
      // The cast expects a TextView, so another view type under this ID throws ClassCastException.
      TextView txtAccountStatus = (TextView) rootView.findViewById(id);
      if (txtAccountStatus == null) {
        break missingId;
      }

      id = R.id.txtExpiryDate;
      TextView txtExpiryDate = (TextView) rootView.findViewById(id);
      if (txtExpiryDate == null) {
        break missingId;
      }

      id = R.id.txtUsername;
      TextView txtUsername = (TextView) rootView.findViewById(id);
      if (txtUsername == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws.
      return new DialogAccountInfoBinding((FrameLayout) rootView, btnCancel, btnConfirm,
          txtAccountStatus, txtExpiryDate, txtUsername);
    }
    // id still holds the ID whose lookup failed, because each failed check breaks out before id is
    // reassigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
