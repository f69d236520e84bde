/*
 * Holds the navigation arguments for the series player: a required season and an optional episode
 * index. fromBundle rebuilds them from a Bundle. It throws IllegalArgumentException when season is
 * missing or null, and UnsupportedOperationException when Season is neither Parcelable nor
 * Serializable. A missing index falls back to 0.
 */
package com.welbera.androidiptv.player.series

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.welbera.dataprovider.models.Season

data class SeriesPlayerFragmentArgs(
    val season: Season,
    val index: Int = 0
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SeriesPlayerFragmentArgs {
            // Sets the class loader so that parcelled values in the bundle can be turned back into
            // this app's Season class.
            bundle.classLoader = SeriesPlayerFragmentArgs::class.java.classLoader
            val __season : Season
            if (bundle.containsKey("season")) {
                if (Parcelable::class.java.isAssignableFrom(Season::class.java) || java.io.Serializable::class.java.isAssignableFrom(Season::class.java)) {
                    __season = bundle.get("season") as Season? ?: throw IllegalArgumentException("Argument \"season\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(Season::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"season\" is missing and does not have an android:defaultValue")
            }
            val __index : Int
            if (bundle.containsKey("index")) {
                __index = bundle.getInt("index")
            } else {
                __index = 0
            }
            return SeriesPlayerFragmentArgs(__season, __index)
        }
    }
}
