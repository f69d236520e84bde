/*
 * Copies categories, live channels, movies and series from ApiService into DPDatabase, and
 * separately hands parsing to XmltvParser. syncPlaylist applies the access token, then runs six
 * fetch-and-insert steps in fixed order. A failing step is counted and printed without stopping
 * the later steps, and the count picks the returned status.
 */
package app.repository

import app.auth.UserSession
import app.auth.XmltvParser
import app.network.ApiService
import app.network.AuthInterceptor
import com.welbera.dataprovider.local.DPDatabase

class SyncRepository(
    private val api: ApiService,
    private val database: DPDatabase,
    settings: UserSession,
    private val parser: XmltvParser,
    authInterceptor: AuthInterceptor
) : BaseRepository(settings, authInterceptor) {

    /**
     * The shown syncPlaylist returns only COMPLETED or COMPLETED_WITH_ERROR.
     */
    enum class SyncStatus {
        STARTED, WORKING, COMPLETED, COMPLETED_WITH_ERROR, ERROR
    }

    suspend fun syncPlaylist(): SyncStatus {
        // Called before the first api request of the sync.
        applyAccessToken()
        // Counts failed steps; if movies and series both throw, it ends at 2 and the result is
        // COMPLETED_WITH_ERROR.
        var errorCount = 0
        try {
            // Null data skips the insert without counting as an error.
            api.getLiveCategories().data?.let {
                database.getCategoryDao().insertAll(it)
            }
        } catch (e: Exception) {
            errorCount++
            e.printStackTrace()
        }

        try {
            // Movie categories go into the same category DAO as live and series categories.
            api.getMovieCategories().data?.let {
                database.getCategoryDao().insertAll(it)
            }
        } catch (e: Exception) {
            errorCount++
            e.printStackTrace()
        }

        try {
            api.getSeriesCategories().data?.let {
                database.getCategoryDao().insertAll(it)
            }
        } catch (e: Exception) {
            errorCount++
            e.printStackTrace()
        }

        try {
            api.getLiveChannels().data?.let {
                database.getChannelDao().insertAll(it)
            }
        } catch (e: Exception) {
            errorCount++
            e.printStackTrace()
        }

        try {
            api.getMovies().data?.let {
                database.getMovieDao().insertAll(it)
            }
        } catch (e: Exception) {
            errorCount++
            e.printStackTrace()
        }

        try {
            api.getSeries().data?.let {
                database.getSeriesDao().insertAll(it)
            }
        } catch (e: Exception) {
            errorCount++
            e.printStackTrace()
        }

        // Any single failed step turns the result into COMPLETED_WITH_ERROR.
        return if (errorCount == 0) {
            SyncStatus.COMPLETED
        } else {
            SyncStatus.COMPLETED_WITH_ERROR
        }
    }

    /**
     * Runs independently of syncPlaylist.
     */
    suspend fun parseData() {
        parser.parse()
    }
}
