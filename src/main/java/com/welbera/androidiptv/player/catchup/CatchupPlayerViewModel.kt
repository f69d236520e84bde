/*
 * Adds the catch-up being played to the shared playback state; catchup must be assigned before
 * anything reads it.
 */
package com.welbera.androidiptv.player.catchup

import app.event.SettingsStore
import com.welbera.androidiptv.player.PlaybackViewModel
import com.welbera.dataprovider.models.Catchup

class CatchupPlayerViewModel constructor(
    settings: SettingsStore,
): PlaybackViewModel(settings) {

    lateinit var catchup: Catchup
}
