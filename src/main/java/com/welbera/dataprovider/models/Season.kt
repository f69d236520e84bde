/*
 * Models one season and its episodes, built either by Gson from JSON or rebuilt from an Android
 * Parcel. The Desrializer turns a JSON object into the season list. writeToParcel flattens the
 * scalar fields and then each episode, and CREATOR reads them back in exactly the same order, so
 * the two must change together. Through Menu it exposes seasonId as id and name as title.
 */
package com.welbera.dataprovider.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

import java.lang.reflect.Type

class Season(
    @SerializedName("air_date")
    private val airDate: String = "",
    @SerializedName("episode_count")
    val episodeCount: Int = 0,
    @SerializedName("id")
    val seasonId: Int = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("overview")
    private val overview: String = "",
    @SerializedName("season_number")
    private val seasonNumber: Int = 0,
    @SerializedName("cover")
    private val cover: String = "",
    @SerializedName("cover_big")
    private val coverBig: String = "",
    @SerializedName("episodes")
    val episodes: ArrayList<Episode> = arrayListOf()
) : Menu, Parcelable {

    override val id: Int
        get() = seasonId

    override val title: String
        get() = name

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(airDate)
        parcel.writeInt(episodeCount)
        parcel.writeInt(seasonId)
        parcel.writeString(name)
        parcel.writeString(overview)
        parcel.writeInt(seasonNumber)
        parcel.writeString(cover)
        parcel.writeString(coverBig)
        // The count is written before the episodes so createFromParcel knows how many Episode
        // records to read, and each episode writes its own fields into the same parcel.
        parcel.writeInt(episodes.size)
        episodes.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    // Reads the season list from the "seasons" member of the response
    class Desrializer : JsonDeserializer<List<Season>> {
        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): List<Season>? =
            if (json != null)
                /**
                 * A fresh Gson with no adapters registered parses the member as typeOfT, so this
                 * deserializer is not called again. A missing seasons key gives null.
                 */
                Gson().fromJson<List<Season>>(
                    json.asJsonObject.get("seasons"),
                    typeOfT
                )
            else
                null
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Season> {
            override fun createFromParcel(parcel: Parcel): Season {
                // Each read must match the type and position of its write in writeToParcel. The !!
                // throws NullPointerException if a string was written as null.
                val airDate = parcel.readString()!!
                val episodeCount = parcel.readInt()
                val seasonId = parcel.readInt()
                val name = parcel.readString()!!
                val overview = parcel.readString()!!
                val seasonNumber = parcel.readInt()
                val cover = parcel.readString()!!
                val coverBig = parcel.readString()!!
                // For example, a size of 3 makes repeat call Episode.CREATOR three times, reading
                // the records that follow coverBig in the parcel.
                val size = parcel.readInt()
                val episodes = arrayListOf<Episode>().apply {
                    repeat(size) {
                        Episode.CREATOR.createFromParcel(parcel).apply {
                            add(this)
                        }
                    }
                }
                return Season(
                    airDate,
                    episodeCount,
                    seasonId,
                    name,
                    overview,
                    seasonNumber,
                    cover,
                    coverBig,
                    episodes
                )
            }

            override fun newArray(size: Int): Array<Season?> {
                return arrayOfNulls(size)
            }
        }
    }
}
