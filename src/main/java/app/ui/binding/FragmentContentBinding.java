/*
 * Binds the content screen's layout to typed references for its details panel and vertical
 * recycler list. The inflate overloads load the layout and delegate to bind. bind resolves the
 * details view before the list and stops with the missing ID at the first absence. The root must
 * be a ConstraintLayout, because bind casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.VerticalRecyclerView;

import com.easydeluxe.qd.R;
import com.welbera.androidiptv.views.DetailsView;

public final class FragmentContentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DetailsView details;

  @NonNull
  public final VerticalRecyclerView rvContent;

  private FragmentContentBinding(@NonNull ConstraintLayout rootView, @NonNull DetailsView details,
      @NonNull VerticalRecyclerView rvContent) {
    this.rootView = rootView;
    this.details = details;
    this.rvContent = rvContent;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach; the caller is then responsible for
   * placing getRoot into a hierarchy.
   */
  @NonNull
  public static FragmentContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.details;
      // DetailsView is a custom class, so an element with this ID but a different class fails the
      // cast with ClassCastException, not the missing-view exception.
      DetailsView details = (DetailsView) rootView.findViewById(id);
      if (details == null) {
        break missingId;
      }

      id = R.id.rv_content;
      VerticalRecyclerView rvContent = (VerticalRecyclerView) rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      return new FragmentContentBinding((ConstraintLayout) rootView, details, rvContent);
    }
    // If details is absent, the list is never looked up, and the message names details alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
