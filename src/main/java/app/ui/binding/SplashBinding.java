/*
 * Binds the fragment_splash layout, whose FrameLayout root and single VideoView are kept; inflate
 * builds the tree and calls bind, which throws a NullPointerException naming R.id.videoView if
 * that view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.easydeluxe.qd.R;

/**
 * A View Binding class for `fragment_splash.xml`
 */
public final class SplashBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final VideoView videoView;

    private SplashBinding(
            @NonNull FrameLayout rootView,
            @NonNull VideoView videoView) {
        this.rootView = rootView;
        this.videoView = videoView;
    }

    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static SplashBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true the root is added to parent after inflation, which requires
        // parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects a FrameLayout root containing a VideoView under R.id.videoView; anything else fails
     * with NullPointerException or ClassCastException.
     */
    @NonNull
    public static SplashBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.videoView;
            VideoView videoView = rootView.findViewById(id);
            if (videoView == null) {
                break missingId;
            }

            // The FrameLayout cast is applied only after the video view was found.
            return new SplashBinding((FrameLayout) rootView, videoView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
