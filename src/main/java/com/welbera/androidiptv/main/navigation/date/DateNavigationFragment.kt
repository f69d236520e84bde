/*
 * Shows, as a menu, the dates that have catch-up data for one channel taken from the fragment
 * arguments, and publishes the highlighted date's catch-up list through the shared view model's
 * events.
 */
package com.welbera.androidiptv.main.navigation.date

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.di.ViewModelFactory
import com.welbera.androidiptv.main.navigation.NavigationFragment
import com.welbera.androidiptv.main.navigation.adapter.MenuAdapter

class DateNavigationFragment (
    factory: ViewModelFactory,
    adapter: MenuAdapter
) : NavigationFragment(factory, adapter) {

    /**
     * Lazy so the arguments are read on first use, and a missing "channel" key gives -1.
     */
    private val channelId by lazy {
        requireArguments().getInt("channel", -1)
    }

    override val menuViewModel: DateViewModel by viewModels { factory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A value of -1 means no channel was passed, so no request is made and the menu stays
        // empty.
        if (channelId != -1) {
            menuViewModel.updateData(channelId)
        }
    }

    override fun onItemSelected(position: Int) {
    }

    override fun onSelectionChanged(position: Int) {
        // The numeric menu id is turned back into the map's string key, and a date with no entry
        // publishes null.
        menuViewModel.menus.value?.getOrNull(position)?.let { item ->
            viewModel.events.value = menuViewModel.catchups[item.id.toString()]
        }
    }
}
