/*
 * Plays the episodes of one season in order through the player that PlayerFragment provides.
 * onViewCreated copies the season and, on first creation only, the start index from the navigation
 * arguments into the view model. onResume starts playback only when the view model reports
 * playing. playEpisode sets up the player for the current episode. Its listener moves to the next
 * episode on completion and calls playEpisode again, so a season plays on until its last episode.
 */
package com.welbera.androidiptv.player.series

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.auth.buildEpisodeUrl
import app.auth.logDebug
import app.event.dagger
import com.easydeluxe.qd.R
import com.welbera.androidiptv.player.PlayerFragment
import app.player.PlayerConfig
import app.player.PlayerController

class SeriesPlayerFragment : PlayerFragment() {

    private val args: SeriesPlayerFragmentArgs by navArgs()

    private val viewModel: SeriesPlayerViewModel by viewModels {
        factory
    }

    /**
     * Hands this view model to PlayerFragment under its shared property, so the base class and
     * this class use the same instance.
     */
    override val playbackViewModel: SeriesPlayerViewModel
        get() = viewModel

    /**
     * Does nothing unless an episode exists at episodeIndex and the view model holds both user and
     * server; in that case no options, listener or start call are made.
     */
    private fun playEpisode() {
        val episode = playbackViewModel.currentEpisode
        val user = playbackViewModel.user
        val server = playbackViewModel.server
        if (episode != null && user != null && server != null) {
            controller.title = episode.title
            mediaPlayer.setMediaOptions(PlayerConfig().apply {
                url = episode.buildEpisodeUrl(user, server)
                // Playback starts once prepared, at the position passed to start() below.
                isAutoPlay = true
                hideDelay = 3000
                showControls = true
                progressDelay = 4000
                keepScreenOn = true
                isFullscreen = true
                title = getString(R.string.app_name)
            })
            // The listener calls playEpisode again from inside itself, which sets new options and
            // a new listener for the next episode.
            mediaPlayer.setPlayerListener(object : PlayerController.PlayerListener {
                override fun onEvent(eventCode: Int, args: Int) {
                    // event 1005 signals that the current episode finished playing
                    if (eventCode == 1005) {
                        logDebug("Episode Completed")
                        // With 10 episodes, completing index 9 makes hasNextEpisode false, so
                        // playback stops after the last episode.
                        if (playbackViewModel.hasNextEpisode()) {
                            playbackViewModel.episodeIndex++
                            playbackViewModel.position = 0L
                            playEpisode()
                        }
                    }
                }
            })
            // Starts at the saved position; an episode reached by auto-advance starts at 0.
            mediaPlayer.start(playbackViewModel.position)
        }
    }

    override fun onResume() {
        super.onResume()
        // Null counts as not playing, so only a value of exactly true continues.
        if (playbackViewModel.playing.value != true) return
        if (playbackViewModel.currentEpisode != null) {
            playEpisode()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // season must be set here before anything reads currentEpisode, since it is lateinit. A
        // restored view keeps the episode that auto-advance reached.
        playbackViewModel.season = args.season
        if (savedInstanceState == null) playbackViewModel.episodeIndex = args.index
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs in onAttach, so the injected members are ready before onViewCreated uses the view
        // model.
        dagger.seriesFactory().createComponent().inject(this)
    }
}
