/*
 * Helpers that build catch-up and series stream URLs, turn timestamps and durations into short
 * text, compute whole-number percentages and wrap small platform and storage calls. The URL
 * builders join a Server's host, port and timezone with a User's credentials, and buildCatchupUrl
 * formats its start time through formatDateInZone. The functions keep no state of their own.
 */
package app.auth

import android.content.Context
import android.util.TypedValue
import com.welbera.dataprovider.models.Catchup
import com.welbera.dataprovider.models.Episode
import com.welbera.dataprovider.models.MovieInfo
import com.welbera.dataprovider.models.Program
import com.welbera.dataprovider.models.Season
import com.welbera.dataprovider.models.Server
import com.welbera.dataprovider.models.User
import com.toddway.shelf.Shelf
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import java.util.concurrent.TimeUnit

/**
 * Catchup timestamps are in seconds: the span divided by 60 gives whole minutes for the path, and
 * the start is multiplied by 1000 for the millisecond formatter. For example, start 1000 and stop
 * 8200 give a duration of 120.
 */
fun Catchup.buildCatchupUrl(userInfo: User, serverInfo: Server, streamId: Int): String? {
    val duration = (stopTimestamp - startTimestamp) / 60
    return String.format(
        "http://%s:%s/timeshift/%s/%s/%s/%s/%s.ts",
        serverInfo.host,
        serverInfo.port,
        userInfo.username,
        userInfo.password,
        duration,
        formatDateInZone(startTimestamp * 1000, "yyyy-MM-dd:HH-mm", serverInfo.timezone),
        streamId
    )
}

/**
 * The episode id is placed into the template directly, so only the other five values fill the %s
 * slots, and the extension becomes the file suffix.
 */
fun Episode.buildEpisodeUrl(userInfo: User, serverInfo: Server): String = String.format(
    "http://%s:%s/series/%s/%s/$id.%s",
    serverInfo.host,
    serverInfo.port,
    userInfo.username,
    userInfo.password,
    containerExtension
)

fun formatDate(millis: Long, pattern: String): String {
    return DateTimeFormat.forPattern(pattern).print(millis)
}

fun formatDateInZone(millis: Long, pattern: String, timezone: String): String {
    return DateTimeFormat.forPattern(pattern)
        .withZone(DateTimeZone.forID(timezone))
        .print(millis)
}

fun Program.durationInMillis() = stopTimestamp - startTimestamp

fun Catchup.durationInSeconds() = stopTimestamp - startTimestamp

fun currentTimeMillis() = System.currentTimeMillis()

fun Program.progressPercent(): Int {
    val duration = stopTimestamp - startTimestamp
    val diff = System.currentTimeMillis() - startTimestamp
    val progress = diff.toDouble() / duration.toDouble()
    return (progress.toFloat() * 100).toInt()
}

/**
 * Input under 1000 ms gives an empty string; otherwise minutes are always printed, so 5,400,000 ms
 * gives "1h30m" and 3,600,000 ms gives "1h0m".
 */
fun formatDuration(millis: Long): String {
    val seconds = millis / 1000
    var output = ""
    if (seconds > 0) {
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        if (hours > 0) {
            output += "${hours}h"
        }
        output += "${minutes}m"
    }
    return output
}

/**
 * Unlike formatDuration, a zero minute part is dropped: 3600 gives "1h", and a null or
 * non-positive duration gives an empty string.
 */
fun MovieInfo.readableDuration(): String {
    val secs = durationSecs ?: 0
    var output = ""
    if (secs > 0) {
        val hours = secs / 3600
        val minutes = (secs % 3600) / 60
        if (hours > 0) {
            output += "${hours}h"
        }
        if (minutes > 0) {
            output += "${minutes}m"
        }
    }
    return output
}

fun Context.themedAttributeData(attr: Int): Int {
    return TypedValue().apply {
        theme.resolveAttribute(attr, this, true)
    }.data
}

/**
 * Returns the position of the first matching episode, or -1 when none matches.
 */
fun Season.indexOfEpisode(episodeId: Int): Int {
    episodes.forEachIndexed { i, episode ->
        if (episode.id == episodeId) {
            return i
        }
    }
    return -1
}

// Intentionally does nothing.
fun Any.logDebug(message: String) {
}

/**
 * True only when the gap strictly exceeds the limit, so exactly 300,000 ms against 5 minutes is
 * false.
 */
fun isTimedOut(startTime: Long, endTime: Long, timeoutMinutes: Long): Boolean {
    return endTime - startTime > TimeUnit.MINUTES.toMillis(timeoutMinutes)
}

/**
 * A zero total or count returns 0 before dividing; otherwise the ratio is truncated, so total 200
 * with has 199 gives 99.
 */
fun percentage(total: Long, has: Long): Int {
    if (total == 0L || has == 0L) return 0
    val percentage = has.toDouble() / total.toDouble()
    return (percentage.toFloat() * 100).toInt()
}

fun <T> Shelf.Item.setOrRemove(obj: T?) {
    if (obj == null) {
        remove()
    } else {
        put(obj)
    }
}

fun Int.toBoolean() = this != 0

/**
 * Masking with 0xFF keeps each signed byte in 0..255, so -1 prints as "ff" and each byte gives two
 * digits.
 */
fun ByteArray.toHex(): String {
    val bb = StringBuffer()
    for (elem in this) {
        bb.append(String.format("%02x", elem.toInt() and 0xFF))
    }
    return bb.toString()
}

/**
 * Works on seconds: 5400 gives "1h 30m " with a trailing space, and zero parts are left out.
 */
fun Catchup.catchupTotalDuration(): String {
    val hours = durationInSeconds() / TimeUnit.HOURS.toSeconds(1L)
    val minutes = (durationInSeconds() % TimeUnit.HOURS.toSeconds(1L)) / TimeUnit.MINUTES.toSeconds(1L)
    val seconds = (durationInSeconds() % TimeUnit.HOURS.toSeconds(1L)) % TimeUnit.MINUTES.toSeconds(1L)
    var formated = ""
    if(hours>0)
        formated+=hours.toString()+"h "
    if(minutes>0)
        formated+=minutes.toString()+"m "
    return formated
}

/**
 * Same layout on a millisecond span, so 5,400,000 ms gives "1h 30m ".
 */
fun Program.programTotalDuration(): String {
    val hours = durationInMillis() / TimeUnit.HOURS.toMillis(1L)
    val minutes = (durationInMillis() % TimeUnit.HOURS.toMillis(1L)) / TimeUnit.MINUTES.toMillis(1L)
    val seconds = (durationInMillis() % TimeUnit.HOURS.toMillis(1L)) % TimeUnit.MINUTES.toMillis(1L)
    var formated = ""
    if(hours>0)
        formated+=hours.toString()+"h "
    if(minutes>0)
        formated+=minutes.toString()+"m "
    return formated
}
