/*
 * Shows the seasons of one series as a menu. The series id comes from the "series" argument,
 * SeasonsNavigationViewModel loads the menus, and focusing an entry that is a Season posts it to
 * the shared view model's events.
 */
package com.welbera.androidiptv.main.navigation.seasons

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.di.ViewModelFactory
import com.welbera.androidiptv.main.navigation.NavigationFragment
import com.welbera.androidiptv.main.navigation.adapter.MenuAdapter
import com.welbera.dataprovider.models.Season

class SeasonsNavigationFragment(factory: ViewModelFactory, adapter: MenuAdapter)
    : NavigationFragment(factory, adapter) {

    private val viewModelLazy = viewModels<SeasonsNavigationViewModel> { factory }

    /**
     * Lazy because the arguments can only be read once the fragment has them, and -1 marks a
     * missing argument.
     */
    private val seriesIdLazy = lazy {
        requireArguments().getInt("series", -1)
    }

    override val menuViewModel: SeasonsNavigationViewModel
        get() = viewModelLazy.value

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (seriesId != -1) {
            menuViewModel.updateData(seriesId)
        }
    }

    override fun onItemSelected(position: Int) {

    }

    override fun onSelectionChanged(position: Int) {
        menuViewModel.menus.value?.getOrNull(position)?.let {
            // Menu entries of any other type are ignored.
            if (it is Season) {
                viewModel.events.value = it
            }
        }

    }

    private val seriesId: Int
        get() = seriesIdLazy.value
}
