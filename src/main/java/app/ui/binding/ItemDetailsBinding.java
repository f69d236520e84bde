/*
 * Binds the views of the item_details layout to typed final fields: inflate builds the view tree
 * and hands its root to bind, which finds the logo image and three text lines by ID and passes
 * them to the private constructor. bind stops at the first ID it cannot find and throws a
 * NullPointerException naming it, so a returned binding always holds all four views.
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

import com.easydeluxe.qd.R;

/**
 * A View Binding class for `item_details.xml`
 */
public final class ItemDetailsBinding {

    @NonNull
    public final TextView line1;

    @NonNull
    public final TextView line2;

    @NonNull
    public final TextView line3;

    @NonNull
    public final ImageView logo;

    /**
     * rootView and details both receive the same root view cast to ConstraintLayout; neither is
     * assigned, so only logo and the three lines are reachable from a binding.
     */
    private ItemDetailsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView logo,
            @NonNull ConstraintLayout details,
            @NonNull TextView line1,
            @NonNull TextView line2,
            @NonNull TextView line3) {
        this.logo = logo;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
    }

    @NonNull
    public static ItemDetailsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the parent supply the root's layout params
        // without adding it; when attachToParent is true the view is added afterwards, so parent
        // must then be non-null.
        View root = inflater.inflate(R.layout.item_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDetailsBinding bind(@NonNull View rootView) {
        // id is set before each lookup so that after a break it still holds the ID that failed,
        // e.g. a missing txt_line2 leaves id equal to R.id.txt_line2.
        int id;
        missingId:
        {
            id = R.id.img_item_logo;
            ImageView logo = rootView.findViewById(id);
            if (logo == null) {
                break missingId;
            }

            // This cast runs after only the logo lookup, so a root that is not a ConstraintLayout
            // fails here with ClassCastException before the text lines are checked.
            ConstraintLayout details = (ConstraintLayout) rootView;

            id = R.id.txt_line1;
            TextView line1 = rootView.findViewById(id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.txt_line2;
            TextView line2 = rootView.findViewById(id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.txt_line3;
            TextView line3 = rootView.findViewById(id);
            if (line3 == null) {
                break missingId;
            }

            return new ItemDetailsBinding(
                    (ConstraintLayout) rootView, logo, details, line1, line2, line3);
        }
        // Reached only through a break; getResourceName turns the integer ID into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
