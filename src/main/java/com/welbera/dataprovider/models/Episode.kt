/*
 * Gson-mapped series episode with an optional nested Info, both implementing Parcelable by hand.
 * Episode writes its scalar fields, then a 0/1 presence flag, then Info's fields inline when
 * present. The CREATOR companions read the values back strictly in that same order, so both sides
 * must change together.
 */
package com.welbera.dataprovider.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Episode (
    @SerializedName("id") val id: Int = 0,
    @SerializedName("title") val title: String = "",
    @SerializedName("episode_num") val episodeNum: Int = 0,
    @SerializedName("container_extension") val containerExtension: String = "",
    @SerializedName("season") val season: Int = 0,
    @SerializedName("info") val info: Info? = null
): Parcelable {
    data class Info (
        @SerializedName("duration") val duration: String = "",
        @SerializedName("duration_secs") val durationSecs: Int = 0,
        @SerializedName("movie_image") val cover: String = "",
        @SerializedName("plot") val plot: String = "",
        @SerializedName("added") val added: Long = 0
    ): Parcelable {

        /**
         * Write order here must match the argument order in createFromParcel below. Reordering
         * either side shifts every later value read.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(duration)
            parcel.writeInt(durationSecs)
            parcel.writeString(cover)
            parcel.writeString(plot)
            parcel.writeLong(added)
        }

        /**
         * Zero declares no special contents such as file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Info> {
            override fun createFromParcel(parcel: Parcel): Info {
                // Values are read positionally in the order they were written: duration,
                // durationSecs, cover, plot, added.
                return Info(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong()
                )
            }

            /**
             * Returns an array of nulls of the requested size, which the Parcelable framework
             * fills itself.
             */
            override fun newArray(size: Int): Array<Info?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeInt(episodeNum)
        parcel.writeString(containerExtension)
        parcel.writeInt(season)
        // A 1 is written before Info's fields, and a lone 0 is written when info is null. This
        // lets the reader tell whether nested data follows.
        info?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Episode> {
        override fun createFromParcel(parcel: Parcel): Episode {
            // Reads id, title, episodeNum, containerExtension and season in writeToParcel's order.
            // Then it reads the presence flag.
            return Episode(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                if (parcel.readInt() != 0) Info.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<Episode?> {
            return arrayOfNulls(size)
        }
    }
}
