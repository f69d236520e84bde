/*
 * Picks which CategoryDao query to return, based on a content type and whether locked categories
 * are shown. It also persists lock changes.
 */
package app.repository

import com.welbera.dataprovider.local.dao.CategoryDao
import com.welbera.dataprovider.models.Category

class CategoryRepository(
    private val dao: CategoryDao
) {

    /**
     * showLocked true returns archived categories of every lock state; false returns only the
     * unlocked ones.
     */
    fun getCategories(showLocked: Boolean) =
        if (showLocked) {
            dao.getArchivedCategories()
        } else {
            dao.getUnlockedArchivedCategories()
        }
    
    fun getLiveCategories(showLocked: Boolean) =
        if (showLocked) {
            dao.getCategoriesByType("live")
        } else {
            dao.getUnlockedCategoriesByType("live")
        }

    fun getMovieCategories(showLocked: Boolean) =
        if (showLocked) {
            dao.getCategoriesByType("movie")
        } else {
            dao.getUnlockedCategoriesByType("movie")
        }
    fun getSeriesCategories(showLocked: Boolean) =
        if (showLocked) {
            dao.getCategoriesByType("series")
        } else {
            dao.getUnlockedCategoriesByType("series")
        }

    /**
     * Changes the caller's object in place, then writes it, so the caller's copy matches the
     * stored row.
     */
    suspend fun toggleCategoryLock(category: Category) {
        category.isLocked = !category.isLocked
        dao.update(category)
    }

}
