/*
 * Binds the fragment_search layout: inflate builds the view tree and passes its root to bind,
 * which finds the details view, the horizontal result list and the search view, then hands them
 * with the root to the private constructor. Unlike bindings without a stored root, this one keeps
 * the root ConstraintLayout and returns it from getRootView. The first ID not found ends binding
 * with a NullPointerException naming that resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.HorizontalRecyclerView;

import com.easydeluxe.qd.R;
import com.welbera.androidiptv.views.DetailsView;
import com.welbera.androidiptv.views.SearchView;

/**
 * A View Binding class for `fragment_search.xml`
 */
public final class SearchBinding {

    /**
     * The only field set from the root argument; getRootView returns it, so a fragment can hand
     * this view back as its content.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DetailsView detailsView;

    @NonNull
    public final HorizontalRecyclerView rvSearch;

    @NonNull
    public final SearchView searchView;

    private SearchBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull DetailsView detailsView,
            @NonNull HorizontalRecyclerView rvSearch,
            @NonNull SearchView searchView) {
        this.rootView = rootView;
        this.detailsView = detailsView;
        this.rvSearch = rvSearch;
        this.searchView = searchView;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static SearchBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params here; attaching is done afterwards when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The ID is R.id.details while the field is named detailsView; a rename on either side
            // must keep that mapping.
            id = R.id.details;
            DetailsView details = rootView.findViewById(id);
            if (details == null) {
                break missingId;
            }

            id = R.id.rv_search;
            HorizontalRecyclerView rvSearch = rootView.findViewById(id);
            if (rvSearch == null) {
                break missingId;
            }

            id = R.id.search_view;
            SearchView searchView = rootView.findViewById(id);
            if (searchView == null) {
                break missingId;
            }

            // The root cast comes last, so a complete layout whose root is not a ConstraintLayout
            // throws ClassCastException rather than the missing-ID exception.
            return new SearchBinding((ConstraintLayout) rootView, details, rvSearch, searchView);
        }
        // id still holds the failed lookup's ID here, e.g. R.id.rv_search when the list is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
