/*
 * Base fragment that shows the selected item in a DetailsView supplied by the subclass. It also
 * drives the backdrop held by a MainViewModel shared through the parent fragment. onViewCreated
 * ties three LiveData streams of the subclass view model to the view lifecycle: a video URL feed
 * and a details feed that both update the backdrop, and an error feed shown as toasts. The helpers
 * post a seasons navigation event or play a movie, either in the in-app player or in an external
 * package.
 */
package com.welbera.androidiptv.main.details

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.auth.readableDuration
import app.di.ViewModelFactory
import app.event.Backdrop
import app.event.formattedRating
import app.event.openWith
import com.welbera.androidiptv.main.MainFragmentDirections
import com.welbera.androidiptv.main.MainViewModel
import com.welbera.androidiptv.main.navigation.NavigationEvent
import com.welbera.androidiptv.main.navigation.seasons.SeasonsNavigationFragment
import com.welbera.androidiptv.main.series.episodes.EpisodesFragment
import com.welbera.androidiptv.views.DetailsView
import com.welbera.dataprovider.models.AppItem
import com.welbera.dataprovider.models.Episode
import com.welbera.dataprovider.models.Movie
import com.welbera.dataprovider.models.MovieInfo
import com.welbera.dataprovider.models.SeriesInfo

abstract class DetailsFragment(
    val factory: ViewModelFactory
) : Fragment() {
    abstract val details : DetailsView
    abstract val contentViewModel: DetailsViewModel
    /**
     * Scoped to the parent fragment, so sibling fragments share one instance;
     * requireParentFragment throws if this fragment has no parent.
     */
    val mainViewModel by viewModels<MainViewModel>(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { factory }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each value from videoUrlData replaces the backdrop, with null passed as its first
        // argument.
        contentViewModel.videoUrlData.observe(viewLifecycleOwner) {
            mainViewModel.backdrop.value = Backdrop(null, it)
        }
        contentViewModel.detailsData.observe(viewLifecycleOwner) {
            // The title line is filled only while no video is selected. setLogo after the when
            // runs for every value, including types that no branch matches, and those leave the
            // view uncleared.
            when (it) {
                is MovieInfo -> {
                    details.clear()
                    if (contentViewModel.selectedVideoId == null)
                        details.setLine1(it.name)
                    details.setLine2("${it.formattedRating}   ${it.readableDuration()}")
                    details.setLine3(it.plot)
                    it.coverBig.let { url -> mainViewModel.backdrop.value = Backdrop(url) }
                    // A missing or blank trailer triggers no extraction; a non-blank one is handed
                    // to extractYoutubeVideo.
                    it.trailer?.let { url ->
                        if (!url.isBlank()) {
                            contentViewModel.extractYoutubeVideo(url)
                        }
                    }
                }
                is SeriesInfo -> {
                    details.clear()
                    if (contentViewModel.selectedVideoId == null)
                        details.setLine1(it.name)
                    details.setLine2("${it.formattedRating}    ${it.seasonsCount} Seasons")
                    details.setLine3(it.plot)
                    mainViewModel.backdrop.value = Backdrop(it.cover)
                    it.trailer.let { url ->
                        if (url.isNotBlank())
                            contentViewModel.extractYoutubeVideo(url)
                    }
                }
                is Episode -> {
                    details.clear()
                    details.setLine1(it.title)
                    details.setLine2("Season ${it.season}, Episode ${it.episodeNum}")
                    details.setLine3(it.info?.plot)
                    // An episode without info or cover gets an empty backdrop URL rather than
                    // keeping the previous backdrop.
                    val url = it.info?.cover ?: ""
                    mainViewModel.backdrop.value = Backdrop(url)
                }
                is AppItem -> {
                    details.clear()
                    details.setLine1(it.name)
                    // Apps have no second line and do not change the backdrop.
                    details.setLine2(null)
                    details.setLine3(it.description)
                }
            }
            details.setLogo(contentViewModel.selectedVideoId)
        }
        contentViewModel.error.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }
    }

    protected fun navigateToSeasons(seriesId: Int) {
        // Pairs SeasonsNavigationFragment with the series id under the key "series", and
        // EpisodesFragment with no arguments.
        mainViewModel.navigationEvents.value = NavigationEvent(
            SeasonsNavigationFragment::class.java to bundleOf("series" to seriesId),
            EpisodesFragment::class.java to null, true
        )
    }

    fun playMovie(movie: Movie) {
        // An empty package name selects the in-app player, reached through navigation by streamId.
        // Any other value builds the stream URL from the stored user and server, which throws if
        // either is null, and opens it with that package.
        if (mainViewModel.playerConfig.packageName == "") {
            findNavController().navigate(
                MainFragmentDirections.moviePlayer(movie.streamId)
            )
        } else {
            val url = movie.movieUrl(
                mainViewModel.user!!,
                mainViewModel.server!!
            )
            requireContext().openWith(
                url = url,
                packageName = mainViewModel.playerConfig.packageName
            )
        }
    }

    private var cache: HashMap<Any, Any>? = null

    open fun clearCache() {
        cache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}
