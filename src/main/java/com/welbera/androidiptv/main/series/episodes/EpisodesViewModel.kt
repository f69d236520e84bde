/*
 * Adds to ContentViewModel the Season most recently delivered to EpisodesFragment, kept for click
 * handling.
 */
package com.welbera.androidiptv.main.series.episodes

import app.repository.RemoteRepository
import com.welbera.androidiptv.main.content.ContentViewModel
import com.welbera.dataprovider.models.Season

class EpisodesViewModel(
    remoteRepository: RemoteRepository
) : ContentViewModel(remoteRepository) {
    var season: Season? = null
}
