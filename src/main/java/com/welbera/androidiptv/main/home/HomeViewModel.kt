/*
 * Backs a home screen. loadData fetches notifications, top picks, new movies, new series and apps
 * one after another on the IO dispatcher. Each successful result is posted to its own LiveData,
 * and each failure posts a message to error. loadMovie fetches a single movie and posts it through
 * a one-shot event. getCategories returns a fixed list of row ids and titles.
 */
package com.welbera.androidiptv.main.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth.Resource
import app.event.SingleLiveEvent
import app.model.Row
import app.repository.AppRepository
import app.repository.MovieRepository
import app.repository.RemoteRepository
import com.welbera.androidiptv.main.content.ContentViewModel
import com.welbera.dataprovider.models.AppItem
import com.welbera.dataprovider.models.AppNotification
import com.welbera.dataprovider.models.Movie
import com.welbera.dataprovider.models.Trending
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeViewModel(
    private val repository: AppRepository,
    remoteRepository: RemoteRepository,
    private val movieRepository: MovieRepository

) : ContentViewModel(remoteRepository) {
    /**
     * Callers see these as read-only LiveData, but each is backed by a MutableLiveData that the
     * load methods cast back to in order to post values.
     */
    val notifications: LiveData<List<AppNotification>> = MutableLiveData()
    val topPicks: LiveData<List<Trending>> = MutableLiveData()
    val newMovies: LiveData<List<Trending>> = MutableLiveData()
    val newSeries: LiveData<List<Trending>> = MutableLiveData()
    val apps: LiveData<List<AppItem>> = MutableLiveData()
    /**
     * As a SingleLiveEvent, each posted movie is meant to be delivered once rather than replayed
     * to new observers.
     */
    val movieEvent = SingleLiveEvent<Movie>()




    /**
     * All five loads run in sequence inside one coroutine, so a slow call delays the rest. A
     * non-success status only posts an error and does not stop the later loads.
     */
    fun loadData() {
        viewModelScope.launch(Dispatchers.IO) {
            loadNotifications()
            loadTopPicks()
            loadNewMovies()
            loadNewSeries()
            loadApps()
        }
    }

    fun loadMovie(movieId:Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val movie = movieRepository.getMovie(movieId)
            // postValue is used because this coroutine runs on the IO dispatcher, off the main
            // thread.
            movieEvent.postValue(movie)
        }
    }

    private suspend fun loadNewMovies(){
        val response = repository.newMovies()
        if (response.status == Resource.Status.SUCCESS) {
            (newMovies as MutableLiveData<List<Trending>>).postValue(response.data)
        } else {
            error.postValue("Error getting data")
        }
    }

    private suspend fun loadNewSeries(){
        val response = repository.newSeries()
        if (response.status == Resource.Status.SUCCESS) {
            (newSeries as MutableLiveData<List<Trending>>).postValue(response.data)
        } else {
            error.postValue("Error getting new series")
        }
    }

    private suspend fun loadNotifications() {
        val response = repository.notifications()
        if (response.status == Resource.Status.SUCCESS) {
            (notifications as MutableLiveData<List<AppNotification>>).postValue(response.data)
        } else {
            error.postValue("Error getting notifications")
        }
    }

    private suspend fun loadTopPicks() {
        val response = repository.topPicks()
        if (response.status == Resource.Status.SUCCESS) {
            (topPicks as MutableLiveData<List<Trending>>).postValue(response.data)
        } else {
            error.postValue("Error getting Top Picks")
        }
    }

    private suspend fun loadApps() {
        val response = repository.apps()
        if (response.status == Resource.Status.SUCCESS) {
            (apps as MutableLiveData<List<AppItem>>).postValue(response.data)
        } else {
            error.postValue("Error get apps")
        }
    }

    /**
     * The list order and the ids differ. For example, "Today's Top Picks" is second in the list
     * but has id 4.
     */
    fun getCategories() : List<Row> {
        return listOf<Row>(
            Row(1,"News & Updates"),
            Row(4,"Today's Top Picks"),
            Row(2,"New Movies For You"),
            Row(3,"New Series For You"),
            Row(5,"New Apps For You")
            )
    }
}
