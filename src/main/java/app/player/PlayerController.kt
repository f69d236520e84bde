package app.player

/**
 * The app-wide video player (one instance, see di/PlayerControllerFactory): the main screen's
 * preview and the movie, series and catch-up players all drive it.
 */
interface PlayerController {

    /**
     * These values reach StateListener.onStateChanged; RELEASED is also the default target of
     * release().
     */
    enum class State { IDLE, PLAYING, PAUSED, STOPPED, RELEASED, SEEKING, BUFFERING }

    /**
     * eventCode: 1001 buffering started, 1002 buffering ended, 1003 first frame, 1004 seek
     * completed, 1005 playback completed.
     */
    interface PlayerListener {
        fun onEvent(eventCode: Int, args: Int)
    }

    interface VideoSizeListener {
        fun onVideoSizeChanged(width: Int, height: Int)
    }

    interface StateListener {
        fun onStateChanged(state: State)
    }

    interface ErrorListener {
        /**
         * what and extra are two raw codes that this interface gives no further meaning.
         */
        fun onError(what: Int, extra: Int)
    }

    /** The stream and options the next start() plays. */
    fun setMediaOptions(options: PlayerConfig?)

    /** Plays the stream set by setMediaOptions from position (ms). */
    fun start(position: Long = 0L)

    fun resume()

    fun pause()

    fun stop()

    /**
     * The parameter is nullable, so null is accepted here.
     */
    fun setPlayerListener(listener: PlayerListener?)

    fun isPlaying(): Boolean

    /**
     * The position is in ms, the same unit that start() and seekBy() use.
     */
    fun getCurrentPosition(): Long

    fun getDuration(): Long

    /** Shows the picture on renderView. */
    fun setDisplay(renderView: RenderView?)

    fun setVolume(volume: Float)

    /** Seeks offset ms (negative: back) from the current position. */
    fun seekBy(offset: Long)

    /** Frees the player; targetState RELEASED (the default) also stops any pending retry. */
    fun release(targetState: State = State.RELEASED)
}
