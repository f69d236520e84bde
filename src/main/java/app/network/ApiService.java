package app.network;

import com.welbera.dataprovider.models.AppConfig;
import com.welbera.dataprovider.models.AppItem;
import com.welbera.dataprovider.models.AppNotification;
import com.welbera.dataprovider.models.Catchup;
import com.welbera.dataprovider.models.Category;
import com.welbera.dataprovider.models.Channel;
import com.welbera.dataprovider.models.LoginResponse;
import com.welbera.dataprovider.models.Movie;
import com.welbera.dataprovider.models.MovieInfo;
import com.welbera.dataprovider.models.Profile;
import com.welbera.dataprovider.models.Response;
import com.welbera.dataprovider.models.Season;
import com.welbera.dataprovider.models.Series;
import com.welbera.dataprovider.models.SeriesInfo;
import com.welbera.dataprovider.models.Trending;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit service for the backend. Each method is a suspend function seen from Java: the trailing
 * Continuation receives the parsed Response, and the declared Object return lets the coroutine
 * either finish at once or suspend.
 */
public interface ApiService {

    /**
     * Form-encoded POST, so the three fields travel in the request body rather than the URL.
     */
    @POST("auth/login")
    @FormUrlEncoded
    @Nullable
    Object login(
        @Field("app_id") @NotNull String appId,
        @Field("username") @NotNull String username,
        @Field("password") @NotNull String password,
        @NotNull Continuation<? super Response<LoginResponse>> continuation
    );

    @GET("profile")
    @Nullable
    Object getProfile(@NotNull Continuation<? super Response<Profile>> continuation);

    @GET("catalogues")
    @Nullable
    Object getCatalogues(
        @Query("app_id") @NotNull String appId,
        @NotNull Continuation<? super Response<List<AppItem>>> continuation
    );

    /**
     * The type filter is fixed in the path, so live, movie and series categories need separate
     * methods rather than one parameterised call.
     */
    @GET("stream-categories?type=live")
    @Nullable
    Object getLiveCategories(@NotNull Continuation<? super Response<List<Category>>> continuation);

    @GET("streams?type=live")
    @Nullable
    Object getLiveChannels(@NotNull Continuation<? super Response<List<Channel>>> continuation);

    @GET("stream-categories?type=movie")
    @Nullable
    Object getMovieCategories(@NotNull Continuation<? super Response<List<Category>>> continuation);

    @GET("stream-categories?type=series")
    @Nullable
    Object getSeriesCategories(@NotNull Continuation<? super Response<List<Category>>> continuation);

    @GET("streams?type=movie")
    @Nullable
    Object getMovies(@NotNull Continuation<? super Response<List<Movie>>> continuation);

    @GET("streams?type=series")
    @Nullable
    Object getSeries(@NotNull Continuation<? super Response<List<Series>>> continuation);

    /**
     * The id is an int path segment. The result maps string keys to catch-up lists, so one channel
     * can yield several groups.
     */
    @GET("streams/catchups/{id}")
    @Nullable
    Object getCatchups(
        @Path("id") int id,
        @NotNull Continuation<? super Response<Map<String, List<Catchup>>>> continuation
    );

    @GET("movies/show/{id}")
    @Nullable
    Object getMovieInfo(
        @Path("id") int id,
        @NotNull Continuation<? super Response<MovieInfo>> continuation
    );

    @GET("series/info/{id}")
    @Nullable
    Object getSeriesInfo(
        @Path("id") int id,
        @NotNull Continuation<? super Response<SeriesInfo>> continuation
    );

    @GET("series/data/{id}")
    @Nullable
    Object getSeriesSeasons(
        @Path("id") int id,
        @NotNull Continuation<? super Response<List<Season>>> continuation
    );

    /**
     * The top-picks, new-movies, new-series, notifications and app-configs calls all send app_id
     * as a query parameter and take no other input.
     */
    @GET("top-picks")
    @Nullable
    Object getTopPicks(
        @Query("app_id") @NotNull String appId,
        @NotNull Continuation<? super Response<List<Trending>>> continuation
    );

    @GET("new-movies")
    @Nullable
    Object getNewMovies(
        @Query("app_id") @NotNull String appId,
        @NotNull Continuation<? super Response<List<Trending>>> continuation
    );

    @GET("new-series")
    @Nullable
    Object getNewSeries(
        @Query("app_id") @NotNull String appId,
        @NotNull Continuation<? super Response<List<Trending>>> continuation
    );

    @GET("notifications")
    @Nullable
    Object getNotifications(
        @Query("app_id") @NotNull String appId,
        @NotNull Continuation<? super Response<List<AppNotification>>> continuation
    );

    @GET("app-configs")
    @Nullable
    Object getAppConfig(
        @Query("app_id") @NotNull String appId,
        @NotNull Continuation<? super Response<AppConfig>> continuation
    );
}
