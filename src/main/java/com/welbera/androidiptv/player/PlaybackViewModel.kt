/*
 * Base view model for playback screens. It reads the current user and server from SettingsStore on
 * every access, exposes a playing flag that starts at true, and holds a position that the player
 * screen saves.
 */
package com.welbera.androidiptv.player

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.welbera.dataprovider.models.Server
import com.welbera.dataprovider.models.User
import app.event.SettingsStore

abstract class PlaybackViewModel(private val settings: SettingsStore) : ViewModel() {
    val user: User?
        get() = settings.user

    val server: Server?
        get() = settings.server

    private val _playing = MutableLiveData(true)
    val playing: LiveData<Boolean>
        get() = _playing
    /**
     * Written by PlayerFragment once a second while playback runs, and 0 until then.
     */
    var position = 0L
}
