/*
 * Turns focus and selection changes on the top-level menu into navigation events on the shared
 * view model, matching each menu entry by its numeric id. The menus come from
 * MainNavigationViewModel and are loaded once the view exists. Both callbacks look up the entry by
 * adapter position. A focus change posts only a content screen with its arguments. A selection
 * posts a category pane paired with its content screen, and the trailing flag is true only for
 * selections.
 */
package com.welbera.androidiptv.main.navigation.main

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.di.ViewModelFactory
import com.welbera.androidiptv.main.apps.AppsFragment
import com.welbera.androidiptv.main.catchup.ChannelsFragment
import com.welbera.androidiptv.main.guide.GuideFragment
import com.welbera.androidiptv.main.home.HomeFragment
import com.welbera.androidiptv.main.movies.MoviesFragment
import com.welbera.androidiptv.main.navigation.NavigationEvent
import com.welbera.androidiptv.main.navigation.NavigationFragment
import com.welbera.androidiptv.main.navigation.adapter.MenuAdapter
import com.welbera.androidiptv.main.navigation.categories.catchup.CatchupNavigationFragment
import com.welbera.androidiptv.main.navigation.categories.live.LiveNavigationFragment
import com.welbera.androidiptv.main.navigation.categories.movies.MoviesNavigationFragment
import com.welbera.androidiptv.main.navigation.categories.series.SeriesNavigationFragment
import com.welbera.androidiptv.main.search.SearchFragment
import com.welbera.androidiptv.main.series.SeriesFragment
import com.welbera.androidiptv.main.settings.SettingsFragment

class MainNavigationFragment(factory: ViewModelFactory, adapter: MenuAdapter)
    : NavigationFragment(factory, adapter) {

    /**
     * Created lazily with the injected factory, so the view model is first resolved when
     * menuViewModel is read, in onViewCreated or a callback, not at construction.
     */
    private val viewModelLazy = viewModels<MainNavigationViewModel> { factory }

    override val menuViewModel: MainNavigationViewModel
        get() = viewModelLazy.value

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called after super so the base view setup is done first, and it runs again whenever the
        // view is recreated.
        menuViewModel.loadMenusIfEmpty()
    }

    override fun onItemSelected(position: Int) {
        // The null-safe read of value and getOrNull turn a position past the end of the list, or a
        // list not loaded yet, into a no-op.
        menuViewModel.menus.value?.getOrNull(position)?.let {
            // Only ids -8, -7, -6 and -4 have a category pane; every other id posts nothing.
            val pair = when(it.id) {
                -8 -> {
                    SeriesNavigationFragment::class.java to SeriesFragment::class.java
                }
                -7 -> {
                    MoviesNavigationFragment::class.java to MoviesFragment::class.java

                }
                -6 -> {
                    CatchupNavigationFragment::class.java to ChannelsFragment::class.java

                }
                -4 -> {
                    LiveNavigationFragment::class.java to GuideFragment::class.java
                }
                else -> return@let
            }

            // Example: id -7 posts MoviesNavigationFragment with null arguments as the first pair
            // and MoviesFragment with null arguments as the second, flagged true.
            viewModel.navigationEvents.value = NavigationEvent(Pair(pair.first, null), Pair(pair.second, null), true)
        }
    }

    override fun onSelectionChanged(position: Int) {
        menuViewModel.menus.value?.getOrNull(position)?.let {
            // Ids -3, -9, -10 and -11 open their screen with no arguments, while the four category
            // ids open their content screen with category -1 in its arguments.
            val pair = when(it.id) {
                -3 -> {
                    HomeFragment::class.java to null
                }
                -8 -> {
                    SeriesFragment::class.java to bundleOf("category" to -1)
                }
                -7 -> {
                    MoviesFragment::class.java to bundleOf("category" to -1)

                }
                -6 -> {
                    ChannelsFragment::class.java to bundleOf("category" to -1)

                }
                -4 -> {
                    GuideFragment::class.java to bundleOf("category" to -1)

                }
                -9 -> {
                    AppsFragment::class.java to null
                }
                -10 -> {
                    SettingsFragment::class.java to null
                }
                -11 -> {
                    SearchFragment::class.java to null
                }
                else -> null
            }

            // An id not listed above sets the event to null instead of keeping the previous one;
            // here the first pair is always empty and the flag is false.
            viewModel.navigationEvents.value = pair?.let { NavigationEvent(Pair(null, null), Pair(it.first, it.second), false) }
        }
    }

    override val isBackKeyEnabled = false
}
