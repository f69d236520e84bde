package com.welbera.androidiptv.main.series.episodes

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.shared.data.auth.buildEpisodeUrl
import app.shared.data.auth.indexOfEpisode
import app.shared.ui.di.AppComponent
import app.shared.ui.event.openWith
import com.welbera.androidiptv.main.MainFragmentDirections
import com.welbera.androidiptv.main.content.ContentFragment
import com.welbera.androidiptv.main.series.episodes.di.EpisodesAdapter
import com.welbera.dataprovider.models.Episode
import com.welbera.dataprovider.models.Season

class EpisodesFragment(
    factory: AppComponent,
    private val episodesAdapter: EpisodesAdapter
) : ContentFragment(factory) {

    override val contentViewModel by viewModels<EpisodesViewModel> { factory }

    private val onEpisodeSelected: ((Episode) -> Unit) = {
        contentViewModel.showEpisode(it)
    }

    /**
     * An empty playerPackage means the in-app player; otherwise the episode URL opens in the
     * chosen external app. Nothing happens until a season is set.
     */
    private val onEpisodeClicked: ((Episode) -> Unit) = { episode ->
        contentViewModel.season?.let {
            if (mainViewModel.settings.playerPackage == "") {
                findNavController().navigate(
                    MainFragmentDirections.actionMenuItemSelected(
                        it,
                        indexOfEpisode(it, episode.id)
                    )
                )
            } else {
                // Assumes user and server are already loaded; a null here throws.
                val url = buildEpisodeUrl(episode, mainViewModel.user!!, mainViewModel.server!!)
                openWith(requireContext(), url, mainViewModel.settings.playerPackage)
            }
        }
    }

    private fun applySeason(season: Season) {
        // Episodes are shown as a single-column list.
        binding.rvContent.setNumColumns(1)
        episodesAdapter.episodes = season.episodes
        binding.rvContent.adapter = episodesAdapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only Season values are applied; the season is kept on the view model so clicks can find
        // the episode's index in it.
        mainViewModel.seasonSelected.observe(viewLifecycleOwner, Observer {
            if (it != null && it is Season) {
                contentViewModel.season = it
                applySeason(it)
            }
        })
        episodesAdapter.onEpisodeSelected = onEpisodeSelected
        episodesAdapter.onEpisodeClicked = onEpisodeClicked
        // Focused rows align to a key line 26% into the view, preferring it over the low edge.
        binding.rvContent.windowAlignment = 0
        binding.rvContent.windowAlignmentOffsetPercent = 26f
        binding.rvContent.setWindowAlignmentPreferKeyLineOverLowEdge(true)
    }
}
