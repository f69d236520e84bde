/*
 * Declares movie reads: paged lists of all movies, of one category or of a caller-built query,
 * plus a suspend lookup by id.
 */
package com.welbera.dataprovider.local.dao

import androidx.paging.DataSource
import androidx.sqlite.db.SupportSQLiteQuery
import com.welbera.dataprovider.models.Movie

abstract class MovieDao : BaseDao<Movie>() {
    abstract fun getPagedAll(): DataSource.Factory<Int, Movie>

    abstract fun getPagedByCategory(id: Int): DataSource.Factory<Int, Movie>

    abstract suspend fun getById(id: Int): Movie?

    abstract fun getPagedByQuery(query: SupportSQLiteQuery): DataSource.Factory<Int, Movie>
}
