/*
 * Shows series categories as a navigation menu and publishes the id of the highlighted category
 * through the shared view model's events, while choosing an item does nothing.
 */
package com.welbera.androidiptv.main.navigation.categories.series

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.di.ViewModelFactory
import com.welbera.androidiptv.main.navigation.NavigationFragment
import com.welbera.androidiptv.main.navigation.adapter.MenuAdapter
import com.welbera.androidiptv.main.navigation.viewmodel.CategoriesNavigationViewModel

class SeriesNavigationFragment (
    factory: ViewModelFactory,
    adapter: MenuAdapter
) : NavigationFragment(factory, adapter) {

    override val menuViewModel: CategoriesNavigationViewModel by viewModels { factory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Type 3 makes loadCategories use the repository's series query.
        menuViewModel.loadCategories(3)
    }

    override fun onItemSelected(position: Int) {
    }

    override fun onSelectionChanged(position: Int) {
        // getOrNull leaves events unchanged while menus is still null or the position is past the
        // end of the list.
        menuViewModel.menus.value?.getOrNull(position)?.let {
            viewModel.events.value = it.id
        }
    }
}
