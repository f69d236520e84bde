/*
 * Fetches catalogue, new-movie, new-series, notification and top-pick lists for one appId from the
 * API and wraps each outcome in a Resource. It also refreshes the stored config and wipes the
 * session fields and local database. Each list fetch first calls the inherited applyAccessToken,
 * then makes its API call. Exceptions from a fetch are printed and turned into an error Resource
 * rather than thrown to the caller. updateConfig runs on the IO dispatcher, does not call
 * applyAccessToken and does not catch exceptions.
 */
package app.repository

import app.auth.Resource
import app.auth.UserSession
import app.network.ApiService
import app.network.AuthInterceptor
import com.welbera.dataprovider.local.DPDatabase
import com.welbera.dataprovider.models.AppItem
import com.welbera.dataprovider.models.AppNotification
import com.welbera.dataprovider.models.Trending
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * authInterceptor is only handed to BaseRepository and not kept here, while appId scopes every API
 * request this class makes.
 */
class AppRepository(
    private val api: ApiService,
    authInterceptor: AuthInterceptor,
    private val settings: UserSession,
    private val appId: String,
    private val database: DPDatabase
) : BaseRepository(settings, authInterceptor) {

    /**
     * Success needs both a successful response and non-null data; every other outcome, including a
     * thrown exception, yields the same "Error loading apps" message.
     */
    suspend fun apps(): Resource<List<AppItem>> {
        try {
            applyAccessToken()
            val apps = api.getCatalogues(appId)
            if (apps.isSuccessful && apps.data != null) {
                return Resource.success(apps.data!!)
            }
            return Resource.error("Error loading apps")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return Resource.error("Error loading apps")
    }

    /**
     * Nulls the user, server, token and config held in the session before clearing every table of
     * the local database.
     */
    suspend fun clearCache() {
        settings.user = null
        settings.server = null
        settings.token = null
        settings.config = null
        database.clearAllTables()
    }



    /**
     * Maps outcomes to three messages: successful but null data gives "Error fetching new movies",
     * any unsuccessful response gives "Authentication Failure", and an exception gives "Error
     * loading new movies".
     */
    suspend fun newMovies(): Resource<List<Trending>> {
        try {
            applyAccessToken()
            val apps = api.getNewMovies(appId)
            if (apps.isSuccessful) {
                apps.data?.let {
                    return Resource.success(it)
                }
                return Resource.error("Error fetching new movies")
            } else {
                return Resource.error("Authentication Failure")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return Resource.error("Error loading new movies")
    }
    /**
     * Uses the same three-way error mapping as newMovies, with series wording.
     */
    suspend fun newSeries(): Resource<List<Trending>> {
        try {
            applyAccessToken()
            val apps = api.getNewSeries(appId)
            if (apps.isSuccessful) {
                apps.data?.let {
                    return Resource.success(it)
                }
                return Resource.error("Error fetching new series")
            } else {
                return Resource.error("Authentication Failure")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return Resource.error("Error loading new series")
    }

    /**
     * Uses the same three-way error mapping as newMovies, with notification wording.
     */
    suspend fun notifications(): Resource<List<AppNotification>> {
        try {
            applyAccessToken()
            val apps = api.getNotifications(appId)
            if (apps.isSuccessful) {
                apps.data?.let {
                    return Resource.success(it)
                }
                return Resource.error("Error fetching notifications")
            } else {
                return Resource.error("Authentication Failure")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return Resource.error("Error loading notifications")
    }

    /**
     * Uses the same three-way error mapping as newMovies, with top-pick wording.
     */
    suspend fun topPicks(): Resource<List<Trending>> {
        try {
            applyAccessToken()
            val apps = api.getTopPicks(appId)
            if (apps.isSuccessful) {
                apps.data?.let {
                    return Resource.success(it)
                }
                return Resource.error("Error fetching top picks")
            } else {
                return Resource.error("Authentication Failure")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return Resource.error("Error loading top picks")
    }

    /**
     * Returns true whenever a config was fetched and converted, even if the saved one was
     * unchanged; it returns false for an unsuccessful response or null data.
     */
    suspend fun updateConfig(): Boolean = withContext(Dispatchers.IO) {
        val response = api.getAppConfig(appId)
        if (!response.isSuccessful) return@withContext false
        val appConfig = response.data ?: return@withContext false
        val config = appConfig.toUserConfig()
        // Only store the fetched config when it differs from the saved one
        settings.config?.let {
            if (it != config) {
                settings.config = config
            }
        } ?: run {
            settings.config = config
        }
        return@withContext true
    }
}
