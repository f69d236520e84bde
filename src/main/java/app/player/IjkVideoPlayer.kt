/*
 * Drives an IjkMediaPlayer through the PlayerController interface, keeping its own state and
 * targetState to follow playback across asynchronous player callbacks. start releases any current
 * player, builds a fresh one from mediaOptions and the stored surface, and prepares it
 * asynchronously. The prepared callback then either applies a pending seek or begins playback.
 * Callbacks installed by attachListeners move the state and forward events to the listeners. Some
 * error kinds and looping completions hand off to a background thread that releases the player,
 * waits and starts again.
 */
package app.player

import android.media.AudioManager
import android.view.Surface
import android.view.SurfaceHolder
import app.player.PlayerController.State
import kotlin.concurrent.thread
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

/**
 * The player built in init is released and replaced on the first start, so options and callbacks
 * exist only on players created there.
 */
class IjkVideoPlayer() : PlayerController {

    private var player: IjkMediaPlayer? = null
    /**
     * Pending seek target, where 0 means none; onPrepared applies only values above 0.
     */
    private var seekPosition = 0L
    private var restartThread: Thread? = null
    private var state = State.IDLE
    /**
     * State to return to once a transient SEEKING or BUFFERING state ends; release also stores its
     * argument here.
     */
    private var targetState = state
    private var playerListener: PlayerController.PlayerListener? = null
    private var videoSizeListener: PlayerController.VideoSizeListener? = null
    private var stateListener: PlayerController.StateListener? = null
    private var errorListener: PlayerController.ErrorListener? = null
    /**
     * Last surface reported available; start hands it to each new player, and onSurfaceDestroyed
     * leaves this field unchanged.
     */
    private var surface: Surface? = null

    private var mediaOptions: PlayerConfig? = null

    init {
        // the player is not created yet here, so these reads do nothing
        player?.videoWidth
        player?.videoHeight
        player = IjkMediaPlayer()
    }

    override fun setMediaOptions(options: PlayerConfig?) {
        mediaOptions = options
    }

    fun getMediaOptions(): PlayerConfig? = mediaOptions

    fun getErrorListener(): PlayerController.ErrorListener? = errorListener

    fun getPlayerListener(): PlayerController.PlayerListener? = playerListener

    fun getStateListener(): PlayerController.StateListener? = stateListener

    fun getVideoSizeListener(): PlayerController.VideoSizeListener? = videoSizeListener

    override fun start(position: Long) {
        // Releasing first sets state RELEASED with target PLAYING, so the error listener's restart
        // check passes until a callback changes the target.
        release(State.PLAYING)
        seekPosition = position
        player = IjkMediaPlayer()
        attachListeners()
        player?.apply {
            setAudioStreamType(AudioManager.STREAM_MUSIC)
            setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "user_agent", mediaOptions?.userAgent)
            setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "subtitle", 1L)
            setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "first-high-water-mark-ms", 0)
            setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "next-high-water-mark-ms", mediaOptions?.highWaterMarkMs ?: 0)
            setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "last-high-water-mark-ms", mediaOptions?.highWaterMarkMs ?: 0)
            // 15 * 1024 * 1024 = 15,728,640 bytes, that is 15 MiB.
            setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-buffer-size", 15 * 1024 * 1024L)
            // A null config or null flag still turns on MediaCodec for all videos; only an
            // explicit false skips it.
            if (mediaOptions?.useMediaCodec != false) {
                setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-all-videos", 1L)
            }
            setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "volume", 100L)
            setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", if (mediaOptions?.dropFrames == true) 1L else 0L)
            // Without a configured format the overlay falls back to SDL_FCC_RV32.
            setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", mediaOptions?.overlayFormat?.toLong() ?: IjkMediaPlayer.SDL_FCC_RV32.toLong())
            setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "timeout", 3000_000L)
            setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 1L)
            setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 0L)
            setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0L)
            // Set before prepareAsync so the new player renders into the surface kept from
            // setDisplay, which is null if none has appeared yet.
            setSurface(surface)
            isLooping = mediaOptions?.looping ?: false
            dataSource = mediaOptions?.url
            // Returns at once; playback begins from the prepared listener set in attachListeners.
            prepareAsync()
        }
    }

    override fun resume() {
        player?.apply {
            // Only PAUSED resumes; start here is the player's own start, resolved through apply.
            if (state == State.PAUSED) {
                start()
                updateState(State.PLAYING, State.PLAYING)
            }
        }
    }

    override fun pause() {
        // Only PLAYING pauses, so calls during BUFFERING or SEEKING are ignored; the target stays
        // PLAYING.
        if (!isPlaying())
            return
        if (state == State.RELEASED)
            return
        player?.pause()
        updateState(State.PAUSED, state)
    }

    override fun stop() {
        if (!isPlaying())
            return
        if (state == State.RELEASED)
            return
        player?.stop()
        // The surface is detached and the target becomes IDLE, so the next start attaches the
        // stored surface again.
        player?.setSurface(null)
        updateState(State.STOPPED, State.IDLE)
    }

    override fun setPlayerListener(listener: PlayerController.PlayerListener?) {
        playerListener = listener
    }

    override fun isPlaying(): Boolean {
        return state == State.PLAYING
    }

    override fun getCurrentPosition(): Long {
        if (state == State.RELEASED) return 0
        // A seek requested before the stream plays is only stored in seekPosition, so that
        // pending target is reported in place of the player's position.
        return seekPosition.takeIf { it > 0 } ?: player?.currentPosition ?: 0
    }

    override fun getDuration(): Long {
        if (state == State.RELEASED) return 0
        return player?.duration ?: 0
    }

    override fun setDisplay(renderView: RenderView?) {
        // The available callback both stores the surface for later start calls and hands it to the
        // current player.
        renderView?.clear()
        renderView?.setOnSurfaceChangedListener(object : RenderView.SurfaceChangedListener {
            override fun onSurfaceAvailable(surface: Surface?, holder: SurfaceHolder?) {
                this@IjkVideoPlayer.surface = surface
                player?.setSurface(surface)
            }

            override fun onSurfaceDestroyed(surface: Surface?, holder: SurfaceHolder?) {
                player?.setSurface(surface)
            }
        })
    }

    override fun setVolume(volume: Float) {
        if (state == State.RELEASED) return
        player?.setVolume(volume, volume)
    }

    /**
     * While playing, paused, buffering or seeking, the seek goes to the player at once and any
     * stored offset is cleared; a seek during a seek or buffering keeps their target. Otherwise the
     * position is kept until onPrepared applies it.
     */
    fun seekTo(position: Long) {
        if (state == State.RELEASED) return
        if (isPlaying() || state == State.PAUSED || state == State.SEEKING || state == State.BUFFERING) {
            // Example: from PAUSED the state becomes SEEKING with target PAUSED, and seek
            // completion restores PAUSED; a second seek while SEEKING keeps that PAUSED target
            // instead of recording SEEKING.
            updateState(State.SEEKING, if (state == State.SEEKING || state == State.BUFFERING) targetState else state)
            player?.seekTo(position)
            seekPosition = 0L
        } else {
            // Otherwise, as in IDLE or STOPPED, the position waits for onPrepared; a later seekBy
            // adds to it because getCurrentPosition reports it.
            seekPosition = position
        }
    }

    override fun seekBy(offset: Long) {
        // Example: with 10000 pending, seekBy(5000) targets 15000; a result at or below 0 stored
        // while not playing is skipped by onPrepared.
        val position = getCurrentPosition() + offset
        seekTo(position)
    }

    override fun release(targetState: State) {
        // A throw during player teardown skips the remaining steps, leaving player set and the
        // state unchanged.
        try {
            player?.apply {
                stop()
                reset()
                release()
            }
            player = null
            // the restart thread releases the player itself and must not interrupt its own wait
            restartThread?.takeIf { it != Thread.currentThread() }?.interrupt()
            updateState(State.RELEASED, targetState)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    private fun updateState(newState: State, newTargetState: State) {
        // Listeners are told before the fields change, so state still holds the old value during
        // onStateChanged.
        stateListener?.onStateChanged(newState)
        state = newState
        targetState = newTargetState
    }

    // releases the player, waits five seconds and starts playback again
    private fun scheduleRestart() {
        try {
            // Any earlier restart is interrupted so that only the newest thread sleeps and starts;
            // an interrupted sleep lands in the catch and skips start.
            restartThread?.interrupt()
            restartThread = thread {
                try {
                    release(State.PLAYING)
                    Thread.sleep(5000)
                    start()
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    private fun attachListeners() {
        player?.apply {
            setOnInfoListener { mp, what, _ ->
                when (what) {
                    IMediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                        // From SEEKING, buffering later returns to PLAYING; from any other state
                        // it returns to that state, for example PAUSED, then BUFFERING, then
                        // PAUSED.
                        if (state == State.SEEKING) {
                            updateState(State.BUFFERING, State.PLAYING)
                        } else {
                            updateState(State.BUFFERING, state)
                        }
                        this@IjkVideoPlayer.playerListener?.onEvent(1001, 0)
                    }
                    IMediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                        // Ends buffering in the saved target and resets the target to PLAYING.
                        updateState(targetState, State.PLAYING)
                        this@IjkVideoPlayer.playerListener?.onEvent(1002, 0)
                    }
                    IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                        updateState(State.PLAYING, State.PLAYING)
                        this@IjkVideoPlayer.playerListener?.onEvent(1003, 0)
                    }

                    // accurate seek completed
                    10100 -> {
                        // Like the seek-complete listener, this settles on the target and keeps
                        // it.
                        updateState(targetState, targetState)
                        this@IjkVideoPlayer.playerListener?.onEvent(1004, 0)
                    }
                }
                true
            }
            setOnSeekCompleteListener {
                updateState(targetState, targetState)
                this@IjkVideoPlayer.playerListener?.onEvent(1004, 0)
            }
            // Every error reports code 1000 first; only the listed error kinds, and only while the
            // target is not RELEASED, lead to the delayed restart.
            setOnErrorListener { _, what, _ ->
                errorListener?.onError(1000, 0)
                if ((what == IMediaPlayer.MEDIA_ERROR_IO || what == IMediaPlayer.MEDIA_ERROR_TIMED_OUT || what == IMediaPlayer.MEDIA_ERROR_UNKNOWN ||
                                what == IMediaPlayer.MEDIA_ERROR_SERVER_DIED || what == -10000) &&
                        targetState != State.RELEASED) {
                    scheduleRestart()
                }
                true
            }
            // Only width and height are forwarded.
            setOnVideoSizeChangedListener { _, width: Int, height, _, _ -> videoSizeListener?.onVideoSizeChanged(width, height) }
            setOnCompletionListener {
                playerListener?.onEvent(1005, 0)
                // A listener may have started another stream already; that one is left playing.
                if (player !== this) return@setOnCompletionListener
                // Non-looping playback, or a player already released, is torn down; a looping one
                // restarts through the background thread.
                if (!isLooping || state == State.RELEASED) {
                    this@IjkVideoPlayer.release()
                } else {
                    scheduleRestart()
                }
            }
            setOnPreparedListener {
                // seekTo here is the player's own; the state goes SEEKING with target PLAYING so
                // seek completion lands in PLAYING, and clearing the offset makes
                // getCurrentPosition read the player again.
                if (seekPosition > 0) {
                    seekTo(seekPosition)
                    updateState(State.SEEKING, State.PLAYING)
                    seekPosition = 0L
                } else {
                    start()
                    updateState(State.PLAYING, State.PLAYING)
                }
            }
        }
    }
}
