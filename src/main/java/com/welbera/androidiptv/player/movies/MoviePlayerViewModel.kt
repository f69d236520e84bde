/*
 * Loads a film and its details for the movie player and exposes them as read-only LiveData backed
 * by private mutable holders. Both loads run as coroutines in viewModelScope on the main
 * dispatcher. Values are therefore set on the main thread, and pending work is cancelled when the
 * view model is cleared.
 */
package com.welbera.androidiptv.player.movies

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.repository.MovieRepository
import app.repository.RemoteRepository
import app.event.SettingsStore
import com.welbera.androidiptv.player.PlaybackViewModel
import com.welbera.dataprovider.models.Movie
import com.welbera.dataprovider.models.MovieInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MoviePlayerViewModel constructor(
    private val movieRepository: MovieRepository,
    settings: SettingsStore,
    private val remoteRepository: RemoteRepository
) : PlaybackViewModel(settings) {

    private val _movieData = MutableLiveData<Movie>()
    val movieData: LiveData<Movie>
        get() = _movieData

    private val _movieInfoData = MutableLiveData<MovieInfo>()
    val movieInfoData: LiveData<MovieInfo>
        get() = _movieInfoData


    fun loadMovie(id: Int) {
        viewModelScope.launch(Dispatchers.Main) {
            // Each call launches a separate load, so overlapping calls can finish in any order and
            // the last to complete wins.
            _movieData.value = movieRepository.getMovie(id)
        }
    }

    fun loadMovieInfo(id: Int) {
        viewModelScope.launch(Dispatchers.Main) {
            // A null result leaves the previous details, and the title built from them, unchanged.
            remoteRepository.getMovieInfo(id)?.let { info ->
                _movieInfoData.value = info
            }
        }
    }
}
