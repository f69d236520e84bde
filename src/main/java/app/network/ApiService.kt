/*
 * Describes the backend's HTTP endpoints for Retrofit. Each annotation gives a path relative to
 * the client's base URL, and each parameter becomes a form field, a query parameter or a path
 * segment. Each body is parsed into a Response wrapping the named model. Every method is suspend,
 * so callers invoke them from coroutines.
 */
package app.network

import com.welbera.dataprovider.models.AppConfig
import com.welbera.dataprovider.models.AppItem
import com.welbera.dataprovider.models.AppNotification
import com.welbera.dataprovider.models.Catchup
import com.welbera.dataprovider.models.Category
import com.welbera.dataprovider.models.Channel
import com.welbera.dataprovider.models.LoginResponse
import com.welbera.dataprovider.models.Movie
import com.welbera.dataprovider.models.MovieInfo
import com.welbera.dataprovider.models.Profile
import com.welbera.dataprovider.models.Response
import com.welbera.dataprovider.models.Season
import com.welbera.dataprovider.models.Series
import com.welbera.dataprovider.models.SeriesInfo
import com.welbera.dataprovider.models.Trending
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit service for the backend. Each method is a suspend function that returns the parsed
 * Response.
 */
interface ApiService {

    /**
     * Sends the three values form-encoded in the POST body, not in the URL.
     */
    @POST("auth/login")
    @FormUrlEncoded
    suspend fun login(
        @Field("app_id") appId: String,
        @Field("username") username: String,
        @Field("password") password: String
    ): Response<LoginResponse>

    /**
     * Takes no arguments, so any credentials for this call have to be added by the HTTP client.
     */
    @GET("profile")
    suspend fun getProfile(): Response<Profile>

    @GET("catalogues")
    suspend fun getCatalogues(@Query("app_id") appId: String): Response<List<AppItem>>

    /**
     * The type query is fixed in the path string. The stream-categories and streams paths serve
     * live, movie and series content through this value alone.
     */
    @GET("stream-categories?type=live")
    suspend fun getLiveCategories(): Response<List<Category>>

    @GET("streams?type=live")
    suspend fun getLiveChannels(): Response<List<Channel>>

    @GET("stream-categories?type=movie")
    suspend fun getMovieCategories(): Response<List<Category>>

    @GET("stream-categories?type=series")
    suspend fun getSeriesCategories(): Response<List<Category>>

    @GET("streams?type=movie")
    suspend fun getMovies(): Response<List<Movie>>

    @GET("streams?type=series")
    suspend fun getSeries(): Response<List<Series>>

    /**
     * id is written into the path, so 42 gives streams/catchups/42. The result groups Catchup
     * lists under string keys.
     */
    @GET("streams/catchups/{id}")
    suspend fun getCatchups(@Path("id") id: Int): Response<Map<String, List<Catchup>>>

    @GET("movies/show/{id}")
    suspend fun getMovieInfo(@Path("id") id: Int): Response<MovieInfo>

    @GET("series/info/{id}")
    suspend fun getSeriesInfo(@Path("id") id: Int): Response<SeriesInfo>

    @GET("series/data/{id}")
    suspend fun getSeriesSeasons(@Path("id") id: Int): Response<List<@JvmWildcard Season>>

    /**
     * app_id is appended as a query parameter, as in top-picks?app_id=X. This list and the two
     * below share the Trending model.
     */
    @GET("top-picks")
    suspend fun getTopPicks(@Query("app_id") appId: String): Response<List<Trending>>

    @GET("new-movies")
    suspend fun getNewMovies(@Query("app_id") appId: String): Response<List<Trending>>

    @GET("new-series")
    suspend fun getNewSeries(@Query("app_id") appId: String): Response<List<Trending>>

    @GET("notifications")
    suspend fun getNotifications(@Query("app_id") appId: String): Response<List<AppNotification>>

    @GET("app-configs")
    suspend fun getAppConfig(@Query("app_id") appId: String): Response<AppConfig>
}
