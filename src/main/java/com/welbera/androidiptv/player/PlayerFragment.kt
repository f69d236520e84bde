package com.welbera.androidiptv.player

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welbera.androidiptv.base.BaseFragment
import com.welbera.androidiptv.views.PlayerActionBar
import app.ui.binding.FragmentPlayerBinding
import lib.iptv.common.utils.currentDate
import lib.iptv.common.utils.formatDate
import lib.iptv.common.utils.logDebug
import lib.iptv.common.utils.progressOf
import lib.iptv.common.utils.toTimeString
import lib.iptv.player.PlayerController
import java.util.Timer
import java.util.TimerTask
import kotlin.concurrent.fixedRateTimer

abstract class PlayerFragment : BaseFragment() {

    private lateinit var binding: FragmentPlayerBinding

    private var progressTimer: Timer? = null

    /**
     * Written on the main thread by key presses and read and reset on the Timer thread, hence
     * Volatile.
     */
    @Volatile
    private var pendingSeekMs = 0L
    private var seekTimer: Timer? = null

    protected val controller: PlayerActionBar by lazy { PlayerActionBar(requireContext()) }

    /**
     * Implement and return playback view model
     */
    abstract val playbackViewModel: PlaybackViewModel

    protected lateinit var mediaPlayer: PlayerController

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startProgressTimer()
        binding.videoView.apply {
            setController(controller)
            mediaPlayer.attach(binding.videoView)
            isFocusable = true
            isFocusableInTouchMode = true
            // Always returns false, so key events keep propagating to the attached controller
            // after being handled here.
            setOnKeyListener { _, keyCode, event ->
                if (event.action != KeyEvent.ACTION_DOWN) return@setOnKeyListener false
                when (keyCode) {
                    KeyEvent.KEYCODE_SPACE, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause()
                        } else {
                            mediaPlayer.play()
                        }
                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> {
                        scheduleSeek(5000L)
                        binding.txtInfo.visibility = View.VISIBLE
                        // Shows the running total, not the step: three right presses within the
                        // window show "+15 sec".
                        binding.txtInfo.text = "+${pendingSeekMs / 1000} sec"
                    }
                    KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_MEDIA_REWIND -> {
                        scheduleSeek(-5000L)
                        binding.txtInfo.visibility = View.VISIBLE
                        binding.txtInfo.text = "${pendingSeekMs / 1000} sec"
                    }
                }
                return@setOnKeyListener false
            }
        }
    }

    fun commitSeek() {
        // This locks on a boxed copy of the current Long value, and that value changes on each
        // update.
        synchronized(pendingSeekMs) {
            logDebug("Seeking to $pendingSeekMs")
            // seekTo receives the accumulated offset, such as 10000 after two right presses.
            mediaPlayer.seekTo(pendingSeekMs)
            // Runs on the Timer thread, so the view change is posted to the UI thread.
            view?.post {
                binding.txtInfo.visibility = View.GONE
            }
            pendingSeekMs = 0L
        }
    }

    /**
     * Debounce: each press adds 5 s and restarts a 500 ms timer, so a burst of presses becomes one
     * seek half a second after the last press.
     */
    private fun scheduleSeek(ms: Long) {
        synchronized(pendingSeekMs) {
            pendingSeekMs += ms
        }
        seekTimer?.cancel()
        seekTimer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    commitSeek()
                }
            }, 500L)
        }
    }

    private fun startProgressTimer() {
        progressTimer?.cancel()
        // Runs every second starting at once on a non-daemon thread; it is cancelled in
        // onDestroyView.
        progressTimer = fixedRateTimer(null, false, 0L, 1_000L) {
            updateProgressUi()
        }
    }

    private fun updateProgressUi() {
        val position = mediaPlayer.currentPosition()
        val duration = mediaPlayer.duration()
        playbackViewModel.position = position
        // Captured before posting so the posted block uses this controller instance.
        val ctrl = controller
        view?.post {
            with(ctrl) {
                playingTime = position.toTimeString()
                totalTime = duration.toTimeString()
                progress = duration.progressOf(position)
                currentTime = currentDate().formatDate("EEEEE, hh:mma")
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Stop and release happen in onStop, while the timers run until onDestroyView; ticks in
        // between still query the player.
        mediaPlayer.stop()
        mediaPlayer.release()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        seekTimer?.cancel()
        progressTimer?.cancel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPlayerBinding.inflate(inflater, container, false)
        return binding.root
    }
}
