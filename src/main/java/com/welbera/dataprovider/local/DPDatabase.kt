/*
 * Declares the Room database as an abstract class whose six abstract getters each return one DAO,
 * so a concrete subclass must supply every DAO.
 */
package com.welbera.dataprovider.local

import androidx.room.RoomDatabase
import com.welbera.dataprovider.local.dao.CategoryDao
import com.welbera.dataprovider.local.dao.ChannelDao
import com.welbera.dataprovider.local.dao.MovieDao
import com.welbera.dataprovider.local.dao.ProgramDao
import com.welbera.dataprovider.local.dao.SearchDao
import com.welbera.dataprovider.local.dao.SeriesDao

/**
 * Room database exposing one DAO per content type.
 */
abstract class DPDatabase: RoomDatabase() {
    abstract fun getMovieDao(): MovieDao
    abstract fun getCategoryDao(): CategoryDao
    abstract fun getSeriesDao(): SeriesDao
    abstract fun getSearchDao(): SearchDao
    abstract fun getProgramDao(): ProgramDao
    abstract fun getChannelDao(): ChannelDao

    /**
     * The empty companion gives DPDatabase.Companion as a receiver that extension functions can
     * target.
     */
    companion object
}
