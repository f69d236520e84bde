/*
 * Converts the JSON object for PlayerConfig.Assets to and from its Kotlin form with Moshi, and
 * reads only the "js" key. fromJson collects that value together with a bitmask of the keys it
 * saw. It then hands both to a cached reflective constructor, so an absent key keeps the class's
 * default, and toJson writes the single key back.
 */
package com.commit451.youtubeextractor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class PlayerConfig_AssetsJsonAdapter(
        moshi: Moshi
) : JsonAdapter<PlayerConfig.Assets>() {
  private val options: JsonReader.Options = JsonReader.Options.of("js")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "js")

  @Volatile
  private var constructorRef: Constructor<PlayerConfig.Assets>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("PlayerConfig.Assets").append(')')
  }

  override fun fromJson(reader: JsonReader): PlayerConfig.Assets {
    var js: String? = null
    // Every bit starts set, which means use the default; clearing bit 0 records that "js" was
    // present, so -1 becomes -2.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          js = nullableStringAdapter.fromJson(reader)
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
    // The constructor is looked up once and then cached; if two threads race here, each stores the
    // same constructor.
    val localConstructor = this.constructorRef
        ?: PlayerConfig.Assets::class.java.getDeclaredConstructor(String::class.java, Int::class.java,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(js, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: PlayerConfig.Assets?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("js")
    nullableStringAdapter.toJson(writer, value.js)
    writer.endObject()
  }
}
