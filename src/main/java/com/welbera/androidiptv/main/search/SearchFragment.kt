package com.welbera.androidiptv.main.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.leanback.widget.BaseGridView
import androidx.lifecycle.Observer
import app.di.ViewModelFactory
import app.event.openWith
import app.ui.binding.SearchBinding
import com.welbera.androidiptv.main.DisplayMode
import com.welbera.androidiptv.main.details.DetailsFragment
import com.welbera.androidiptv.main.search.adapter.SearchAdapter
import com.welbera.androidiptv.views.DetailsView
import com.welbera.dataprovider.models.SearchResult

/**
 * Fragment showing a SearchView and a list of search results. This fragment is also responsible for
 * showing [DetailsView] when a [SearchResult] is selected and playing the Channel|Movie corresponding
 * to the selected [SearchResult].
 */
class SearchFragment(factory: ViewModelFactory, private val adapter: SearchAdapter) : DetailsFragment(factory) {
    private lateinit var binding: SearchBinding
    override lateinit var details: DetailsView
    private val viewModel by viewModels<SearchViewModel> { factory }
    override val contentViewModel: SearchViewModel
        get() = viewModel

    /**
     * Called when a [SearchResult] is selected. Loads the movie info for a movie and series info for
     * a series, and clears the details for a channel.
     */
    private val onSearchResultSelected = { it: SearchResult ->
        when (it.type) {

            "live" -> {
                details.clear()
                // A channel has no trailer, so any video selected for a previous movie or series
                // is cleared.
                mainViewModel.backdrop.value = null
            }

            "movie" -> {
                contentViewModel.loadMovieInfo(it.id)
            }

            "series" -> {
                contentViewModel.loadSeriesInfo(it.id)
            }
        }
        Unit
    }

    /**
     * Called when a [SearchResult] is clicked. Plays a channel|movie accordingly or opens the seasons
     * of a series.
     */
    private val onSearchResultPlayed = { it: SearchResult ->
        when (it.type) {

            "live" -> {
                // A second click on the channel that is already loaded plays it; the first click
                // only loads it, and the channelLiveData observer starts playback.
                it.id.let { id ->
                    if (contentViewModel.channelLiveData.value?.streamId == id) {
                        // An empty player URL means no external player is chosen, so the
                        // already-loaded channel goes fullscreen in the built-in player; otherwise
                        // its URL is handed to the chosen app.
                        if (mainViewModel.playerConfig.packageName == "") {
                            mainViewModel.setScreenState(DisplayMode.FULLSCREEN)
                        } else {
                            contentViewModel.channelLiveData.value?.let {
                                // Both are asserted non-null, so this branch throws if no user or
                                // server is stored.
                                val user = mainViewModel.user!!
                                val server = mainViewModel.server!!
                                it.channelUrl(user, server)?.let {
                                    requireContext().openWith(it, mainViewModel.playerConfig.packageName)
                                }
                            }
                        }
                    } else {
                        // The result arrives through channelLiveData, whose observer calls
                        // selectChannel.
                        contentViewModel.loadChannel(id)
                    }
                }
            }

            "movie" -> {
                contentViewModel.loadMovie(it.id)
            }

            "series" -> {
                it.id.let {
                    navigateToSeasons(it)
                }
            }
        }
        Unit
    }

    private fun observeResults() {
        contentViewModel.results.observe(viewLifecycleOwner, Observer {
            adapter.submitList(it)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adapter Item Focus Callback
        adapter.focusListener = onSearchResultSelected
        // Adapter Item Click Callback
        adapter.clickListener = onSearchResultPlayed

        with(binding.rvSearch) {
            setLoopable(false)
            // Hook up adapter
            setAdapter(this@SearchFragment.adapter)
            windowAlignment = BaseGridView.WINDOW_ALIGN_NO_EDGE
            // Focused rows are kept 14% from the top edge of the grid.
            windowAlignmentOffsetPercent = 14f
            setWindowAlignmentPreferKeyLineOverLowEdge(true)
            // If the list is empty and we get focus then go up to the SearchView
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus && adapter?.itemCount == 0) {
                    binding.searchView.requestFocus()
                }
            }
        }

        // Show/Hide details when SearchEditText focus changes
        with(binding.searchView) {
            // search replaces the results LiveData object, so the old observer is stale and must
            // be attached again to the new instance.
            setOnTextChanged {
                contentViewModel.results.removeObservers(viewLifecycleOwner)
                contentViewModel.search(it)
                // Clearing first drops the previous query's rows before the new paged list
                // arrives.
                adapter.submitList(null)
                // The previous LiveData's observer was removed above, so only the new list feeds
                // the adapter.
                observeResults()
            }
            setFocusListener {
                // While the search box has focus, pending detail and trailer loads are cancelled
                // so a late result cannot refill the hidden details panel.
                if (it) {
                    binding.detailsView.clear()
                    contentViewModel.cancelLoadJob()
                    contentViewModel.cancelYoutubeJob()
                    mainViewModel.backdrop.value = null
                    binding.detailsView.visibility = View.GONE
                } else {
                    binding.detailsView.visibility = View.VISIBLE
                }
            }
        }

        /**
         * Plays selected stream based on the result of the request.
         */
        contentViewModel.channelLiveData.observe(viewLifecycleOwner, Observer {
            it?.let { mainViewModel.selectChannel(it) }
        })
        contentViewModel.movieLiveData.observe(viewLifecycleOwner, Observer {
            it?.let { playMovie(it) }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // details must be assigned here because DetailsFragment uses it once the view exists.
        binding = SearchBinding.inflate(inflater, container, false)
        details = binding.detailsView
        return binding.rootView
    }
}
