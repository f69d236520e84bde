/*
 * Loads one menu type's categories from the repository and toggles a category's lock. Both run on
 * the IO dispatcher in viewModelScope, so the work ends when the view model is cleared. Each list
 * the repository flow emits is posted to categories.
 */
package com.welbera.androidiptv.main.settings.parental.categories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.SingleLiveEvent
import app.repository.CategoryRepository
import com.welbera.dataprovider.models.Category
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ParentalCategoriesViewModel(
    private val repository: CategoryRepository
) : ViewModel() {
    private val categoriesLiveData = SingleLiveEvent<List<Category>>()
    val categories: SingleLiveEvent<List<Category>>
        get() = categoriesLiveData

    /**
     * Returns the launched Job so a caller can wait on or cancel the write. The dialog does not
     * use it.
     */
    fun toggleCategoryLockState(category: Category): Job =
        viewModelScope.launch(Dispatchers.IO) {
            repository.toggleCategoryLock(category)
        }

    fun updateData(whichMenu: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            when(whichMenu) {
                0 -> {
                    repository.getLiveCategories(true)
                }
                1 -> {
                    repository.getMovieCategories(true)
                }
                2 -> {
                    repository.getSeriesCategories(true)
                }
                else -> {
                    repository.getLiveCategories(true)
                }
            }.collect {
                categoriesLiveData.postValue(it)
            }
        }
    }
}
