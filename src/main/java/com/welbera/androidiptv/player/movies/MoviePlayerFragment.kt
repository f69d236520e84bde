/*
 * Plays a film in the shared player screen once both the film record and the playing flag are
 * ready. onViewCreated observes movieData and playing, so whichever becomes ready second triggers
 * startMoviePlayback. It then requests the film by its navigation id. Each start also requests the
 * film's details, and their arrival sets the controller title. onResume restarts playback from the
 * saved position while playing is still true.
 */
package com.welbera.androidiptv.player.movies

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.event.dagger
import app.player.PlayerConfig
import com.easydeluxe.qd.R
import com.welbera.androidiptv.player.PlayerFragment
import com.welbera.dataprovider.models.Movie

class MoviePlayerFragment: PlayerFragment() {

    private val viewModel: MoviePlayerViewModel by viewModels{ factory }

    override val playbackViewModel: MoviePlayerViewModel
        get() = viewModel

    private val args by navArgs<MoviePlayerFragmentArgs>()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        dagger
            .moviesFactory()
            .createComponent()
            .inject(this)
    }

    override fun onResume() {
        super.onResume()

        // Restarts on return (the observers below do not fire again) while marked as playing
        if (viewModel.playing.value != true) {
            return
        }

        // If the film has not loaded yet nothing starts here; the movieData observer starts it
        // once it arrives.
        viewModel.movieData.value?.let(::startMoviePlayback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.movieData.observe(viewLifecycleOwner) { movie ->
            if (viewModel.playing.value == true && movie != null) {
                startMoviePlayback(movie)
            }
        }
        viewModel.playing.observe(viewLifecycleOwner) { started ->
            if (started) {
                viewModel.movieData.value?.let(::startMoviePlayback)
            }
        }
        viewModel.movieInfoData.observe(viewLifecycleOwner) { info ->
            controller.title = info.name
        }
        // The load is asynchronous; its result arrives through the movieData observer registered
        // above.
        viewModel.loadMovie(args.movie)
    }

    private fun startMoviePlayback(movie: Movie) {
        // With no user or server nothing starts and the details are not requested, so the title
        // stays unset.
        if (viewModel.user != null && viewModel.server != null) {
            mediaPlayer.setMediaOptions(PlayerConfig().apply {
                url = movie.movieUrl(viewModel.user!!, viewModel.server!!)
                isLive = false
                hideDelay = 3_000
                showControls = true
                progressDelay = 4_000
                isFullscreen = true
                isAutoPlay = true
                title = getString(R.string.app_name)
            })
            mediaPlayer.start(viewModel.position)
            // The details are fetched again on every start, so each resume reassigns the title.
            viewModel.loadMovieInfo(movie.streamId)
        }
    }
}
