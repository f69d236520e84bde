/*
 * Builds the Room database stored as iptvdb and hands out its DAOs. Each DAO provider reads from
 * the database that provideDatabase returns, so that call comes first.
 */
package app.di2

import android.content.Context
import androidx.room.Room
import com.welbera.dataprovider.local.DPDatabase
import com.welbera.dataprovider.local.dao.CategoryDao
import com.welbera.dataprovider.local.dao.ChannelDao
import com.welbera.dataprovider.local.dao.MovieDao
import com.welbera.dataprovider.local.dao.ProgramDao
import com.welbera.dataprovider.local.dao.SearchDao
import com.welbera.dataprovider.local.dao.SeriesDao

/**
 * Database configuration class
 */
object DatabaseModule {
    /**
     * The application context keeps the database from holding on to a shorter-lived context that a
     * caller passes in.
     */
    fun provideDatabase(context: Context): DPDatabase {
        // If the schema version changes and no migration is given, fallbackToDestructiveMigration
        // makes Room drop and recreate the tables, losing the stored data.
        return Room.databaseBuilder(
            context.applicationContext,
            DPDatabase::class.java,
            "iptvdb"
        ).fallbackToDestructiveMigration().build()
    }

    fun provideCategoryDao(database: DPDatabase): CategoryDao = database.getCategoryDao()
    fun provideChannelDao(database: DPDatabase): ChannelDao = database.getChannelDao()
    fun provideMovieDao(database: DPDatabase): MovieDao = database.getMovieDao()
    fun provideProgramDao(database: DPDatabase): ProgramDao = database.getProgramDao()
    fun provideSearchDao(database: DPDatabase): SearchDao = database.getSearchDao()
    fun provideSeriesDao(database: DPDatabase): SeriesDao = database.getSeriesDao()
}
