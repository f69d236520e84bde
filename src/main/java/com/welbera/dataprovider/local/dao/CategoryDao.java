package com.welbera.dataprovider.local.dao;

import com.welbera.dataprovider.models.Category;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Every query returns a flow, so collectors get new lists whenever the Category table changes.
 */
public abstract class CategoryDao extends BaseDao<Category> {

    /**
     * Returns categories of the given type, ordered by categoryOrder.
     */
    @NotNull
    public abstract kotlinx.coroutines.c3.a_2<List<Category>> getCategoriesByType(@NotNull String categoryType);

    /**
     * Returns unlocked categories of the given type, ordered by categoryOrder.
     */
    @NotNull
    public abstract kotlinx.coroutines.c3.a_2<List<Category>> getUnlockedCategoriesByType(@NotNull String categoryType);

    /**
     * Returns categories which contain archived channels.
     */
    @NotNull
    public abstract kotlinx.coroutines.c3.a_2<List<Category>> getArchivedCategories();

    /**
     * Returns unlocked categories which contain archived channels.
     */
    @NotNull
    public abstract kotlinx.coroutines.c3.a_2<List<Category>> getUnlockedArchivedCategories();
}
