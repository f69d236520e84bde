/*
 * Serves series lists from SeriesDao, picking a filtered or unfiltered list by category, and on
 * construction runs one query built over the Series table.
 */
package app.repository

import androidx.sqlite.db.SupportSQLiteQueryBuilder
import app.auth.UserSession
import app.network.AuthInterceptor
import com.welbera.dataprovider.local.dao.SeriesDao
import com.welbera.dataprovider.models.Series

class SeriesRepository(
    settings: UserSession,
    authInterceptor: AuthInterceptor,
    private val seriesDao: SeriesDao
) : BaseRepository(settings, authInterceptor) {

    /**
     * Only a positive id filters by category; 0 or -1 both fall back to the full paged list.
     */
    fun pagedSeriesByCategory(categoryId: Int) =
        if (categoryId > 0)
            seriesDao.getSeriesByCategory(categoryId)
        else
            seriesDao.getPagedSeries()

    init {
        // The builder gets a table and no columns or selection, giving a plain select over all
        // Series rows.
        val query = SupportSQLiteQueryBuilder.builder("Series")
            .create()
        seriesDao.getSeriesByQuery(query)
    }
}
