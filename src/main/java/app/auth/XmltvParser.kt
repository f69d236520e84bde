/*
 * Downloads an XMLTV document through an OkHttp call and stores its programme elements through
 * ProgramDao. parse runs the call on the IO dispatcher, moves a pull parser to the root tv tag and
 * passes it to readAndSavePrograms, which walks the root's children inside one dao transaction.
 * readProgramme turns each programme element into a Program, or null when its times fall outside
 * the companion's bounds. Every helper shares the same parser cursor, so each one must leave it on
 * the matching end tag before the next read.
 */
package app.auth

import android.util.Xml
import com.welbera.dataprovider.local.dao.ProgramDao
import com.welbera.dataprovider.models.Program
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Call
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

class XmltvParser(
    private val call: Call,
    private val dao: ProgramDao,
    ) {

        /**
         * A missing attribute gives -1, which is below windowStart, so that programme is filtered
         * out; text that does not match the pattern makes parse throw ParseException.
         */
        private fun parseTime(s: String?): Long {
            if (s == null) return -1L
            val sdf = SimpleDateFormat("yyyyMMddHHmmss z", Locale.getDefault())
            val date = sdf.parse(s)
            return date.time
        }
        companion object {
            /**
             * These bounds are computed once, when the companion object is initialized, and do not
             * move while the process lives.
             */
            private val windowStart = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1)
            private val windowEnd = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1)
            private val maxDuration = TimeUnit.DAYS.toMillis(1)
        }

    @Throws(XmlPullParserException::class, IOException::class)
    private fun readDesc(parser: XmlPullParser): String {
        parser.require(XmlPullParser.START_TAG, null, "desc")
        val title = readText(parser)
        parser.require(XmlPullParser.END_TAG, null, "desc")
        return title
    }

    // Processes programme tags in the feed.
    @Throws(XmlPullParserException::class, IOException::class)
    private fun readProgramme(parser: XmlPullParser): Program? {
        parser.require(XmlPullParser.START_TAG, null, "programme")
        var title = ""
        var desc = ""
        var start = parseTime(parser.getAttributeValue(null, "start"))
        var stop = parseTime(parser.getAttributeValue(null, "stop"))

        // For example, a programme starting one hour ago and stopping 25 hours later lasts 26
        // hours, which is over maxDuration of 86,400,000 ms, so it is rejected; a missing stop
        // gives -1, so the difference is negative and passes this check.
        if (start < windowStart || start > windowEnd || stop - start > maxDuration) return null // Returning null will skip this program.
        val channel = parser.getAttributeValue(null, "channel")
        // The loop stops on this programme's own end tag only because each child is fully consumed
        // by readTitle, readDesc or skipSubtree.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            when (parser.name ?: continue) {
                "title" -> title = readTitle(parser)
                "desc" -> desc = readDesc(parser)
                else -> skipSubtree(parser)
            }
        }
        // Programmes on the same channel with the same start millis get the same id.
        val id = "$channel:$start"
        return Program(
            id = id,
            title = title,
            description = desc,
            channelId = channel,
            startTimestamp = start,
            stopTimestamp = stop
        )
    }

    // Reads the text value of the current tag.
    @Throws(IOException::class, XmlPullParserException::class)
    private fun readText(parser: XmlPullParser): String {
        // For an empty element such as title with no text, next returns the end tag, so the
        // caller's require on END_TAG still holds.
        return if (parser.next() == XmlPullParser.TEXT) {
            val text = parser.text
            parser.nextTag()
            text
        } else {
            ""
        }
    }

    // Parses the title of a programme.
    @Throws(IOException::class, XmlPullParserException::class)
    private fun readTitle(parser: XmlPullParser): String {
        parser.require(XmlPullParser.START_TAG, null, "title")
        val title = readText(parser)
        parser.require(XmlPullParser.END_TAG, null, "title")
        return title
    }

    @Throws(XmlPullParserException::class, IOException::class)
    private fun skipSubtree(parser: XmlPullParser) {
        if (parser.eventType != XmlPullParser.START_TAG) {
            throw IllegalStateException()
        }
        // For a, then b, then end b, then end a, depth goes 1, 2, 1, 0, leaving the parser on a's
        // end tag.
        var depth = 1
        while (depth != 0) {
            when (parser.next()) {
                XmlPullParser.END_TAG -> depth--
                XmlPullParser.START_TAG -> depth++
            }
        }
    }

    // Fetches the XMLTV feed and saves the programmes it contains.
    suspend fun parse() = withContext(Dispatchers.IO) {
        // use closes the response even when parsing throws.
        call.execute().use { resp ->
            if (!resp.isSuccessful) throw Exception(resp.message())
            val parser = Xml.newPullParser()
            parser.setInput(resp.body()?.byteStream(), null)
            // nextTag skips the declaration and whitespace so the parser rests on the root start
            // tag.
            parser.nextTag()
            readAndSavePrograms(parser)
        }
    }

    // Iterates tags and inserts programmes via DAO, skipping irrelevant tags but preserving nesting.
    private suspend fun readAndSavePrograms(p: XmlPullParser) {
        p.require(XmlPullParser.START_TAG, null, "tv")
        var saved = 0; var skipped = 0; var irrelevant = 0
        // All inserts share one transaction.
        dao.withTransaction {
            while (p.next() != XmlPullParser.END_TAG) {
                if (p.eventType != XmlPullParser.START_TAG) continue
                if (p.name == "programme") {
                    val prog = readProgramme(p)
                    if (prog != null) {
                        insert(prog)
                        saved++
                    } else {
                        // Programme outside the time window: the parser is still on its start tag, skip the whole element
                        skipSubtree(p)
                        skipped++
                    }
                } else {
                    // Skip non-programme containers without unbalancing
                    skipSubtree(p)
                    irrelevant++
                }
            }
        }
        logDebug("Saved $saved Skipped $skipped Irrelevant $irrelevant")
    }

}
