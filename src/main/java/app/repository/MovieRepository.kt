package app.repository

import androidx.sqlite.db.SupportSQLiteQueryBuilder
import app.auth.UserSession
import app.network.AuthInterceptor
import com.welbera.dataprovider.local.dao.MovieDao

class MovieRepository(
    settings: UserSession,
    authInterceptor: AuthInterceptor,
    private val movieDao: MovieDao
) : BaseRepository(settings, authInterceptor)  {

    init {
        // Query over the Movie table; the returned result is not kept
        val builder = SupportSQLiteQueryBuilder.builder("Movie")
        // The result of this query is discarded, so building the repository only runs the DAO
        // call.
        movieDao.getPagedByQuery(builder.create())
    }

    /**
     * Get Paged Movies for the given category id
     *
     * @param categoryId The category id of which movies to fetch
     */
    fun getMoviesPaged(categoryId: Int) = if(categoryId > 0) movieDao.getPagedByCategory(categoryId)
    else movieDao.getPagedAll()

    /**
     * Get a Movie by id
     *
     * @param id The id of the movie to fetch
     */
    suspend fun getMovie(id: Int) = movieDao.getById(id)
}
