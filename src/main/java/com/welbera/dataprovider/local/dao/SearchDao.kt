package com.welbera.dataprovider.local.dao

import androidx.paging.DataSource
import com.welbera.dataprovider.models.SearchResult

/**
 * Searches channels, movies and series by name.
 */
abstract class SearchDao {
    /**
     * Paged results whose name matches the LIKE pattern, typed "live", "movie" or "series".
     */
    abstract fun search(query: String): DataSource.Factory<Int, SearchResult>
}
