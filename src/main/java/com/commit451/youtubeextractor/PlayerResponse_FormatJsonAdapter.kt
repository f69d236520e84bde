/*
 * Maps PlayerResponse.Format to and from JSON with Moshi and handles four keys: itag as a boxed
 * integer, and approxDurationMs, url and cipher as strings that share one string adapter. fromJson
 * stores each key it finds in a local and clears that key's bit in a mask. It then passes the
 * values and the mask to a cached reflective constructor, so keys never seen take the class
 * defaults. toJson writes all four names in the same order.
 */
package com.commit451.youtubeextractor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class PlayerResponse_FormatJsonAdapter(
        moshi: Moshi
) : JsonAdapter<PlayerResponse.Format>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("itag", "approxDurationMs", "url", "cipher")

  /**
   * javaObjectType gives the boxed Integer, so a JSON null for itag reads as null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "itag")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "approxDurationMs")

  @Volatile
  private var constructorRef: Constructor<PlayerResponse.Format>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("PlayerResponse.Format").append(')')
  }

  override fun fromJson(reader: JsonReader): PlayerResponse.Format {
    var itag: Int? = null
    var approxDurationMs: String? = null
    var url: String? = null
    var cipher: String? = null
    // Bit i marks key i of options as seen. With itag and cipher present, the mask ends as -1 & -2
    // & -9 = -10, which leaves bits 1 and 2 set, so approxDurationMs and url use their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for any other name, and that name's
      // whole value is then skipped.
      when (reader.selectName(options)) {
        0 -> {
          itag = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffeL.toInt()
        }
        1 -> {
          approxDurationMs = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffdL.toInt()
        }
        2 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffbL.toInt()
        }
        3 -> {
          cipher = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7L.toInt()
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
        ?: PlayerResponse.Format::class.java.getDeclaredConstructor(Int::class.javaObjectType,
            String::class.java, String::class.java, String::class.java, Int::class.java,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        itag,
        approxDurationMs,
        url,
        cipher,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: PlayerResponse.Format?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("itag")
    nullableIntAdapter.toJson(writer, value.itag)
    writer.name("approxDurationMs")
    nullableStringAdapter.toJson(writer, value.approxDurationMs)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.name("cipher")
    nullableStringAdapter.toJson(writer, value.cipher)
    writer.endObject()
  }
}
