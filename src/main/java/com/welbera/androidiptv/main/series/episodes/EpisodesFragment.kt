/*
 * Lists the episodes of a Season in a single-column grid and routes focus and clicks from
 * EpisodesAdapter. A Season arrives through mainViewModel.events and is stored on
 * EpisodesViewModel, so click handling can read it later, before it is applied to the grid.
 * Focusing an episode asks the view model to show it. Clicking either navigates to the series
 * player or opens a built stream URL with the configured player package. Clicks made before any
 * Season has arrived do nothing.
 */
package com.welbera.androidiptv.main.series.episodes

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.leanback.widget.BaseGridView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.auth.buildEpisodeUrl
import app.auth.indexOfEpisode
import app.di.ViewModelFactory
import app.event.openWith
import com.welbera.androidiptv.main.MainFragmentDirections
import com.welbera.androidiptv.main.content.ContentFragment
import com.welbera.androidiptv.main.series.episodes.di.EpisodesAdapter
import com.welbera.dataprovider.models.Episode
import com.welbera.dataprovider.models.Season

class EpisodesFragment(
    factory: ViewModelFactory,
    private val episodesAdapter: EpisodesAdapter
) : ContentFragment(factory) {

    /**
     * Overrides the base class's contentViewModel with an EpisodesViewModel made by the injected
     * factory.
     */
    override val contentViewModel by viewModels<EpisodesViewModel> { factory }

    private val onEpisodeSelected: ((Episode) -> Unit) = {
        contentViewModel.showEpisode(it)
    }

    private val onEpisodeClicked: ((Episode) -> Unit) = { episode ->
        contentViewModel.season?.let {
            // This check chooses between in-app playback, which gets the whole season plus the
            // clicked episode's index in it, and handing openWith a URL built from the current
            // user and server.
            if (mainViewModel.playerConfig.packageName == "") {
                findNavController().navigate(
                    MainFragmentDirections.seriesPlayer(
                        it,
                        it.indexOfEpisode(episode.id)
                    )
                )
            } else {
                val url = episode.buildEpisodeUrl(mainViewModel.user!!, mainViewModel.server!!)
                requireContext().openWith(url, mainViewModel.playerConfig.packageName)
            }
        }
    }

    private fun applySeason(season: Season) {
        // The adapter is set again after the list changes, so the grid rebinds its rows against
        // the new episodes.
        binding.rvContent.setNumColumns(1)
        episodesAdapter.episodes = season.episodes
        binding.rvContent.adapter = episodesAdapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainViewModel.events.observe(viewLifecycleOwner, Observer {
            // Non-Season events are ignored; the season is saved before applySeason so that
            // onEpisodeClicked can find it.
            if (it != null && it is Season) {
                contentViewModel.season = it
                applySeason(it)
            }
        })
        episodesAdapter.onEpisodeSelected = onEpisodeSelected
        episodesAdapter.onEpisodeClicked = onEpisodeClicked
        // With no edge alignment and a 26% offset, the focused row stays about a quarter of the
        // way down the grid instead of snapping to an edge.
        binding.rvContent.windowAlignment = BaseGridView.WINDOW_ALIGN_NO_EDGE
        binding.rvContent.windowAlignmentOffsetPercent = 26f
        binding.rvContent.setWindowAlignmentPreferKeyLineOverLowEdge(true)
    }
}
