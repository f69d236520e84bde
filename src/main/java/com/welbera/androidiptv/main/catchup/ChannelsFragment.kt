/*
 * Shows a grid of catch-up channels in the content pane and reloads it whenever the main view
 * model emits an Int category id. Focusing a channel fills the shared details area. Clicking one
 * posts a NavigationEvent, and MainFragment turns it into one back-stack transaction that swaps
 * both panes to that channel's dates and programmes.
 */
package com.welbera.androidiptv.main.catchup

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.di.ViewModelFactory
import com.welbera.androidiptv.main.catchup.programs.ProgramsFragment
import com.welbera.androidiptv.main.catchup.ui.ChannelsPresenter
import com.welbera.androidiptv.main.content.ContentFragment
import com.welbera.androidiptv.main.navigation.NavigationEvent
import com.welbera.androidiptv.main.navigation.date.DateNavigationFragment
import com.welbera.dataprovider.models.Channel

/**
 * Catch-up channels of the category chosen in the catch-up menu; choosing one opens its dates and
 * programmes.
 */
class ChannelsFragment(
    factory: ViewModelFactory,
    private val channelsAdapter: ChannelsPresenter
) : ContentFragment(factory) {

    override val contentViewModel: ChannelsViewModel by viewModels { factory }

    /**
     * Clears the area first, so lines from the previously focused channel don't stay behind.
     */
    private val onChannelFocused = { channel: Channel ->
        details.clear()
        details.setLine1(channel.name)
        details.setLogo(channel.streamIcon)
    }

    /**
     * Both panes get the same streamId under the key "channel". The final true adds the swap to
     * the back stack, so Back returns to this grid.
     */
    private val onChannelClicked = { channel: Channel ->
        mainViewModel.navigationEvents.value = NavigationEvent(
            DateNavigationFragment::class.java to bundleOf("channel" to channel.streamId),
            ProgramsFragment::class.java to bundleOf("channel" to channel.streamId),
            true
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        channelsAdapter.apply {
            focusListener = onChannelFocused
            clickListener = onChannelClicked
        }
        // Only Int events are handled; this screen ignores any other event type.
        mainViewModel.events.observe(viewLifecycleOwner) {
            when (it) {
                is Int -> loadCategory(it)
            }
        }
        binding.rvContent.apply {
            setNumColumns(5)
            adapter = channelsAdapter
        }

        // -1 (all archived channels) until a category is chosen.
        loadCategory(-1)
    }

    private fun loadCategory(categoryId: Int) {
        contentViewModel.apply {
            // The old list's observer goes first, since loadChannels replaces the LiveData.
            pagedChannels.removeObservers(viewLifecycleOwner)
            loadChannels(categoryId)
            // Each new category's list replaces the grid's whole list in the presenter.
            pagedChannels.observe(viewLifecycleOwner) { channelsAdapter.submitList(it) }
        }
    }
}
