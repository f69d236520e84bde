package app.repository

import app.auth.UserSession
import app.network.ApiService
import app.network.AuthInterceptor
import com.welbera.dataprovider.models.Catchup
import com.welbera.dataprovider.models.MovieInfo
import com.welbera.dataprovider.models.Season
import com.welbera.dataprovider.models.SeriesInfo

class RemoteRepository(
    settings: UserSession,
    authInterceptor: AuthInterceptor,
    private val api: ApiService
) : BaseRepository(settings, authInterceptor) {
    /**
     * Get Series Info
     *
     * @param streamId The stream id of which series info to fetch
     */
    suspend fun getSeriesInfo(streamId: Int): SeriesInfo? {
        // The token is applied before each call because other code may have changed or cleared it.
        // The response data is returned even if success is false.
        applyAccessToken()
        val response = api.getSeriesInfo(streamId)
        return response.data
    }

    /**
     * Get Series Seasons
     *
     * @param streamId The stream id of which series seasons to fetch
     */
    suspend fun getSeriesData(streamId: Int): List<Season> {
        applyAccessToken()
        val response = api.getSeriesSeasons(streamId)
        // An unsuccessful response or null data gives an empty list, never null.
        return if (response.success) {
            response.data
        } else {
            null
        } ?: emptyList()
    }

    /**
     * Get Movie Info
     *
     * @param streamId The stream id of which movie info to fetch
     */
    suspend fun getMovieInfo(streamId: Int): MovieInfo? {
        applyAccessToken()
        val response = api.getMovieInfo(streamId)
        return response.data
    }

    /**
     * Get catchups for the given channel
     */
    suspend fun getCatchups(streamId: Int): Map<String, List<Catchup>> {
        applyAccessToken()
        val response = api.getCatchups(streamId)
        // An unsuccessful response or null data gives an empty mutable map. On success the map is
        // keyed by String.
        return if (response.success) {
            response.data
        } else {
            null
        } ?: mutableMapOf()
    }
}
