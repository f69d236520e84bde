/*
 * Turns the repository's paged movie source for a category into LiveData of PagedList. Each
 * loadMovies call replaces pagedMovies with a new object, so callers must observe it again.
 */
package com.welbera.androidiptv.main.movies

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import androidx.paging.toLiveData
import app.repository.MovieRepository
import app.repository.RemoteRepository
import com.welbera.androidiptv.main.content.ContentViewModel
import com.welbera.dataprovider.models.Movie

class MoviesViewModel(
    private val movieRepository: MovieRepository,
    remoteRepository: RemoteRepository) : ContentViewModel(remoteRepository) {

    /**
     * Starts as an empty MutableLiveData that never emits until loadMovies runs.
     */
    var pagedMovies: LiveData<PagedList<Movie>> = MutableLiveData()
        private set

    fun loadMovies(categoryId: Int) {
        val dataSource = movieRepository.getMoviesPaged(categoryId)
        // Pages of 50 are loaded, 100 at first, with fetching starting within 100 items of an
        // edge. Placeholders make the list report its full size. Paging requires maxSize of at
        // least pageSize plus twice prefetchDistance, 50 + 2 × 100 = 250, which this exactly
        // meets.
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setPageSize(50)
            .setInitialLoadSizeHint(100)
            .setPrefetchDistance(100)
            .setMaxSize(250)
            .build()

        pagedMovies = dataSource.toLiveData(config = config)
    }

}
