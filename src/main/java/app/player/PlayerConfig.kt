package app.player

/**
 * What to play and how, handed to PlayerController.setMediaOptions before start(). Times are in ms;
 * a null engine option leaves the player's default.
 */
class PlayerConfig {
    var url: String? = null
    var title: String? = null
    var isLive = false
    /**
     * isAutoPlay is the only flag that starts true; every other flag starts false.
     */
    var isAutoPlay = true
    var isFullscreen = false
    var showControls = false
    var keepScreenOn = false
    var hideDelay = 0L
    var progressDelay = 0L

    /**
     * From here on, the fields are nullable engine options; the ones above always hold a value.
     */
    var userAgent: String? = null
    var highWaterMarkMs: Long? = null
    var useMediaCodec: Boolean? = null
    var dropFrames: Boolean? = null
    var overlayFormat: Int? = null
    var looping: Boolean? = null
}
