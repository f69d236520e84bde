// Stand-in for the YouTube extractor library's YouTubeExtractor (com.commit451.youtubeextractor, not
// served; YouTube is not reachable here): fetches "<YOUTUBE_URL>watch?v=<id>" (YOUTUBE_URL from
// app/event/AppConstants.properties), reads the JSON player response with the in-tree Moshi adapters and
// turns its formats into streams.
package com.commit451.youtubeextractor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.Single
import java.io.IOException
import java.util.Properties
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Unlike the library, which fills in details such as the title and thumbnails, this stub fills
 * only the video id, the streams and the length, and leaves every other field null or empty.
 */
class YouTubeExtractor private constructor(private val client: OkHttpClient, private val watchUrl: HttpUrl?) {

    class Builder {
        fun build(): YouTubeExtractor {
            val settings = Properties()
            YouTubeExtractor::class.java.getResourceAsStream("/app/event/AppConstants.properties")?.use { settings.load(it) }
            val base = settings.getProperty("YOUTUBE_URL")?.let { HttpUrl.parse(it) }
            return YouTubeExtractor(OkHttpClient(), base?.resolve("watch"))
        }
    }

    private val moshi = Moshi.Builder()
        .add(JsonAdapter.Factory { type, _, moshi ->
            when (type) {
                PlayerResponse::class.java -> PlayerResponseJsonAdapter(moshi).nullSafe()
                PlayerResponse.StreamingData::class.java -> StreamingDataJsonAdapter(moshi).nullSafe()
                PlayerResponse.Format::class.java -> PlayerResponse_FormatJsonAdapter(moshi).nullSafe()
                else -> null
            }
        })
        .build()

    fun extract(videoId: String): Single<YouTubeExtraction> = Single.fromCallable {
        val url = (watchUrl ?: throw IOException("YOUTUBE_URL is not set")).newBuilder()
            .addQueryParameter("v", videoId)
            .build()
        val player = client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code()} for video $videoId")
            moshi.adapter(PlayerResponse::class.java).fromJson(response.body()!!.source())
        }
        val data = player?.streamingData ?: throw IOException("No streams for video $videoId")
        val formats = data.formats.orEmpty() + data.adaptiveFormats.orEmpty()
        // an HLS manifest carries video with its audio
        val streams = formats.mapNotNull { toStream(it) } +
                listOfNotNull(data.hlsManifestUrl?.let { Stream.VideoStream(it, "m3u8", "", false) })
        YouTubeExtraction(videoId, null, streams, emptyList(), null, null, null,
            formats.firstNotNullOfOrNull { it.approxDurationMs?.toLongOrNull() })
    }

    private class Itag(val format: String, val resolution: String?, val isVideoOnly: Boolean)

    private fun toStream(format: PlayerResponse.Format): Stream? {
        // a format given only as a cipher would need YouTube's player script to unlock its URL
        val url = format.url ?: return null
        /**
         * A format whose itag is not one of the four listed below is dropped in this stub, whereas
         * the library recognises many more itags.
         */
        val itag = ITAGS[format.itag] ?: return null
        return if (itag.resolution == null) Stream.AudioStream(url, itag.format)
        else Stream.VideoStream(url, itag.format, itag.resolution, itag.isVideoOnly)
    }

    private companion object {
        /** The itags used here; a null resolution marks audio. */
        val ITAGS = mapOf(
            18 to Itag("mp4", "360p", false),
            22 to Itag("mp4", "720p", false),
            137 to Itag("mp4", "1080p", true),
            140 to Itag("m4a", null, false)
        )
    }
}

/** StreamingData has no generated adapter in the tree, so this one reads it. */
private class StreamingDataJsonAdapter(moshi: Moshi) : JsonAdapter<PlayerResponse.StreamingData>() {
    private val options = JsonReader.Options.of("hlsManifestUrl", "formats", "adaptiveFormats")
    private val stringAdapter = moshi.adapter(String::class.java).nullSafe()
    private val formatsAdapter = moshi.adapter<List<PlayerResponse.Format>?>(
        Types.newParameterizedType(List::class.java, PlayerResponse.Format::class.java)).nullSafe()

    override fun fromJson(reader: JsonReader): PlayerResponse.StreamingData {
        var hlsManifestUrl: String? = null
        var formats: List<PlayerResponse.Format>? = null
        var adaptiveFormats: List<PlayerResponse.Format>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> hlsManifestUrl = stringAdapter.fromJson(reader)
                1 -> formats = formatsAdapter.fromJson(reader)
                2 -> adaptiveFormats = formatsAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PlayerResponse.StreamingData(hlsManifestUrl, formats, adaptiveFormats)
    }

    override fun toJson(writer: JsonWriter, value: PlayerResponse.StreamingData?) {
        writer.beginObject()
        writer.name("hlsManifestUrl")
        stringAdapter.toJson(writer, value?.hlsManifestUrl)
        writer.name("formats")
        formatsAdapter.toJson(writer, value?.formats)
        writer.name("adaptiveFormats")
        formatsAdapter.toJson(writer, value?.adaptiveFormats)
        writer.endObject()
    }
}
