/*
 * Exercises the sign-in, sync and catalogue repositories through objects taken from the app's own
 * Dagger graph, against the local API server each test starts first. That server answers from its
 * data files, so the expected names, category order and counts below are the ones those files
 * hold. WorkManager's static instance is reset after each test so the next Robolectric application
 * can set it up again.
 */
package app.repository

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.auth.UserSession
import app.auth.UserState
import app.event.AppConstants
import app.network.DecryptInterceptor
import com.welbera.androidiptv.TestApp
import com.welbera.androidiptv.TestApp.provided
import com.welbera.androidiptv.workmanager.SyncWorker
import com.welbera.dataprovider.local.DPDatabase
import com.welbera.dataprovider.models.Season
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Sign-in, sync and catalogue requests through the repositories as the app's Dagger graph joins them. */
@RunWith(RobolectricTestRunner::class)
class RepositoriesTest {
    /**
     * Lazy, so the graph is read only after Robolectric has created this test's application.
     */
    private val auth: AuthRepository by lazy { provided("authRepositoryProvider") }

    @Before
    fun startServer() = TestApp.startServer()

    @After
    fun resetWorkManager() = TestApp.resetWorkManager()

    @Test
    fun loginIsCheckedByTheServer() = runBlocking {
        // A refused password gives Loading, not an error state, while lapsed and barred accounts
        // map to Expired and Blocked.
        assertEquals(UserState.Loading, auth.login("demo", "wrong"))
        assertTrue(auth.login("lapsed", "lapsed") is UserState.Expired)
        assertTrue(auth.login("barred", "barred") is UserState.Blocked)
        assertTrue(auth.login("demo", "demo") is UserState.Success)
    }

    @Test
    fun authorizeSendsTheStoredTokenAndLogsInAgainWhenItIsRefused() = runBlocking {
        val session: UserSession = provided("userSessionProvider")
        // Before any login, authorize has no token to send.
        assertEquals(UserState.Idle, auth.authorize())
        auth.login("demo", "demo")
        assertTrue(auth.authorize() is UserState.Success)

        // Swaps in a token value the server refuses. authorize must still succeed by logging in
        // again and storing a new token.
        session.token = session.token!!.apply { value = "refused" }
        assertTrue(auth.authorize() is UserState.Success)
        assertNotEquals("refused", session.token!!.value)
    }

    @Test
    fun syncWorkerFillsTheCatalogueAndTheGuide() = runBlocking {
        auth.login("demo", "demo")
        val work = OneTimeWorkRequest.from(SyncWorker::class.java)
        WorkManager.getInstance(TestApp.app).enqueue(work)
        // Waits up to 30 seconds of looper and thread time for the worker to finish. The assertion
        // fails if it has not.
        assertTrue(TestApp.runUntil(30) { WorkManager.getInstance(TestApp.app).getWorkInfoById(work.id).get().state.isFinished })

        val db: DPDatabase = provided("databaseProvider")
        assertEquals(listOf("News", "Sports", "Kids", "Late Night"), db.getCategoryDao().getCategoriesByType("live").first().map { it.title })
        assertEquals("Daily News", db.getChannelDao().getChannel(101)?.name)
        assertEquals("Harbour Run", db.getMovieDao().getById(201)?.name)
        // getCurrentProgram compares against the wall clock, so these pass only while the feed has
        // a programme running at the moment the test runs.
        assertNotNull(db.getProgramDao().getCurrentProgram("news.one"))
        // the feed's programmes carry <category> elements too; the ones after them are kept
        assertNotNull(db.getProgramDao().getCurrentProgram("kids.one"))
    }

    @Test
    fun remoteRepositoryFetchesInfoSeasonsAndCatchups() = runBlocking {
        auth.login("demo", "demo")
        val remote: RemoteRepository = provided("remoteRepositoryProvider", TestApp.app.component.mainFactory().create())
        assertEquals("Harbour Run", remote.getMovieInfo(201)?.name)
        assertEquals("Quiet Valley", remote.getSeriesInfo(301)?.name)
        val seasons = remote.getSeriesData(301)
        assertEquals("Homecoming", seasons.first().episodes.first().title)
        val days = remote.getCatchups(101)
        // Catchup days are keyed by eight-digit strings, and every entry must already have ended,
        // with stopTimestamp compared in seconds here.
        assertTrue(days.isNotEmpty() && days.keys.all { it.matches(Regex("\\d{8}")) })
        assertTrue(days.values.flatten().all { it.stopTimestamp <= System.currentTimeMillis() / 1000 })
        assertTrue(remote.getCatchups(102).isEmpty())

        // an episode sent without a plot still goes through a Parcel, as the player's arguments do
        val ward = remote.getSeriesData(302).first()
        // The parcel is rewound to position 0 before reading; otherwise createFromParcel would
        // start past the written data.
        val parcel = android.os.Parcel.obtain().apply { ward.writeToParcel(this, 0); setDataPosition(0) }
        assertEquals("", Season.CREATOR.createFromParcel(parcel).episodes.last().info?.plot)
    }

    @Test
    fun anAnswerThatIsNoJsonIsPassedOn() {
        val client = OkHttpClient.Builder().addInterceptor(provided<DecryptInterceptor>("decryptInterceptorProvider")).build()
        // A 404 plain-text body must pass through the decrypt interceptor unchanged.
        client.newCall(Request.Builder().url(AppConstants.BASE_URL + "no-such-route").build()).execute().use {
            assertEquals(404, it.code())
            assertEquals("Not found", it.body()!!.string().trim())
        }
    }

    @Test
    fun appRepositoryLoadsHomeRowsAndStoresTheConfig() = runBlocking {
        val apps: AppRepository = provided("appRepositoryProvider")
        // The config loads without a login, and the home rows are requested only after one.
        assertTrue(apps.updateConfig())
        assertEquals("Sign in with the user name and password from your provider.", (provided<UserSession>("userSessionProvider")).config?.information)
        auth.login("demo", "demo")
        assertEquals(3, apps.topPicks().data?.size)
        assertEquals(listOf("movie", "series", "movie"), apps.topPicks().data?.map { it.type })
        assertTrue(apps.newSeries().data!!.isNotEmpty() && apps.notifications().data!!.isNotEmpty() && apps.apps().data!!.isNotEmpty())
    }
}
