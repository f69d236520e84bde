/*
 * Holds the state of a details screen and fills it from coroutine jobs that post a movie, a series
 * or a YouTube stream URL into one-shot live events. Every load and show call first cancels the
 * running load job and the trailer job, so only the latest request can deliver a result.
 * Background jobs wait 500 ms before doing any work, so a quick series of requests fetches only
 * the last one. They check isActive again before posting, which drops results from jobs cancelled
 * while their fetch was running.
 */
package com.welbera.androidiptv.main.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.SingleLiveEvent
import app.repository.RemoteRepository
import com.commit451.youtubeextractor.Stream
import com.commit451.youtubeextractor.YouTubeExtractor
import com.welbera.dataprovider.models.AppItem
import com.welbera.dataprovider.models.Episode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

abstract class DetailsViewModel(private val repository: RemoteRepository): ViewModel() {

    var selectedVideoId: String? = null

    val titleData = SingleLiveEvent<String>()
    val detailsData = SingleLiveEvent<Any>()
    val videoUrlData = SingleLiveEvent<String>()
    val error = SingleLiveEvent<String>()

    /**
     * Tracks the movie or series fetch so the next load or show call can cancel it.
     */
    private var loadJob: Job? = null
    /**
     * Tracks the trailer extraction; it is cancelled on its own by every load and show call.
     */
    private var youtubeJob: Job? = null

    fun cancelLoadJob() {
        loadJob?.cancel()
    }

    fun cancelYoutubeJob() {
        youtubeJob?.cancel()
    }

    fun extractYoutubeVideo(videoId: String) {
        youtubeJob?.cancel()
        // The 500 ms delay works as a debounce: calling again within that window cancels this job
        // before extraction starts.
        youtubeJob = viewModelScope.launch(Dispatchers.IO) {
            delay(500L)
            if (!isActive) return@launch
            val extractor = YouTubeExtractor.Builder()
                    .build()
            try {
                // blockingGet holds the IO thread until extraction ends, and cancelling the job
                // does not stop it. Any exception is printed, and nothing is posted.
                val extraction = extractor.extract(videoId).blockingGet()
                if (extraction.streams.isNotEmpty()) {
                    // First stream that carries both video and audio
                    val stream = extraction.streams.filterIsInstance<Stream.VideoStream>()
                        .firstOrNull { !it.isVideoOnly }
                    stream?.let {
                        // The check runs after the blocking call, so a trailer that was cancelled
                        // while extracting is never posted.
                        if (isActive) videoUrlData.postValue(it.url)
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    fun showApp(app: AppItem) {
        // Cancels any pending load or trailer so a late result cannot overwrite the item shown
        // here.
        loadJob?.cancel()
        youtubeJob?.cancel()
        // Set directly with no delay, so the item shows at once instead of waiting behind a
        // debounce.
        detailsData.value = app
    }

    fun showEpisode(episode: Episode) {
        loadJob?.cancel()
        youtubeJob?.cancel()
        detailsData.value = episode
    }

    fun loadMovieInfo(movieId: Int) {
        loadJob?.cancel()
        youtubeJob?.cancel()
        // Any movie or series request made within 500 ms cancels this one, so only the last id is
        // fetched.
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            delay(500L)
            if (!isActive) return@launch
            val movie = repository.getMovieInfo(movieId)
            // Skips posting if a newer request or a show call cancelled this job while the fetch
            // was running.
            if (isActive) detailsData.postValue(movie)
        }
    }

    fun loadSeriesInfo(seriesId: Int) {
        loadJob?.cancel()
        youtubeJob?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            delay(500L)
            if (!isActive) return@launch
            val series = repository.getSeriesInfo(seriesId)
            if (isActive) detailsData.postValue(series)
        }
    }
}
