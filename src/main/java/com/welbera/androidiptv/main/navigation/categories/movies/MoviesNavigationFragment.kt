/*
 * Runs a NavigationFragment category menu that loads categories with argument 2 once its view
 * exists, publishes the selected entry's id to viewModel.events on each selection change and logs
 * a debug line when it does.
 */
package com.welbera.androidiptv.main.navigation.categories.movies

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.auth.logDebug
import app.di.ViewModelFactory
import com.welbera.androidiptv.main.navigation.NavigationFragment
import com.welbera.androidiptv.main.navigation.adapter.MenuAdapter
import com.welbera.androidiptv.main.navigation.viewmodel.CategoriesNavigationViewModel

class MoviesNavigationFragment(
    factory: ViewModelFactory,
    adapter: MenuAdapter
) : NavigationFragment(factory, adapter) {

    override val menuViewModel: CategoriesNavigationViewModel by viewModels { factory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called on every view creation, so a recreated view issues a fresh category load.
        menuViewModel.loadCategories(2)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onSelectionChanged(position: Int) {
        // A null menu list or a position past its end skips both the event and the log.
        menuViewModel.menus.value?.getOrNull(position)?.let {
            viewModel.events.value = it.id
            // Logged only after an id was actually published.
            logDebug("Calling Navigation Data Value")
        }
    }

    override fun onItemSelected(position: Int) {

    }
}
