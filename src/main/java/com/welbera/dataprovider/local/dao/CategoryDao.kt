package com.welbera.dataprovider.local.dao

import com.welbera.dataprovider.models.Category
import kotlinx.coroutines.flow.Flow

/**
 * Every query returns a flow, so collectors get new lists whenever the Category table changes.
 */
abstract class CategoryDao : BaseDao<Category>() {

    /**
     * Returns categories of the given type, ordered by categoryOrder.
     */
    abstract fun getCategoriesByType(categoryType: String): Flow<List<Category>>

    /**
     * Returns unlocked categories of the given type, ordered by categoryOrder.
     */
    abstract fun getUnlockedCategoriesByType(categoryType: String): Flow<List<Category>>

    /**
     * Returns categories which contain archived channels.
     */
    abstract fun getArchivedCategories(): Flow<List<Category>>

    /**
     * Returns unlocked categories which contain archived channels.
     */
    abstract fun getUnlockedArchivedCategories(): Flow<List<Category>>
}
