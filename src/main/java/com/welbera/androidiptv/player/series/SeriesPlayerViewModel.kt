package com.welbera.androidiptv.player.series

import app.event.SettingsStore
import com.welbera.androidiptv.player.PlaybackViewModel
import com.welbera.dataprovider.models.Episode
import com.welbera.dataprovider.models.Season

class SeriesPlayerViewModel(
    settings: SettingsStore
) : PlaybackViewModel(settings) {

    lateinit var season: Season
    var episodeIndex = 0

    val currentEpisode: Episode?
        get() = season.episodes.getOrNull(episodeIndex)

    /**
     * True while episodeIndex is below the number of episodes - 1; e.g. with 10 episodes, index 8
     * has a next episode and index 9 does not.
     */
    fun hasNextEpisode() = episodeIndex < season.episodes.size-1
}
