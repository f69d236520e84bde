/*
 * Base fragment for a single-column leanback menu: the subclass's menuViewModel supplies entries,
 * and the given MenuAdapter shows them. A changed selection goes to onSelectionChanged and a click
 * to onItemSelected. MainViewModel comes from the parent fragment, so this fragment must be hosted
 * inside one.
 */
package com.welbera.androidiptv.main.navigation

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.leanback.widget.BaseGridView
import androidx.lifecycle.Observer
import app.ui.binding.FragmentNavigationBinding
import app.di.ViewModelFactory
import com.welbera.androidiptv.main.MainViewModel
import com.welbera.androidiptv.main.navigation.adapter.MenuAdapter

abstract class NavigationFragment(
    val factory: ViewModelFactory,
    val adapter: MenuAdapter
) : Fragment() {

    private lateinit var binding: FragmentNavigationBinding

    /**
     * Scoped to the parent fragment so siblings share one instance; requireParentFragment throws
     * when no parent exists.
     */
    protected val viewModel: MainViewModel by viewModels(
        { requireParentFragment() }, { factory }
    )

    abstract val menuViewModel: NavigationViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentNavigationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvMenu.apply {
            setNumColumns(1)
            adapter = this@NavigationFragment.adapter
            windowAlignment = BaseGridView.WINDOW_ALIGN_NO_EDGE
            // The focused row stays at 7 percent of the grid's length from its start.
            windowAlignmentOffsetPercent = 7F
            // Left on the menu pops the parent's back stack when allowed
            setOnKeyInterceptListener {
                // Left on key-down returns true and consumes the key when enabled, even with an
                // empty back stack; other keys return false.
                if (it.action == KeyEvent.ACTION_DOWN) {
                    (it.keyCode == KeyEvent.KEYCODE_DPAD_LEFT && isBackKeyEnabled).apply {
                        if (this) {
                            if (parentFragmentManager.backStackEntryCount > 0) {
                                parentFragmentManager.popBackStack()
                            }
                        }
                    }
                } else {
                    false
                }
            }
        }
        binding.rvMenu.setOnChildSelectedListener { _, _, position, _ ->
            if (menuViewModel.selectedIndex != position) {
                menuViewModel.selectedIndex = position
                onSelectionChanged(position)
            }
        }
        // The view lifecycle stops list updates once the view is destroyed.
        menuViewModel.menus.observe(viewLifecycleOwner, Observer {
            adapter.submitList(it)
        })

        adapter.onItemClickListener = { position, _ ->
            onItemSelected(position)
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    abstract fun onSelectionChanged(position: Int)

    abstract fun onItemSelected(position: Int)

    /**
     * Subclasses return false to let left pass through instead of being consumed.
     */
    open val isBackKeyEnabled = true

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
