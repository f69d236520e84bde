package app.di2

import app.auth.XmltvParser
import com.welbera.dataprovider.local.dao.ProgramDao
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Factory for XmltvParser instances
 */
object XmltvModule {

    /**
     * Create an XmltvParser that loads the given url
     */
    fun createParser(
        client: OkHttpClient,
        url: String,
        dao: ProgramDao
    ): XmltvParser {
        // Only builds the call; nothing is sent until the parser executes it.
        val okHttpCall = client.newCall(Request.Builder().url(url).build())
        // The call can be executed once, so each parser needs its own factory call.
        return XmltvParser(okHttpCall, dao)
    }
}
