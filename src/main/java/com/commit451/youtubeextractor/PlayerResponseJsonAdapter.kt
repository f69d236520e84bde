/*
 * Reads and writes a PlayerResponse JSON object, keeping only the "streamingData" key and skipping
 * every other key. The nested object goes to the StreamingData adapter obtained from Moshi. The
 * present-key bitmask and a cached reflective constructor let an absent key fall back to the class
 * default.
 */
package com.commit451.youtubeextractor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class PlayerResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<PlayerResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("streamingData")

  private val nullableStreamingDataAdapter: JsonAdapter<PlayerResponse.StreamingData?> =
      moshi.adapter(PlayerResponse.StreamingData::class.java, emptySet(), "streamingData")

  @Volatile
  private var constructorRef: Constructor<PlayerResponse>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("PlayerResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): PlayerResponse {
    var streamingData: PlayerResponse.StreamingData? = null
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          streamingData = nullableStreamingDataAdapter.fromJson(reader)
          // An explicit JSON null still clears the bit, so the constructor gets null rather than
          // the default. If the key repeats, the last value wins.
          mask0 = mask0 and 0xfffffffeL.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor = this.constructorRef
        ?: PlayerResponse::class.java.getDeclaredConstructor(
            PlayerResponse.StreamingData::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // The trailing null fills the marker parameter, which only sets this constructor's signature
    // apart; the mask decides which arguments are replaced by defaults.
    return localConstructor.newInstance(streamingData, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: PlayerResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("streamingData")
    nullableStreamingDataAdapter.toJson(writer, value.streamingData)
    writer.endObject()
  }
}
