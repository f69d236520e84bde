/*
 * Drives a NavigationFragment category menu: after the base view setup it loads categories with
 * argument 0, and moving the selection publishes that entry's id to viewModel.events.
 */
package com.welbera.androidiptv.main.navigation.categories.live

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.di.ViewModelFactory
import com.welbera.androidiptv.main.navigation.NavigationFragment
import com.welbera.androidiptv.main.navigation.adapter.MenuAdapter
import com.welbera.androidiptv.main.navigation.viewmodel.CategoriesNavigationViewModel

class LiveNavigationFragment(
    factory: ViewModelFactory,
    adapter: MenuAdapter
) : NavigationFragment(factory, adapter) {

    /**
     * Resolved lazily through the injected factory on first access and scoped to this fragment.
     */
    override val menuViewModel: CategoriesNavigationViewModel by viewModels { factory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        menuViewModel.loadCategories(0)
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    override fun onSelectionChanged(position: Int) {
        // getOrNull turns a stale or out-of-range position into a no-op instead of an
        // IndexOutOfBoundsException.
        menuViewModel.menus.value?.getOrNull(position)?.let {
            viewModel.events.value = it.id
        }
    }

    override fun onItemSelected(position: Int) {
    }
}
