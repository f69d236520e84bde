package com.welbera.dataprovider.models

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.lang.reflect.Type

/**
 * Gson fills fields by reflection and does not run these defaults, so a key missing from the JSON
 * leaves even a non-null String field null.
 */
data class MovieInfo(
    @SerializedName("tmdb_id")
    val tmdbId : String? = "",
    @SerializedName("name")
    val name : String = "",
    @SerializedName("movie_image")
    val movieImage : String? = "",
    @SerializedName("cover_big")
    val coverBig : String = "",
    @SerializedName("genre")
    val genre : String? = "",
    @SerializedName("plot")
    val plot : String? = "",
    @SerializedName("cast")
    val cast : String? = "",
    @SerializedName("actors")
    val actors: String = "",
    @SerializedName("country")
    val country : String = "",
    @SerializedName("rating")
    val rating : String? = "0.0",
    @SerializedName("director")
    val director : String? = "",
    @SerializedName("releasedate")
    val releasedate : String? = "",
    @SerializedName("duration_secs")
    val durationSecs : Int? = 0,
    @SerializedName("duration")
    val duration : String? = "",
    @SerializedName("bitrate")
    val bitrate : Int? = 0,
    @SerializedName("youtube_trailer")
    val trailer : String? = ""
) : Serializable {
    // Reads the movie from the "info" object of the response
    class Desrializer : JsonDeserializer<MovieInfo> {
        /**
         * Returns null for a null element. If the object has no "info" member, Gson gets null and
         * returns null, so the caller receives no MovieInfo rather than an error.
         */
        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): MovieInfo? =
            if (json != null) Gson().fromJson(json.asJsonObject.get("info"), MovieInfo::class.java)
            else null
    }
}
