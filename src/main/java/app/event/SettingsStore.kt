/*
 * Keeps playback and display preferences as keyed items in the Shelf handed to UserSession. Each
 * property's getter falls back to a fixed default when nothing is stored, and its setter passes
 * the value to setOrRemove. The companion lists the choices the settings offer: three players and
 * two decoder names.
 */
package app.event

import app.auth.UserSession
import app.auth.setOrRemove
import com.toddway.shelf.Shelf
import app.model.PlayerItem

class SettingsStore(shelf: Shelf) : UserSession(shelf) {
    companion object {
        /**
         * DEFAULT has an empty packageName, unlike the external players, and is returned when no
         * player is stored.
         */
        private val DEFAULT = PlayerItem(
            id = 1,
            packageName = "",
            title = "Default"
        )
        private val MX_PLAYER =
            PlayerItem(id = 2, packageName = "com.mxtech.videoplayer.ad", title = "MX Player")
        private val VLC_PLAYER =
            PlayerItem(id = 3, packageName = "org.videolan.vlc", title = "VLC Player")

        val players = listOf(DEFAULT, MX_PLAYER, VLC_PLAYER)
        val decoders = listOf("hardware", "software")
    }

    /**
     * Reads "hardware" when unset, the first entry of decoders.
     */
    var defaultDecoder: String
        get() = shelf.item("default_decoder").get(String::class) ?: "hardware"
        set(value) {
            shelf.item("default_decoder").setOrRemove(value)
        }

    var defaultPlayer: PlayerItem
        get() = shelf.item("default_player").get(PlayerItem::class) ?: DEFAULT
        set(value) {
            shelf.item("default_player").setOrRemove(value)
        }
    /**
     * Reads 12 when nothing is stored.
     */
    var timeFormat: Int
        get() = shelf.item("time_format").get(Int::class) ?: 12
        set(value) {
            shelf.item("time_format").setOrRemove(value)
        }

    /**
     * Reads 0L when nothing is stored.
     */
    var epgUpdate: Long
        get() = shelf.item("epg_update").get(Long::class) ?: 0L
        set(value) {
            shelf.item("epg_update").setOrRemove(value)
        }

    var parentalPin: String
        get() = shelf.item(" parental_pin").get(String::class) ?: ""
        set(value) {
            shelf.item(" parental_pin").setOrRemove(value)
        }

    /**
     * A blank PIN, including the empty default, counts as having no PIN.
     */
    val hasParentalPin: Boolean
        get() = parentalPin.isNotBlank()
}
