/*
 * Plays a recorded catch-up programme in the shared player screen. Dagger injection in onAttach
 * supplies what the lazily built view model is made from. onViewCreated copies the navigation
 * argument into the view model and sets the controller title. onResume then starts the stream only
 * while the view model's playing flag is true. startPlayback builds the catch-up URL from the view
 * model's user and server plus the channel argument.
 */
package com.welbera.androidiptv.player.catchup

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.auth.buildCatchupUrl
import app.event.dagger
import app.player.PlayerConfig
import com.easydeluxe.qd.R
import com.welbera.androidiptv.player.PlayerFragment

class CatchupPlayerFragment: PlayerFragment() {

    private val viewModel: CatchupPlayerViewModel by viewModels{ factory }

    override val playbackViewModel: CatchupPlayerViewModel
        get() = viewModel

    private val args by navArgs<CatchupPlayerFragmentArgs>()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The view model is created lazily through factory on first access, so injecting here
        // comes before any later callback reads viewModel.
        dagger
            .catchupFactory()
            .createComponent()
            .inject(this)
    }

    override fun onResume() {
        super.onResume()

        // Starts the stream, and restarts it on return, while playback is marked as playing.
        if (viewModel.playing.value == true) {
            startPlayback()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // catchup is lateinit and is set here; onViewCreated runs before onResume, so
        // startPlayback always finds it assigned.
        viewModel.catchup = args.catchup
        controller.title = viewModel.catchup.title
    }

    private fun startPlayback() {
        // With no user or server nothing starts and no error is shown; the !! reads below rely on
        // this check.
        if (viewModel.user != null && viewModel.server != null) {
            mediaPlayer.setMediaOptions(PlayerConfig().apply {
                url = viewModel.catchup.buildCatchupUrl(
                        viewModel.user!!,
                        viewModel.server!!,
                        args.channel
                )
                isLive = false
                hideDelay = 3_000
                showControls = true
                progressDelay = 4_000
                isFullscreen = true
                isAutoPlay = true
                title = getString(R.string.app_name)
            })
            // Starting at the saved position resumes where playback left off on return.
            mediaPlayer.start(viewModel.position)
        }
    }
}
