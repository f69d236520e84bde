/*
 * Checks the Room database that DatabaseModule.provideDatabase builds for a plain Application.
 * Each test inserts a few categories, channels, programmes, movies or series through the DAOs and
 * asserts what the screens' queries return, including order and filtering. Paged queries are read
 * through the all helper, which turns a DataSource.Factory into a plain list, and Flow queries are
 * read with first. JUnit builds a new instance for every test, so each test opens its own
 * database, which is closed afterwards.
 */
package com.welbera.dataprovider.local

import android.app.Application
import androidx.paging.DataSource
import androidx.room.paging.LimitOffsetDataSource
import app.di2.DatabaseModule
import app.repository.CategoryRepository
import com.welbera.dataprovider.models.Category
import com.welbera.dataprovider.models.Channel
import com.welbera.dataprovider.models.Movie
import com.welbera.dataprovider.models.Program
import com.welbera.dataprovider.models.Series
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The local catalogue store, opened as DatabaseModule opens it, through the queries the screens use. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DPDatabaseTest {
    private val db = DatabaseModule.provideDatabase(RuntimeEnvironment.getApplication())

    @After
    fun close() = db.close()

    /**
     * Loads the first 100 rows in one range call, enough for these fixtures; the cast holds only
     * for factories backed by LimitOffsetDataSource, and loadRange queries synchronously, hence
     * Dispatchers.IO.
     */
    private suspend fun <T> DataSource.Factory<Int, T>.all(): List<T> =
        withContext(Dispatchers.IO) { (create() as LimitOffsetDataSource<T>).loadRange(0, 100) }

    /**
     * Builds a channel whose streamId and num are both id, with category, EPG channel id and
     * archive flag set per test.
     */
    private fun channel(id: Int, category: Long, epg: String, archive: Int) = Channel().apply {
        streamId = id; num = id; name = "Channel $id"; categoryId = category; epgChannelId = epg; tvArchive = archive
    }

    @Test
    fun categoriesByTypeHideLockedOnesAndToggleInPlace() = runBlocking {
        db.getCategoryDao().insertAll(listOf(
            Category(1, "News", 0, false, "live", 2), Category(2, "Adult", 0, true, "live", 1),
            Category(3, "Drama", 0, false, "movie", 1)))
        // The plain query returns both live categories, Adult then News, while the unlocked query
        // drops the locked Adult.
        assertEquals(listOf("Adult", "News"), db.getCategoryDao().getCategoriesByType("live").first().map { it.title })
        assertEquals(listOf("News"), db.getCategoryDao().getUnlockedCategoriesByType("live").first().map { it.title })

        // News is passed with isLocked false and stored as locked, updating its row: there are
        // still two live categories, now both locked.
        CategoryRepository(db.getCategoryDao()).toggleCategoryLock(Category(1, "News", 0, false, "live", 2))
        assertEquals(listOf(true, true), db.getCategoryDao().getCategoriesByType("live").first().map { it.isLocked })
    }

    @Test
    fun channelsCarryTheirProgrammesAndArchivesListCatchupCategories() = runBlocking {
        db.getCategoryDao().insertAll(listOf(Category(1, "News", 0, false, "live", 1), Category(2, "Kids", 0, true, "live", 2)))
        // Channel 10 sits in unlocked News with archive 1, and channel 11 in locked Kids with no
        // archive.
        db.getChannelDao().insertAll(listOf(channel(10, 1, "news.uk", 1), channel(11, 2, "kids.uk", 0)))
        val now = System.currentTimeMillis()
        // Now spans the present moment, and Later starts where Now ends.
        db.getProgramDao().withTransaction {
            insert(Program("news.uk:1", "Now", "", "news.uk", now - 60_000, now + 60_000))
            insert(Program("news.uk:2", "Later", "", "news.uk", now + 60_000, now + 120_000))
        }

        // Every channel appears with the programmes matching its EPG id attached; channel 11 has
        // none.
        val guide = db.getChannelDao().getChannelsWithPrograms().all()
        assertEquals(listOf(10, 11), guide.map { it.streamId })
        assertEquals(listOf("Now", "Later"), guide[0].programs.map { it.title })
        // Category 2 yields only channel 11, even though Kids is locked.
        assertEquals(listOf(11), db.getChannelDao().getChannelsWithProgramsByCategory(2).all().map { it.streamId })
        // Returns the programme whose span contains the present, Now; kids.uk has none, so the
        // result is null.
        assertEquals("Now", db.getProgramDao().getCurrentProgram("news.uk")?.title)
        assertNull(db.getProgramDao().getCurrentProgram("kids.uk"))
        // Returns only channel 10 here; channel 11 differs in sitting in the locked Kids category
        // and having no archive.
        assertEquals(listOf(10), db.getChannelDao().getChannels().all().map { it.streamId })
        // Only News is listed; its channel is the one with tvArchive 1.
        assertEquals(listOf("News"), db.getCategoryDao().getArchivedCategories().first().map { it.title })
        assertEquals("Channel 11", db.getChannelDao().getChannel(11)?.name)
    }

    @Test
    fun moviesAndSeriesPageByCategoryAndSearchFindsAllKinds() = runBlocking {
        db.getMovieDao().insertAll(listOf(Movie(1, 2, "Red Sky", categoryId = 5), Movie(2, 1, "Blue Sea", categoryId = 6)))
        db.getSeriesDao().insertAll(listOf(Series(1, "Red Planet", 7, categoryId = 8, lastModified = 2), Series(2, "Green", 9, categoryId = 8, lastModified = 1)))
        db.getChannelDao().insertAll(listOf(channel(3, 1, "red.tv", 0).apply { name = "Red TV" }))

        // Movies come back sorted by name, Blue Sea first, whatever their ids.
        assertEquals(listOf("Blue Sea", "Red Sky"), db.getMovieDao().getPagedAll().all().map { it.name })
        assertEquals(listOf("Red Sky"), db.getMovieDao().getPagedByCategory(5).all().map { it.name })
        assertEquals("Blue Sea", db.getMovieDao().getById(2)?.name)
        // Series in category 8 also come back by name, even though Red Planet has the larger
        // lastModified.
        assertEquals(listOf("Green", "Red Planet"), db.getSeriesDao().getSeriesByCategory(8).all().map { it.name })
        // The pattern carries its own % wildcards; the search matches all three kinds and labels
        // each row with a type string and the id it returns: 3 for the channel, 1 for the movie
        // and 7 for the series.
        assertEquals(listOf("live" to 3, "movie" to 1, "series" to 7),
            db.getSearchDao().search("%Red%").all().map { it.type to it.id })
    }
}
