/*
 * Shows an injected adapter's list of apps in a three-column grid. The view model loads the apps,
 * and the fragment observes them. Focusing an item updates the shared backdrop and the selected
 * app, and clicking one launches it. Listeners are set before the adapter is attached. The
 * observer is registered before loadApps, so the posted result reaches the grid.
 */
package com.welbera.androidiptv.main.apps

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.leanback.widget.BaseGridView
import app.di.ViewModelFactory
import app.event.Backdrop
import com.welbera.androidiptv.main.apps.adapter.AppsAdapter
import com.welbera.androidiptv.main.content.ContentFragment
import com.welbera.dataprovider.models.AppItem

class AppsFragment(
    private val adapter: AppsAdapter,
    factory: ViewModelFactory
): ContentFragment(factory) {
    override val contentViewModel: AppsViewModel by viewModels { factory }

    /**
     * Focusing posts the item's banner as the backdrop and marks it selected.
     */
    private val onAppFocus = { it: AppItem ->
        mainViewModel.backdrop.postValue(Backdrop(it.banner))
        contentViewModel.showApp(it)
    }

    /**
     * Clicking an app, not focusing it, launches the app.
     */
    private val onAppClick = {it: AppItem ->
        launchApp(it)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.setOnItemClick(onAppClick)
        adapter.setOnItemFocus(onAppFocus)
        // The grid is three columns, with no edge-based alignment. The focused row sits 30% from
        // the top, and the keyline wins over the low edge.
        binding.rvContent.let {
            it.setNumColumns(3)
            it.windowAlignment = BaseGridView.WINDOW_ALIGN_NO_EDGE
            it.windowAlignmentOffsetPercent = 30f
            it.setWindowAlignmentPreferKeyLineOverLowEdge(true)
            it.adapter = adapter
        }

        // The observer is bound to the view lifecycle and stops when the view is destroyed. Every
        // new list moves the selection back to the first item.
        contentViewModel.getApps().observe(viewLifecycleOwner) {
            adapter.submitList(it)
            adapter.setSelectedPosition(0)
        }

        // Each call starts a fresh load, so the list is requested again every time the view is
        // created.
        contentViewModel.loadApps()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
