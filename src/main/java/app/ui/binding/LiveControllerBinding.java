/*
 * Binds the live_controller layout, joining direct views with two nested bindings: pausedView and
 * playingView are child layouts whose own bind methods are called on the found subviews, yielding
 * ProgramProgressBinding and ChannelInfoBinding fields. inflate builds the tree and passes its
 * root to bind, which checks the guideline, both nested roots, the switcher and the current-time
 * text in that order. A missing ID ends the lookups with a NullPointerException naming it, and the
 * root must be a ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.easydeluxe.qd.R;

/**
 * A View Binding class for `live_controller.xml`
 */
public final class LiveControllerBinding {

    @NonNull
    public final TextView currentTime;

    /**
     * Holds a nested binding rather than a view; its fields are the children found inside the
     * R.id.pausedView subtree.
     */
    @NonNull
    public final ProgramProgressBinding pausedView;

    @NonNull
    public final ChannelInfoBinding playingView;

    @NonNull
    public final ViewSwitcher switcher;

    /**
     * guideline1 and rootView are accepted but not assigned; the guideline still must exist, since
     * bind fails without it.
     */
    private LiveControllerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Guideline guideline1,
            @NonNull ProgramProgressBinding pausedView,
            @NonNull ChannelInfoBinding playingView,
            @NonNull ViewSwitcher switcher,
            @NonNull TextView currentTime) {
        this.pausedView = pausedView;
        this.playingView = playingView;
        this.switcher = switcher;
        this.currentTime = currentTime;
    }

    @NonNull
    public static LiveControllerBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so parent only supplies layout params; when attachToParent is true
        // the root is added afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.live_controller, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveControllerBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The guideline is required even though no field keeps it, so a layout without
            // R.id.guideline1 fails binding.
            id = R.id.guideline1;
            Guideline guideline1 = rootView.findViewById(id);
            if (guideline1 == null) {
                break missingId;
            }

            id = R.id.pausedView;
            View pausedView = rootView.findViewById(id);
            if (pausedView == null) {
                break missingId;
            }
            // The nested bind runs before the remaining lookups here, so a view missing inside the
            // paused subtree throws from ProgramProgressBinding.bind, with its own message, before
            // switcher or current time are checked.
            ProgramProgressBinding pausedViewBinding = ProgramProgressBinding.bind(pausedView);

            id = R.id.playingView;
            View playingView = rootView.findViewById(id);
            if (playingView == null) {
                break missingId;
            }
            // Same pattern for the playing subtree: a failure inside ChannelInfoBinding.bind
            // propagates out of this method directly, not through the break below.
            ChannelInfoBinding playingViewBinding = ChannelInfoBinding.bind(playingView);

            id = R.id.switcher;
            ViewSwitcher switcher = rootView.findViewById(id);
            if (switcher == null) {
                break missingId;
            }

            id = R.id.txt_current_time;
            TextView currentTime = rootView.findViewById(id);
            if (currentTime == null) {
                break missingId;
            }

            // The root cast to ConstraintLayout happens only after all lookups succeed, so a wrong
            // root type shows as ClassCastException, not as a missing ID.
            return new LiveControllerBinding(
                    (ConstraintLayout) rootView,
                    guideline1,
                    pausedViewBinding,
                    playingViewBinding,
                    switcher,
                    currentTime);
        }
        // Reached only through a break, so id names the last ID looked up, the one that was not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
