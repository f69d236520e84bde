/*
 * Carries one catch-up programme entry that Gson fills from JSON and Android passes as a
 * Parcelable, with writeToParcel and CREATOR using one field order.
 */
package com.welbera.dataprovider.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Catchup(
    @SerializedName("id")
    val id: Int,
    @SerializedName("epg_id")
    private val epgId: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("lang")
    private val lang: String,
    @SerializedName("start_timestamp")
    val startTimestamp: Long,
    @SerializedName("end_timestamp")
    val stopTimestamp: Long,
    @SerializedName("description")
    val description: String
): Parcelable {

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order is int, int, string, string, long, long, string, and createFromParcel must read in
     * exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(epgId)
        parcel.writeString(title)
        parcel.writeString(lang)
        parcel.writeLong(startTimestamp)
        parcel.writeLong(stopTimestamp)
        parcel.writeString(description)
    }

    companion object CREATOR : Parcelable.Creator<Catchup> {
        override fun createFromParcel(parcel: Parcel): Catchup {
            // Each readString gets !!, so a null title, lang or description (Gson can store null
            // despite non-null types) throws when the entry is unparcelled.
            return Catchup(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!
            )
        }

        /**
         * Gives an all-null array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<Catchup?> {
            return arrayOfNulls(size)
        }
    }
}
