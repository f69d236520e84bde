package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.easydeluxe.qd.R;

/**
 * Binds the views of activity_main. host, the container of the navigation host fragment, is
 * required but not exposed.
 */
public final class ActivityMainBinding {
  /**
   * This is kept so getRoot() returns the very view that bind received.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * host is validated by bind but not stored.
   */
  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull FragmentContainerView host) {
    this.rootView = rootView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passing no parent means the root's layout_ attributes in the XML get no LayoutParams from a
   * parent.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added only when asked to. parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // The view is added after inflation, so the LayoutParams built from parent still apply.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The navigation host fragment is created by the FragmentContainerView itself, so host is only
    // checked here.
    missingId: {
      id = R.id.host;
      // findViewById searches rootView and all its descendants, so host may sit at any depth.
      FragmentContainerView host = (FragmentContainerView) rootView.findViewById(id);
      if (host == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws.
      return new ActivityMainBinding((FrameLayout) rootView, host);
    }
    // getResourceName gives the full package:type/entry name of the ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
