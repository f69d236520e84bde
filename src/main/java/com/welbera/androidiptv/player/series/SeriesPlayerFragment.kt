package com.welbera.androidiptv.player.series

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.navArgs
import app.iptv.common.auth.buildEpisodeUrl
import app.iptv.common.auth.logDebug
import app.iptv.ui.event.fragmentComponent
import com.easydeluxe.qd.R
import com.welbera.androidiptv.player.PlayerFragment
import app.iptv.player.PlayerConfig
import app.iptv.player.PlayerController

class SeriesPlayerFragment : PlayerFragment() {

    private val args: SeriesPlayerFragmentArgs by navArgs()

    private val viewModel: SeriesPlayerViewModel by viewModels {
        factory
    }

    override val playbackViewModel: SeriesPlayerViewModel
        get() = viewModel

    private fun playEpisode() {
        // Does nothing unless episode, user and server are all present, so a missing session or an
        // index past the season's end plays nothing.
        val episode = playbackViewModel.currentEpisode
        val user = playbackViewModel.user
        val server = playbackViewModel.server
        if (episode != null && user != null && server != null) {
            val episodeUrl = buildEpisodeUrl(episode, user, server)
            val playerConfig = PlayerConfig().apply {
                url = episodeUrl
                // Playback does not start on prepare; the player is prepared and then seeked to
                // the saved position.
                autoPlay = false
                controlsTimeoutMs = 3000
                showControls = true
                loadTimeoutMs = 4000
                keepScreenOn = true
                fullscreen = true
                title = getString(R.string.app_name)
            }

            mediaPlayer.prepare(playerConfig)
            // The listener is set again on every call, so each episode that starts replaces the
            // previous one's listener.
            mediaPlayer.setOnEventListener(object : PlayerController.OnEventListener {
                override fun onEvent(eventCode: Int, args: Int) {
                    // event 1005 signals that the current episode finished playing
                    if (eventCode == 1005) {
                        logDebug("Episode Completed")
                        // After the last episode of the season nothing further is played.
                        if (playbackViewModel.hasNextEpisode()) {
                            // The index is advanced before the recursive call so currentEpisode
                            // resolves to the next episode.
                            playbackViewModel.episodeIndex++
                            playEpisode()
                        }
                    }
                }
            })
            // The same saved position is applied to every episode, including ones reached by
            // auto-advance.
            mediaPlayer.seekTo(playbackViewModel.position)
        }
    }

    override fun onResume() {
        super.onResume()
        // Playback restarts on resume only when the view model reports it was playing.
        if (playbackViewModel.playing.value != true) return
        if (playbackViewModel.currentEpisode != null) {
            playEpisode()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // season must be set here before anything reads currentEpisode, since it is lateinit.
        playbackViewModel.season = args.season
        playbackViewModel.episodeIndex = args.index
        controller.setTitle(playbackViewModel.currentEpisode?.title)
        // The first episode starts 3000 ms after the view is created, not immediately.
        view.postDelayed(::playEpisode, 3000)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must happen before the viewModels factory is first used.
        fragmentComponent.playerComponent().builder().inject(this)
    }
}
