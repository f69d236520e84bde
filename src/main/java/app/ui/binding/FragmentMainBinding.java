/*
 * Binds the main screen's layout: a backdrop view, background and logo images, a video preview, a
 * time text, and the root layout under a second name. The inflate overloads load the layout and
 * call bind. bind confirms nine children, among them two fragment container views, a sidebar
 * background image and a preview anchor that no field holds. The root is held twice: as the
 * private rootView that getRoot returns and as the public rootLayout, which are the same
 * ConstraintLayout instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.easydeluxe.qd.R;
import com.welbera.androidiptv.views.BackdropView;
import com.welbera.androidiptv.views.VideoView;

public final class FragmentMainBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackdropView backdropView;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final ImageView imgLogo;

  /**
   * The same object as rootView, obtained by casting the root rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final VideoView preview;

  @NonNull
  public final TextView txtTime;

  /**
   * Of the eleven arguments, dataContent, imgSidebarBg, navContent and previewAnchor are not
   * stored.
   */
  private FragmentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackdropView backdropView, @NonNull FragmentContainerView dataContent,
      @NonNull ImageView imgBackground, @NonNull ImageView imgLogo,
      @NonNull ImageView imgSidebarBg, @NonNull ConstraintLayout rootLayout,
      @NonNull FragmentContainerView navContent, @NonNull VideoView preview,
      @NonNull View previewAnchor, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.backdropView = backdropView;
    this.imgBackground = imgBackground;
    this.imgLogo = imgLogo;
    this.rootLayout = rootLayout;
    this.preview = preview;
    this.txtTime = txtTime;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no parent-derived layout params.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is a separate addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.backdropView;
      BackdropView backdropView = (BackdropView) rootView.findViewById(id);
      if (backdropView == null) {
        break missingId;
      }

      id = R.id.data_content;
      FragmentContainerView dataContent = (FragmentContainerView) rootView.findViewById(id);
      if (dataContent == null) {
        break missingId;
      }

      id = R.id.img_background;
      ImageView imgBackground = (ImageView) rootView.findViewById(id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = (ImageView) rootView.findViewById(id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.img_sidebar_bg;
      ImageView imgSidebarBg = (ImageView) rootView.findViewById(id);
      if (imgSidebarBg == null) {
        break missingId;
      }

      // rootLayout is the root view itself, taken by cast rather than findViewById, so it needs no
      // null check and leaves id untouched; a root of another class throws ClassCastException
      // here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.nav_content;
      FragmentContainerView navContent = (FragmentContainerView) rootView.findViewById(id);
      if (navContent == null) {
        break missingId;
      }

      id = R.id.preview;
      VideoView preview = (VideoView) rootView.findViewById(id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.preview_anchor;
      // Taken as a plain View with no cast, so an element of any type with this ID passes.
      View previewAnchor = rootView.findViewById(id);
      if (previewAnchor == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = (TextView) rootView.findViewById(id);
      if (txtTime == null) {
        break missingId;
      }

      return new FragmentMainBinding((ConstraintLayout) rootView, backdropView, dataContent,
          imgBackground, imgLogo, imgSidebarBg, rootLayout, navContent, preview, previewAnchor,
          txtTime);
    }
    // For example, if nav_content is absent, id still holds R.id.nav_content after the rootLayout
    // step, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
