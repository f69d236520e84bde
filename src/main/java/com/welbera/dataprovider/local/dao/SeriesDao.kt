package com.welbera.dataprovider.local.dao

import androidx.paging.DataSource
import androidx.sqlite.db.SupportSQLiteQuery
import com.welbera.dataprovider.models.Series

/**
 * Paged series queries; SeriesDaoImpl is the Room implementation.
 */
abstract class SeriesDao : BaseDao<Series>() {
    /**
     * Paged in ascending lastModified order.
     */
    abstract fun getPagedSeries(): DataSource.Factory<Int, Series>

    /**
     * Paged series of one category, also ordered by lastModified. categoryId is bound once per
     * factory.
     */
    abstract fun getSeriesByCategory(categoryId: Int): DataSource.Factory<Int, Series>

    /**
     * Runs a caller-built raw query, which must select from Series.
     */
    abstract fun getSeriesByQuery(query: SupportSQLiteQuery): DataSource.Factory<Int, Series>
}
