/*
 * Lists the categories of one content type in a single-column grid, and a long-press on a row
 * toggles that category's lock. The view model is created from the injected factory and kept in
 * this dialog's own view model store. Its category stream feeds the adapter through submitList.
 * The content type is read from the "type" argument, and requireArguments throws if the dialog has
 * no arguments.
 */
package com.welbera.androidiptv.main.settings.parental.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.leanback.widget.BaseGridView
import com.welbera.androidiptv.dialog.BaseDialog
import app.di.ViewModelFactory
import app.ui.binding.DialogLockCategoriesBinding

class ParentalCategoriesDialog(
    factory: ViewModelFactory,
    private val adapter: CategoryAdapter
): BaseDialog() {
    private lateinit var binding: DialogLockCategoriesBinding
    private val viewModel: ParentalCategoriesViewModel by createViewModelLazy(
        ParentalCategoriesViewModel::class,
        ViewModelStoreSupplier(FragmentSupplier(this)),
        FactorySupplier(factory)
    )
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogLockCategoriesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter.longClickListener = { viewModel.toggleCategoryLockState(it) }
        binding.recyclerView.let {
            it.setNumColumns(1)
            it.adapter = adapter
            it.windowAlignment = BaseGridView.WINDOW_ALIGN_NO_EDGE
            // Keeps the focused row about 40 percent down the window rather than aligning it to an
            // edge.
            it.windowAlignmentOffsetPercent = 40f
        }
        viewModel.categories.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }

        // 0 selects live, 1 movie and 2 series categories. A missing key defaults to 0, which
        // means live.
        val type = requireArguments().getInt("type", 0)
        viewModel.updateData(type)
    }
}
