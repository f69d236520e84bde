/*
 * Builds search results from SearchDao using a padded text pattern.
 */
package app.repository

import app.auth.UserSession
import app.network.AuthInterceptor
import com.welbera.dataprovider.local.dao.SearchDao
import com.welbera.dataprovider.models.SearchResult

class SearchRepository(
    settings: UserSession,
    authInterceptor: AuthInterceptor,
    private val searchDao: SearchDao
) : BaseRepository(settings, authInterceptor) {

    /**
     * The query is trimmed and wrapped in percent signs, so " cat " reaches the DAO as "%cat%".
     */
    fun pagedSearch(query: String) = searchDao.search("%${query.trim()}%")
}
