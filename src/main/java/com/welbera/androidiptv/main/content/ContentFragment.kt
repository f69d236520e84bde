/*
 * Base fragment for content screens. It inflates a layout holding a DetailsView and a
 * single-column leanback grid, and hands that DetailsView to DetailsFragment. It tunes the grid so
 * the focused row sits at a fixed keyline. Subclasses get launchApp, which either starts an
 * installed app or asks the user to install it, and the isViewDestroyed flag for callbacks that
 * may outlive the view.
 */
package com.welbera.androidiptv.main.content

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.leanback.widget.BaseGridView
import app.di.ViewModelFactory
import app.event.isAppInstalled
import app.ui.binding.FragmentContentBinding
import com.welbera.androidiptv.dialog.AlertDialog
import com.welbera.androidiptv.main.details.DetailsFragment
import com.welbera.androidiptv.views.DetailsView
import com.welbera.dataprovider.models.AppItem

abstract class ContentFragment(factory: ViewModelFactory) : DetailsFragment(factory) {

    /**
     * Lets async callbacks check whether the view is gone before touching binding; set in
     * onDestroyView, reset in onCreate and in onViewStateRestored, so onViewCreated of a view made
     * again (back from the back stack) still sees that an earlier one was destroyed.
     */
    protected var isViewDestroyed = false
        private set

    override lateinit var details: DetailsView
    lateinit var binding: FragmentContentBinding

    private var cache: HashMap<Any, Any>? = null

    override fun clearCache() {
        cache?.clear()
    }

    /**
     * super runs first so that DetailsFragment attaches its observers, and details has already
     * been assigned by onCreateView at this point.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With one column and no-edge alignment, the focused row stays at 36% of the grid height
        // even at the first and last rows, instead of snapping to the edges.
        binding.rvContent.apply {
            setNumColumns(1)
            windowAlignment = BaseGridView.WINDOW_ALIGN_NO_EDGE
            windowAlignmentOffsetPercent = 36.0f
            setWindowAlignmentPreferKeyLineOverHighEdge(true)
        }
    }

    /**
     * Checks whether the app is installed by package name. An installed app is started through its
     * launcher intent; otherwise a cancellable dialog offers to open app.installUrl.
     */
    protected fun launchApp(app: AppItem) {
        if (requireContext().isAppInstalled(app.packageName)) {
            startActivity(context?.packageManager?.getLaunchIntentForPackage(app.packageName))
        } else {
            AlertDialog.Builder(childFragmentManager).apply {
                setTitle("Install ${app.name}")
                setCancelable(true)
                setMessage("${app.name} not installed on your device. \nDo you want to install ${app.name}?")
                setNegativeButton("Install") { dgInterface, _ ->
                    dgInterface?.dismiss()
                    // Any exception from starting the view intent, for example when no activity
                    // handles the URL, is logged and reported with a toast instead of crashing.
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(app.installUrl)))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Toast.makeText(requireContext(), "Link cannot be opened",
                            Toast.LENGTH_SHORT).show()
                    }
                }
                setPositiveButton("Cancel") { dgInterface, _ ->
                    dgInterface?.dismiss()
                }
            }.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isViewDestroyed = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated without the container. binding and details stay unset until this
        // runs, so neither may be read earlier.
        binding = FragmentContentBinding.inflate(inflater)
        details = binding.details

        return binding.root
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        isViewDestroyed = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isViewDestroyed = true
        clearCache()
    }
}
