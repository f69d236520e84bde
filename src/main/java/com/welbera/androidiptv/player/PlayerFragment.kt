/*
 * Base fragment for video playback. It connects a PlayerController to the bound video view,
 * handles play/pause and seek keys, and refreshes a PlayerActionBar once a second. Subclasses must
 * assign mediaPlayer before onViewCreated runs and must supply a PlaybackViewModel, which receives
 * the current position while playing. Seek presses add up in pendingSeekMs and are applied in one
 * seekBy call from a timer thread, 500 ms after the last press. onStop releases the player, and
 * the timers are cancelled in onDestroyView.
 */
package com.welbera.androidiptv.player

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welbera.androidiptv.base.BaseFragment
import com.welbera.androidiptv.views.PlayerActionBar
import app.ui.binding.FragmentPlayerBinding
import app.auth.currentTimeMillis
import app.auth.formatDate
import app.auth.logDebug
import app.auth.percentage
import app.auth.formatDuration
import app.player.PlayerController
import java.util.Timer
import java.util.TimerTask
import kotlin.concurrent.fixedRateTimer

abstract class PlayerFragment : BaseFragment() {

    private lateinit var binding: FragmentPlayerBinding

    private var progressTimer: Timer? = null

    @Volatile
    private var pendingSeekMs = 0L
    private var seekTimer: Timer? = null

    /**
     * Created on first access, which needs an attached context. The key handling and the progress
     * timer both update this same bar.
     */
    protected val controller: PlayerActionBar by lazy { PlayerActionBar(requireContext()) }

    /**
     * Implement and return playback view model
     */
    abstract val playbackViewModel: PlaybackViewModel

    /**
     * Must be set by the subclass before onViewCreated, which uses it at once. Reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    protected lateinit var mediaPlayer: PlayerController

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startProgressTimer()
        binding.videoView.apply {
            setController(controller)
            mediaPlayer.setDisplay(binding.videoView)
            isFocusable = true
            isFocusableInTouchMode = true
            // Only ACTION_DOWN is handled, so key repeats keep adding seek steps. Returning false
            // in every case lets other handlers see the key too.
            setOnKeyListener { _, keyCode, event ->
                if (event.action != KeyEvent.ACTION_DOWN) return@setOnKeyListener false
                when (keyCode) {
                    KeyEvent.KEYCODE_SPACE, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause()
                        } else {
                            mediaPlayer.resume()
                        }
                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> {
                        scheduleSeek(5000L)
                        binding.txtInfo.visibility = View.VISIBLE
                        // Shows the running total. For example, three right presses read +15 sec.
                        // The rewind label has no plus because the negative total carries its own
                        // sign.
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
        // Runs on the timer thread. The lock makes a press that arrives during a commit wait, so
        // it is not added and then zeroed without being applied.
        synchronized(this) {
            logDebug("Seeking to $pendingSeekMs")
            // Moves by the accumulated offset, such as 10000 after two right presses.
            mediaPlayer.seekBy(pendingSeekMs)
            // Hiding the label is posted to the main thread, and it is skipped if the view is
            // already gone.
            view?.post {
                binding.txtInfo.visibility = View.GONE
            }
            pendingSeekMs = 0L
        }
    }

    private fun scheduleSeek(ms: Long) {
        synchronized(this) {
            pendingSeekMs += ms
        }
        // Cancelling the previous timer restarts the 500 ms window, so a burst of presses gives
        // one commit. Each press creates a new Timer.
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
        // Fires at once and then every second on a non-daemon background thread. This is why
        // updateProgressUi posts its view changes.
        progressTimer = fixedRateTimer(null, false, 0L, 1_000L) {
            updateProgressUi()
        }
    }

    private fun updateProgressUi() {
        val position = mediaPlayer.getCurrentPosition()
        val duration = mediaPlayer.getDuration()
        // Kept while playing only, so the position to resume at survives the release in onStop.
        if (mediaPlayer.isPlaying()) playbackViewModel.position = position
        val ctrl = controller
        view?.post {
            with(ctrl) {
                playingTime = formatDuration(position)
                totalTime = formatDuration(duration)
                progress = percentage(duration, position)
                currentTime = formatDate(currentTimeMillis(), "EEEEE, hh:mma")
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Runs on each onStop, before onDestroyView cancels the timers. The player is stopped and
        // released first, then its listener is cleared.
        mediaPlayer.stop()
        mediaPlayer.release()
        mediaPlayer.setPlayerListener(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels a pending seek commit, which drops any offset still waiting in pendingSeekMs.
        seekTimer?.cancel()
        progressTimer?.cancel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // binding is assigned here, before onViewCreated reads it.
        binding = FragmentPlayerBinding.inflate(inflater, container, false)
        return binding.root
    }
}
