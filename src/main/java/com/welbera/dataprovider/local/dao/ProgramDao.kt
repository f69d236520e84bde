package com.welbera.dataprovider.local.dao

import com.welbera.dataprovider.models.Program

/**
 * Programmes of the guide, keyed by "<channel>:<start>".
 */
abstract class ProgramDao : BaseDao<Program>() {
    /**
     * The programme of the given epg channel that runs now, or null.
     */
    abstract suspend fun getCurrentProgram(channelId: String): Program?
}
