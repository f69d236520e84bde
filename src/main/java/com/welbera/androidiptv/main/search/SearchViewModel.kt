/*
 * Backs the search screen: search replaces the results LiveData for each query, while loadChannel
 * and loadMovie fetch one item on the IO dispatcher and post it. Since results is swapped rather
 * than updated, observers must re-subscribe after every search call.
 */
package com.welbera.androidiptv.main.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Config
import androidx.paging.PagedList
import androidx.paging.toLiveData
import app.event.SingleLiveEvent
import app.repository.ChannelRepository
import app.repository.MovieRepository
import app.repository.RemoteRepository
import app.repository.SearchRepository
import com.welbera.androidiptv.main.details.DetailsViewModel
import com.welbera.dataprovider.models.Channel
import com.welbera.dataprovider.models.Movie
import com.welbera.dataprovider.models.SearchResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchViewModel(
    private val searchRepository: SearchRepository,
    remoteRepository: RemoteRepository,
    private val channelRepository: ChannelRepository,
    private val movieRepository: MovieRepository
) : DetailsViewModel(remoteRepository) {
    /**
     * Each search assigns a new object here, so observers of the previous one receive nothing
     * further.
     */
    var results: LiveData<PagedList<SearchResult>> = MutableLiveData()
        private set

    val channelLiveData = SingleLiveEvent<Channel?>()
    val movieLiveData = SingleLiveEvent<Movie?>()

    fun loadChannel(id: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is needed because this runs off the main thread.
            channelLiveData.postValue(channelRepository.getChannel(id))
        }
    }

    fun loadMovie(id: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            movieLiveData.postValue(movieRepository.getMovie(id))
        }
    }

    fun search(query: String) {
        // A query like "ab" gets an empty LiveData that never emits; "abc" pages 30 items at a
        // time, loads 60 first and keeps at most 150.
        results = if (query.length >= 3) {
            searchRepository.pagedSearch(query)
                .toLiveData(
                    Config(
                        pageSize = 30,
                        prefetchDistance = 60,
                        initialLoadSizeHint = 60,
                        maxSize = 150,
                        enablePlaceholders = true
                    )
                )
        } else {
            MutableLiveData()
        }
    }
}
