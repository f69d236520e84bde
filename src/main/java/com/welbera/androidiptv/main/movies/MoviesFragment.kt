/*
 * Shows movies in a five-column grid, loads details for the focused movie and plays the clicked
 * one. Startup loads category -1 and observes pagedMovies. An Int event from the main view model
 * switches category. The old observer is dropped, a new paged list is built and then observed
 * again. Re-observing is needed because loadMovies replaces the pagedMovies object instead of
 * posting to it.
 */
package com.welbera.androidiptv.main.movies

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.leanback.widget.BaseGridView
import app.di.ViewModelFactory
import com.welbera.androidiptv.main.content.ContentFragment
import com.welbera.androidiptv.main.movies.ondemand.MoviePosterAdapter
import com.welbera.dataprovider.models.Movie

class MoviesFragment(factory: ViewModelFactory,
                     private val movieAdapter: MoviePosterAdapter): ContentFragment(factory) {

    private val viewModel: MoviesViewModel by viewModels { factory }
    override val contentViewModel: MoviesViewModel get() = viewModel

    /**
     * Focus asks the view model for details by the movie's streamId.
     */
    private val onMovieFocused = { movie: Movie ->
        contentViewModel.loadMovieInfo(movie.streamId)
    }

    private val onMovieClicked = { movie: Movie ->
        playMovie(movie)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        movieAdapter.apply {
            focusListener = onMovieFocused
            clickListener = onMovieClicked
        }
        mainViewModel.events.observe(viewLifecycleOwner) {
            when (it) {
                is Int -> loadCategory(it)
            }
        }
        binding.rvContent.apply {
            setNumColumns(5)
            windowAlignment = BaseGridView.WINDOW_ALIGN_NO_EDGE
            // The focused row is kept 32% down the grid, even at the top and bottom.
            windowAlignmentOffsetPercent = 32f
            setWindowAlignmentPreferKeyLineOverLowEdge(true)
            adapter = movieAdapter
        }

        // Loading must come before observeMovies, which reads pagedMovies at call time and would
        // otherwise observe the empty initial LiveData.
        if (!isViewDestroyed) contentViewModel.loadMovies(-1)
        observeMovies()
    }

    private fun loadCategory(categoryId: Int) {
        contentViewModel.apply {
            // Must run before loadMovies replaces the field, or the old LiveData stays observed
            // and keeps pushing its lists.
            pagedMovies.removeObservers(viewLifecycleOwner)
            loadMovies(categoryId)
        }
        observeMovies()
    }

    private fun observeMovies() {
        contentViewModel
            .pagedMovies
            .observe(viewLifecycleOwner) { movies ->
                movieAdapter.submitList(movies) {
                    // Runs once each submitted list is applied, so a new category starts focused
                    // on its first movie.
                    movieAdapter.focusItem(0)
                }            }
    }

}
