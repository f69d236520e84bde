/*
 * Loads one kind of category list from the repository on the IO dispatcher and republishes every
 * list the returned flow emits as the menu contents.
 */
package com.welbera.androidiptv.main.navigation.viewmodel

import androidx.lifecycle.viewModelScope
import app.event.SettingsStore
import app.repository.CategoryRepository
import com.welbera.androidiptv.main.navigation.NavigationViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class CategoriesNavigationViewModel(
    private val categoriesRepository: CategoryRepository,
    private val settings: SettingsStore
) : NavigationViewModel() {

    fun loadCategories(categoryType: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // Values 1, 2 and 3 pick the getCategories, movie and series queries, and any other
            // value falls back to live categories, each query getting the negation of
            // settings.hasParentalPin.
            val flow = when (categoryType) {
                1 -> categoriesRepository.getCategories(!settings.hasParentalPin)
                2 -> categoriesRepository.getMovieCategories(!settings.hasParentalPin)
                3 -> categoriesRepository.getSeriesCategories(!settings.hasParentalPin)
                else -> {
                    categoriesRepository.getLiveCategories(!settings.hasParentalPin)
                }
            }
            // Runs until the flow completes or the view model is cleared, so repeated calls add
            // further collectors.
            flow.collect {
                mutableMenus.postValue(it)
            }
        }
    }
}
