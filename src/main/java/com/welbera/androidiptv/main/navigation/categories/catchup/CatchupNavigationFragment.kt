/*
 * Shows a category menu via NavigationFragment, loading categories with argument 1 when the view
 * is created and publishing the highlighted entry's id to the base class's viewModel.events.
 */
package com.welbera.androidiptv.main.navigation.categories.catchup

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.di.ViewModelFactory
import com.welbera.androidiptv.main.navigation.NavigationFragment
import com.welbera.androidiptv.main.navigation.adapter.MenuAdapter
import com.welbera.androidiptv.main.navigation.viewmodel.CategoriesNavigationViewModel

class CatchupNavigationFragment(
    factory: ViewModelFactory,
    adapter: MenuAdapter
) : NavigationFragment(factory, adapter) {

    override val menuViewModel: CategoriesNavigationViewModel by viewModels { factory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs each time the view is recreated, such as on return from the back stack, so
        // categories are requested again.
        menuViewModel.loadCategories(1)
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    override fun onSelectionChanged(position: Int) {
        // A list not loaded yet or an out-of-range position publishes nothing.
        menuViewModel.menus.value?.getOrNull(position)?.let {
            viewModel.events.value = it.id
        }
    }

    override fun onItemSelected(position: Int) {
    }
}
