/*
 * Looks up, through ProgramDao, the current program for a channel whose id is given as a string.
 */
package app.repository

import app.auth.UserSession
import app.network.AuthInterceptor
import com.welbera.dataprovider.local.dao.ProgramDao

class ProgramRepository(
    settings: UserSession,
    authInterceptor: AuthInterceptor,
    private val programDao: ProgramDao
) : BaseRepository(settings, authInterceptor)  {
    suspend fun getProgram(channelId: String) = programDao.getCurrentProgram(channelId)
}
